/*
 * Shows an advertisement image before the main screen, then opens MainActivity and closes itself
 * after a delay or when the skip button is pressed. Only the first entries of the IvRoutelist and
 * ShowTimeList extras are used, as an image file path and a display time in seconds. A daemon
 * Timer runs the delayed hand-off; the skip button and onDestroy both cancel it so a pending task
 * does not open MainActivity a second time.
 */
package com.sysalio.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.sysalio.mobclient.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 欢迎页广告
 */
public class WelcomeAdvertisementActivity extends Activity {

    private Button skipBt;
    private ImageView iv;

    private ArrayList<String> IvRoutelist;
    private ArrayList<String> ShowTimeList;

    private Timer timer;
    private int showTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcomeadvertisement);

        InitView();
        Intent i = getIntent();
        IvRoutelist = i.getStringArrayListExtra("IvRoutelist");
        ShowTimeList = i.getStringArrayListExtra("ShowTimeList");

        if (IvRoutelist != null && IvRoutelist.size() > 0) {
            // decodeFile returns null for a missing or unreadable file, which leaves the image
            // view empty.
            Bitmap bitmap = BitmapFactory.decodeFile(IvRoutelist.get(0));
            iv.setImageBitmap(bitmap);
        }
        //定时
        timer = new Timer(true);
        if (ShowTimeList != null && ShowTimeList.size() > 0) {
            // The first entry is in seconds, e.g. "5" becomes 5000 ms; a non-numeric entry throws
            // NumberFormatException here. Without the list the delay is 3000 ms.
            showTime = Integer.parseInt(ShowTimeList.get(0)) * 1000;
        } else {
            showTime = 3000;
        }
        timer.schedule(new MTimerTask(), showTime);
    }

    private void InitView() {
        iv = (ImageView) findViewById(R.id.ad_iv);


        skipBt = (Button) findViewById(R.id.ad_skipbt);
        skipBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("adactivity", "tv onclick");
                Intent i = new Intent(WelcomeAdvertisementActivity.this, MainActivity.class);
                WelcomeAdvertisementActivity.this.startActivity(i);
                timer.cancel();
                finish();
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    class MTimerTask extends TimerTask {
        @Override
        public void run() {
            Intent i = new Intent(WelcomeAdvertisementActivity.this, MainActivity.class);
            WelcomeAdvertisementActivity.this.startActivity(i);
            WelcomeAdvertisementActivity.this.finish();

        }

    }

}
