/*
 * Shows a promotional image for a game and lets the user continue to buying its cards. onCreate
 * sets the layout, lets the base class run, reads the "gameInfo" extra and loads the image at the
 * server path plus the game's activityBgPic. The sell button fetches the game's products by
 * gameId, stores them on that GameInfo, passes it to GameCardActivity and closes this screen.
 */
package com.sysalio.ui.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.sysalio.entity.GameInfo;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.R;
import com.lidroid.xutils.BitmapUtils;

public class TianchengCardActivity extends RechargeBaseActivity {


private	GameInfo gameInfo;

	/**
	 * Static, so it is shared by all instances and replaced each time onCreate runs.
	 */
	public static BitmapUtils bitmapUtils;
	private ImageView mImageView;// 图片
	private Button mButton;
	
	private Context mContext =this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_tiancheng);
		super.onCreate(savedInstanceState);
		bitmapUtils = new BitmapUtils(this);
		initIntent();
		// The image is loaded only when the extra held a GameInfo.
		if(gameInfo!=null){
			String imageUrl =  ServerInfo.SERVER_URL_PATH+gameInfo.activityBgPic;//图片的URL		
			bitmapUtils.display(mImageView, imageUrl);
		}
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mImageView = (ImageView) findViewById(com.sysalio.mypush.R.id.image);
		mButton =(Button) findViewById(R.id.btnsell);
		mServiceTitle.setText(getResources().getString(R.string.shiji_tiancheng_card));
	}
	private void initIntent(){
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		gameInfo=(GameInfo) bundle.get("gameInfo");
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		mButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Products are fetched at tap time, so GameCardActivity receives the game with its
				// productList filled.
				gameInfo.productList = mRechargeManager.getGameProductsByGameId(gameInfo.gameId);
				Intent intent = new Intent();
				intent.setClass(mContext, GameCardActivity.class);
				intent.putExtra("gameInfo", gameInfo);
				startActivity(intent);
				TianchengCardActivity.this.finish();
			}
		});
	}

}
