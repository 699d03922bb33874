/*
 * Drives the game recharge form: the user picks a game, then account top-up or card-code purchase,
 * a product, a quantity, optionally an area and server, and phone numbers, after which the order
 * is created through mRechargeManager. Picker screens are started with startActivityForResult, and
 * their results land in onActivityResult, which updates the shared selection fields gameInfo,
 * product, iventory, gameArea and gameServer. Choosing a game runs handleGameInfo and
 * onSelectedGame and sets needLoadData, so that onResume or the startup task asks the server for
 * stock. Replies come back through handleEvent, which either refreshes stock flags or, for a
 * created order, opens the payment confirmation screen. checkNextBtnEnable is rerun after each
 * edit or selection to decide whether the next-step button is active.
 */
package com.sysalio.ui.recharge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.configuration.SysalioDefaultPref;
import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.GameArea;
import com.sysalio.entity.GameInfo;
import com.sysalio.entity.GameProduct;
import com.sysalio.entity.GameServer;
import com.sysalio.entity.Iventory;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.Menu;
import com.sysalio.entity.RechargeOrder;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.RechargeResponse;
import com.sysalio.ui.common.AladuiManager;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.util.LogX;
import com.sysalio.util.NetUtil;
import com.sysalio.util.StringUtil;
import com.sysalio.util.VUtils;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameCardActivity extends GameCardBaseActivity {

	private static final String TAG = "GameCardActivity.class";
	private Context mContext;

	/**
	 * Request codes for the two contact pickers. Both results fill mPhoneET in onActivityResult;
	 * the second does so only when the picker returns result code 14 with a contact_phone extra.
	 */
	private static final int REQUEST_GRANT_CONTACT = 12;
	private static final int REQUEST_MYADDRESS_CONTACT = 13;
	/**
	 * Request codes and bundle keys shared with the picker screens: the keys name extras that are
	 * sent to those screens and read back from their result intents.
	 */
	public static final int REQUEST_SELECT_GAME = 0;
	public static final int REQUEST_SELECT_PRODUCT = 1;
	public static final int REQUEST_SELECT_PRODUCT_IVENTORY = 2;
	public static final int REQUEST_SELECT_GAME_AREA = 3;
	public static final int REQUEST_SELECT_GAME_SERVER = 4;
	public static final String BUNDLE_GAME_INFO = "gameInfo";
	public static final String BUNDLE_GAME_PRODUCT = "gameProduct";
	public static final String BUNDLE_CHARGE_TYPE = "chargeType";
	public static final String BUNDLE_INVENTORY = "iventory";
	public static final String BUNDLE_INVENTORY_TYPE = "iventorytype";
	public static final String BUNDLE_GAME_AREA = "gameArea";
	public static final String BUNDLE_GAME_SERVER = "gameServer";
	AladuiManager mAladuiManager;
	private Button mSelectGameBT;
	private CheckBox mAccountChargeCB;
	private CheckBox mCodeChargeCB;
	private EditText mPhoneET;
	private EditText mConfirmPhoneET;
	private TextView mWarmTipsTV;
	private EditText mGameAccountET;
	private Button mSelectPriceBT;
	private Button mSelectNumBT;
	private Button mNextStepBT;
	private Button mSelectAreaBT;
	private Button mSelectServerBT;
	private LinearLayout mPriceare;
	private LinearLayout areaServerLayout;
	/**
	 * Outcome of the last checkNextBtnEnable run. The next-step click reads it only after
	 * rerunning that check.
	 */
	public boolean enableNextBtn = false;
	private View areaDivider;// 选择服务的分隔线
	private View accDivider;// 游戏帐号分隔线
	private View battleAccDivider;// 游戏密码分隔线

	private View phoneAccDivider;// 手机号分隔线
	private LinearLayout accInfoLayout;
	private ImageView phoneImageView;
	private GameInfo gameInfo;
	private GameProduct product;
	/**
	 * Product numbers joined with '|' by loadData. showAccountCharge and showCodeCharge reuse them
	 * for area requests.
	 */
	private String productNos;
	/**
	 * Chosen card quantity. A value of 0 means nothing chosen or no stock; it keeps the next-step
	 * button off and gives a zero service fee.
	 */
	private int iventory;
	/**
	 * Set by handleGameInfo. onResume and the startup task consume it by requesting stock and then
	 * clearing it.
	 */
	private boolean needLoadData = false;// 记录是否需要加载库存数据
	/**
	 * Stock entries from the last getiventory reply. Each maps a product number to an inventory
	 * text; the first comma-separated piece of that text, read up to a '-', gives the default
	 * quantity.
	 */
	private List<Iventory> iventoryList = new ArrayList<Iventory>();
	private TextView mNoIventoryTV;
	private RelativeLayout mPhoneRelativeLayout;
	private GameArea gameArea;
	private GameServer gameServer;
	private EditText mBattleNetET;
	/**
	 * Before a mode is picked, isAccountFill and isCardFill hold which modes the game supports, as
	 * set by handleGameInfo. After showAccountCharge or showCodeCharge they hold the mode in use,
	 * one true and one false.
	 */
	private boolean isAccountFill = false;// 是否为账号充值
	private boolean isCardFill = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so any view lookup made during super.onCreate
		// finds this screen's views.
		setContentView(R.layout.activity_game_card);
		super.onCreate(savedInstanceState);
		mContext = GameCardActivity.this;
		init();

		mAladuiManager = new AladuiManager();
		// Starts the remote lookup for the included inclu_aladui panel. calculatePrice later
		// pushes the product total into the same manager.
		mAladuiManager.fetchRemoteSubbizFee(this,
				findViewById(R.id.inclu_aladui), 0);
	}

	private void init() {
		// doInBackground does nothing, so the task only defers onPostExecute to a later turn of
		// the main thread, after onCreate has finished.
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				return null;
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				String defaultGame = PrefFactory.getRechargePref()
						.getDefaultGame();
				// A saved default game, stored by the next-step click, is restored and its modes
				// applied. With none saved, the price area stays hidden.
				if (!defaultGame.equals(FusionCode.EMT_STR)) {
					gameInfo = mRechargeManager
							.getGameInfoBYGameName(defaultGame);
					dismissProgressBar();

					handleGameInfo();
				} else {
					mPriceare.setVisibility(View.GONE);
				}
				// handleGameInfo sets needLoadData when the game has a usable mode. The stock
				// request is sent here and the flag is cleared, so a later onResume does not
				// repeat it.
				if (needLoadData) {
					loadData(gameInfo.productList);
				}
				needLoadData = false;
			}

		}.execute(null, null, null);

	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		Menu menu = null;
		SysalioDefaultPref defaultPref = PrefFactory.getDefaultPref();
		// Menu configuration is loaded on demand. Entry 4 supplies the image URL stored as the
		// last business menu, next to nav id "4".
		if (FusionField.menuConfig == null)
			SysalioManager.getInstance(GameCardActivity.this).loadMenuConfigs();
		menu = FusionField.menuConfig.get(4);
		if (menu != null) {
			defaultPref.setLastBusinessMenuType(1);
			PrefFactory.getDefaultPref().setLastBusinessMenuStr(
					menu.getImageUrl());
		}
		PrefFactory.getDefaultPref().setLastNavId("4");
		// 首先设置navID，
		setLastSubbizID();

		// 去掉加粗的文本
		mServiceTitle.setText(getString(R.string.recharge_menu_title));
		mServiceTitle.getPaint().setFakeBoldText(false);
		mSelectGameBT = (Button) findViewById(R.id.b_select_game);
		mSelectPriceBT = (Button) findViewById(R.id.b_select_price);
		mSelectNumBT = (Button) findViewById(R.id.b_select_num);
		mSelectAreaBT = (Button) findViewById(R.id.b_select_area);
		mSelectServerBT = (Button) findViewById(R.id.b_select_server);

		mBattleNetET = (EditText) findViewById(R.id.e_battlenet_acc);

		// 账号充值的Checkbox
		mAccountChargeCB = (CheckBox) findViewById(R.id.r_account);
		// Both mode checkboxes start disabled. handleGameInfo and onSelectedGame enable them once
		// the game's modes are known.
		VUtils.disableView(mAccountChargeCB, true);
		// 卡密充值的Checkbox
		mCodeChargeCB = (CheckBox) findViewById(R.id.r_code);
		VUtils.disableView(mCodeChargeCB, true);
		mGameAccountET = (EditText) findViewById(R.id.e_game_acc);
		mPhoneET = (EditText) findViewById(R.id.e_phone);
		phoneImageView = (ImageView) findViewById(R.id.btnsel);

		mConfirmPhoneET = (EditText) findViewById(R.id.e_confirm_phone);
		mNextStepBT = (Button) findViewById(R.id.b_next_step);
		areaServerLayout = (LinearLayout) findViewById(R.id.l_game_area_server);
		areaDivider = findViewById(R.id.v_area_divider);

		// An alpha of 100 out of 255 marks the next-step button as inactive. checkNextBtnEnable
		// raises it to 255 when every requirement is met.
		mNextStepBT.getBackground().setAlpha(100);

		// Spaces are stripped before every length and equality check on these phone fields.
		mPhoneET.addTextChangedListener(new PhoneNumFormatTextWatcher(mPhoneET));
		mConfirmPhoneET
				.addTextChangedListener(new PhoneNumFormatTextWatcher(
						mConfirmPhoneET));

		// Every field that feeds checkNextBtnEnable gets a watcher that reruns it after each edit.
		mPhoneET.addTextChangedListener(new NextStepTextWatcher());
		mGameAccountET.addTextChangedListener(new NextStepTextWatcher());
		mBattleNetET.addTextChangedListener(new NextStepTextWatcher());
		mConfirmPhoneET.addTextChangedListener(new NextStepTextWatcher());

		accDivider = findViewById(R.id.v_acc_divider);
		phoneAccDivider = findViewById(R.id.v_phone_acc_divider);

		battleAccDivider = findViewById(R.id.v_battlenet_acc_divider);
		accInfoLayout = (LinearLayout) findViewById(R.id.l_acc_info);
		mNoIventoryTV = (TextView) findViewById(R.id.t_no_iventory);
		mPriceare = (LinearLayout) findViewById(R.id.l_priceare);
		mPhoneRelativeLayout = (RelativeLayout) findViewById(R.id.e_phone_relative);

		// When mFrom is "gift", the account mode is greyed out and cannot be chosen by a click.
		if (mFrom.equals("gift")) {
			mAccountChargeCB.setEnabled(false);
			mAccountChargeCB.setTextColor(getResources().getColor(
					com.sysalio.mypush.R.color.btn_disable_color));
		}
		mPhoneET.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// Enter hides the soft keyboard and is consumed, so it never reaches the field as
				// a key press. Other keys return false and pass through.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					InputMethodManager inputManager = (InputMethodManager) v
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					if (inputManager.isActive()) {// 收起软键盘
						inputManager.hideSoftInputFromWindow(
								v.getApplicationWindowToken(), 0);
					}
					return true;
				}

				return false;
			}
		});

		mWarmTipsTV = (TextView) findViewById(R.id.t_user_tips);
		mWarmTipsTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GameCardActivity.this,
						WebViewActivity.class);

				// The notes page depends on the checked mode: navid=2 for account top-up and
				// navid=1 for card codes. With neither checked, the WebView starts without a url
				// extra.
				if (mAccountChargeCB.isChecked()) {
					intent.putExtra("url", ServerInfo.SERVER_URL_PATH
							+ "/note.aspx?businessType=6" + "&navid=2");
				} else if (mCodeChargeCB.isChecked()) {
					intent.putExtra("url", ServerInfo.SERVER_URL_PATH
							+ "/note.aspx?businessType=6" + "&navid=1");
				}

				startActivity(intent);
			}
		});

	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		mSelectGameBT.setOnClickListener(this);
		mAccountChargeCB.setOnClickListener(this);
		mCodeChargeCB.setOnClickListener(this);
		mSelectPriceBT.setOnClickListener(this);
		mSelectNumBT.setOnClickListener(this);

		mSelectAreaBT.setOnClickListener(this);
		mSelectServerBT.setOnClickListener(this);
		mNextStepBT.setOnClickListener(this);
		phoneImageView.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onActivityResult and onNewIntent. A game chosen there gets its stock
		// requested here, and the form collapses until a mode is picked.
		if (needLoadData) {
			loadData(gameInfo.productList);
			resetView();
		}
		needLoadData = false;

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Read before the switch. Only the read_and_agree_code case uses it, skipping when no game
		// or only the prompt text is shown.
		String gameName = mSelectGameBT.getText().toString();
		Intent intent = null;
		switch (v.getId()) {
		case R.id.b_select_game:
			intent = new Intent(this, GameTabActivity.class);

			startActivityForResult(intent, REQUEST_SELECT_GAME);
			break;
		case R.id.r_account:
			// Switching mode resets the product and quantity, so the service fee is recomputed
			// right after.
			showAccountCharge();
			calculatePrice();
			break;
		case R.id.r_code:
			showCodeCharge();
			calculatePrice();

			break;
		case R.id.read_and_agree_code:
			if (StringUtil.isEmpty(gameName))
				break;
			if (getResources().getString(R.string.page_select_recharge_game)
					.equals(gameName))
				break;
			showCodeCharge();
			break;
		case R.id.b_select_price:

			intent = new Intent(this, SelectGameCardProductActivity.class);

			intent.putExtra(GameCardActivity.BUNDLE_GAME_INFO, gameInfo);

			intent.putExtra(GameCardActivity.BUNDLE_CHARGE_TYPE,
					mAccountChargeCB.isChecked());

			startActivityForResult(intent, REQUEST_SELECT_PRODUCT);

			break;
		case R.id.b_select_num:
			// 查找所选产品的库存
			String iventoryType = "";

			// The picker receives the inventory text of the chosen product, and the loop keeps the
			// last matching entry. It leaves without opening the picker when no product is chosen,
			// but only if iventoryList is not empty.
			intent = new Intent(this, SelectGameCardIventoryActivity.class);

			for (Iventory iventoryObject : iventoryList) {
				if (product == null || product.productNo == null)
					return;
				if (product.productNo.equals(iventoryObject.getProductNo()))
					iventoryType = iventoryObject.getInventory();
			}
			intent.putExtra(GameCardActivity.BUNDLE_INVENTORY_TYPE, iventoryType);
			startActivityForResult(intent, REQUEST_SELECT_PRODUCT_IVENTORY);
			break;
		case R.id.b_select_area:
			intent = new Intent(this, SelectGameAreaActivity.class);

			intent.putExtra(GameCardActivity.BUNDLE_GAME_INFO, gameInfo);

			startActivityForResult(intent, REQUEST_SELECT_GAME_AREA);
			break;
		case R.id.b_select_server:
			intent = new Intent(this, SelectGameServiceActivity.class);

			intent.putExtra(GameCardActivity.BUNDLE_GAME_AREA, gameArea);

			startActivityForResult(intent, REQUEST_SELECT_GAME_SERVER);
			break;

		case R.id.b_next_step:
			// Re-evaluated here because the button only looks faded and is still clickable. When
			// any requirement is missing, the click does nothing.
			checkNextBtnEnable();

			if (!enableNextBtn) {
				break;
			}

			// Spaces are removed before validation, so "123 4567 8901" becomes the 11-digit
			// "12345678901".
			String phoneNumber = mPhoneET.getText().toString()
					.replaceAll(" ", "");

			String confirmPhoneNumber = mConfirmPhoneET.getText().toString()
					.replace(" ", "");

			// Card mode shows two phone fields, which must both be valid and equal. Account mode
			// shows only mConfirmPhoneET, so only that one is checked.
			if (isCardFill) {
				if (StringUtil.isEmpty(phoneNumber)
						|| StringUtil.isEmpty(confirmPhoneNumber)) {
					showToast(getString(R.string.page_input_reciver_code_mobile));
					break;
				}

				if (phoneNumber.length() < 11
						|| confirmPhoneNumber.length() < 11) {
					showToast(getString(R.string.page_input_valid_mobile_length));
					break;
				}
				if (!ValidateUtil.validateMoblie(phoneNumber)
						|| !ValidateUtil.validateMoblie(confirmPhoneNumber)) {
					showToast(getString(R.string.page_validate_alert_input_valid_mobile));
					break;
				}

				if (!phoneNumber.equals(confirmPhoneNumber)) {
					showToast(getString(R.string.confirm_recive_mobile_equiel));
					break;
				}

			} else {
				if (StringUtil.isEmpty(confirmPhoneNumber)) {
					showToast(getString(R.string.page_input_reciver_code_mobile));
					break;
				}

				if (confirmPhoneNumber.length() < 11) {
					showToast(getString(R.string.page_input_valid_mobile_length));
					break;
				}
				if (!ValidateUtil.validateMoblie(confirmPhoneNumber)) {
					showToast(getString(R.string.page_validate_alert_input_valid_mobile));
					break;
				}
			}

			// 保存输入的信息手机号码，游戏账号信息
			PrefFactory.getRechargePref().setInputPhone(
					isCardFill ? phoneNumber : confirmPhoneNumber);

			// Saving the game name lets the startup task reselect it next time. The account is
			// stored per game id only in account mode.
			PrefFactory.getRechargePref().setDefaultGame(gameInfo.gameName);
			if (!isCardFill)
				PrefFactory.getRechargePref().setGameAccount(gameInfo.gameId,
						mGameAccountET.getText().toString());
			// The passport is stored whenever the game needs one, in either mode. In card mode the
			// field was cleared by showCodeCharge.
			if (gameInfo.isNeedBattleNetPassport
					&& mBattleNetET.getText().toString() != null) {
				PrefFactory.getRechargePref().setGameBattleNetPassport(
						gameInfo.gameId, mBattleNetET.getText().toString());
			}

			// Card mode sends the game name in the account slot with type "0". Account mode sends
			// the typed account with type "1" and the picked area and server, as the order keeps
			// them. The quantity is the current iventory value.
			mRechargeManager.createGameCardOrder(gameInfo.gameId,
					isCardFill ? gameInfo.gameName : mGameAccountET.getText().toString(),
					isCardFill ? "0" : "1",
					isCardFill ? phoneNumber : confirmPhoneNumber,
					product.salePrice, iventory, product.productNo,
					gameArea == null ? "" : gameArea.getAreaValue(),
					gameServer == null ? "" : gameServer.getServiceName());

			break;
		// 手机信息录入，选择
		case R.id.btnsel:
			ContactsTask();
			break;
		default:
			break;

		}

	}

	// 处理游戏
	private void handleGameInfo() {

		// Both modes are unchecked first, so the form shows no mode until the user picks one.
		mAccountChargeCB.setChecked(false);
		mCodeChargeCB.setChecked(false);

		// A game with no products supports neither mode, so onSelectedGame falls into reset().
		if (gameInfo.productList == null || gameInfo.productList.size() == 0) {
			isAccountFill = false;
			isCardFill = false;
			needLoadData = false;
		} else {
			if (gameInfo.isAccountCharge()) {
				isAccountFill = true;
				mAccountChargeCB.setClickable(true);
				VUtils.enableView(mAccountChargeCB);

			} else {
				isAccountFill = false;
				mAccountChargeCB.setClickable(false);
				VUtils.disableView(mAccountChargeCB, true);
			}

			if (gameInfo.isCardPWAccess()) {
				isCardFill = true;
				mCodeChargeCB.setClickable(true);
				VUtils.enableView(mCodeChargeCB);
			} else {
				mCodeChargeCB.setClickable(false);
				isCardFill = false;
				VUtils.disableView(mCodeChargeCB, true);
			}

			// Stock is requested only when at least one mode is usable. Callers read needLoadData
			// and send the request themselves.
			if (!isAccountFill && !isCardFill) {

				needLoadData = false;
			} else {
				needLoadData = true;
			}

		}
		onSelectedGame();
	}

	/**
	 * Returns true only when an active network exists, reports itself connected and is in state
	 * CONNECTED. Any exception is logged and gives false.
	 */
	public static boolean isConnect(Context context) {
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info != null && info.isConnected()) {
					if (info.getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			LogX.d("error", e.toString());
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent result) {
		super.onActivityResult(requestCode, resultCode, result);

		GameInfo gameInfo;
		// A picker closed without a result intent leaves the form unchanged.
		if (result == null)
			return;
		switch (requestCode) {
		case REQUEST_SELECT_GAME:
			// When NetUtil.CheckNetWork reports false, only the game name is shown, both modes
			// stay disabled and the form is hidden. handleGameInfo is skipped, so no stock request
			// follows.
			if (!NetUtil.CheckNetWork(mContext)) {
				gameInfo = (GameInfo) result.getExtras().get(BUNDLE_GAME_INFO);
				this.gameInfo = gameInfo;
				if (gameInfo != null && gameInfo.gameName != null) {
					mSelectGameBT.setText(this.gameInfo.gameName);
					mSelectGameBT.setTextColor(getResources().getColor(
							com.sysalio.mypush.R.color.common_black));

				}

				VUtils.disableView(mAccountChargeCB, true);
				VUtils.disableView(mCodeChargeCB, true);

				resetView();
				showToast(R.string.no_network);
			} else {
				// The flags are cleared before handleGameInfo recomputes them from the new game.
				// onResume then requests stock and collapses the form.
				isAccountFill = false;
				isCardFill = false;

				gameInfo = (GameInfo) result.getExtras().get(BUNDLE_GAME_INFO);
				this.gameInfo = gameInfo;
				LogX.trace(TAG, "----onActivityResult" + gameInfo.toString());
				handleGameInfo();
				resetView();
			}
			break;
		case REQUEST_SELECT_PRODUCT:
			GameProduct gameProduct = (GameProduct) result.getExtras().get(
					BUNDLE_GAME_PRODUCT);
			product = gameProduct;
			mSelectPriceBT.setText(StringUtil.formatStringPrice(product.salePrice)
					+ " " + getResources().getString(R.string.unit_yuan));
			mSelectNumBT.setEnabled(true);

			// The default quantity comes from the first stock entry for this product. For
			// "5-50,100" the first piece is "5-50", so the quantity becomes 5. Without a '-', the
			// previous quantity is kept.
			for (Iventory iventory : iventoryList) {
				if (iventory.getProductNo().equals(product.productNo)) {

					String tmp = iventory.getInventory().split(",")[0];

					if (tmp != null && tmp.indexOf("-") > -1)
						this.iventory = Integer.parseInt(tmp.split("-")[0]);

					break;
				}
			}
			mSelectNumBT.setText(this.iventory + "张");

			calculatePrice();
			break;
		case REQUEST_SELECT_PRODUCT_IVENTORY:
			String iventorys = result.getExtras().getString(BUNDLE_INVENTORY);
			// The picker returns the quantity as a string extra under BUNDLE_INVENTORY.
			this.iventory = Integer.parseInt(iventorys);
			mSelectNumBT.setText(this.iventory
					+ getResources().getString(R.string.unit_zhang));
			checkNextBtnEnable();
			calculatePrice();

			break;

		case REQUEST_SELECT_GAME_AREA:
			gameArea = (GameArea) result.getExtras().get(BUNDLE_GAME_AREA);

			// A new area invalidates the chosen server. The server button is reset to its prompt
			// and enabled for this area's servers.
			mSelectAreaBT.setText(gameArea.getAreaId());
			mSelectServerBT.setEnabled(true);
			mSelectAreaBT.setTextColor(getResources().getColor(
					com.sysalio.mypush.R.color.common_black));

			mSelectServerBT.setText(getResources().getString(
					R.string.page_select_service));
			gameServer = null;
			checkNextBtnEnable();
			break;

		case REQUEST_SELECT_GAME_SERVER:
			gameServer = (GameServer) result.getExtras().get(BUNDLE_GAME_SERVER);
			mSelectServerBT.setText(gameServer.getServiceId());
			mSelectServerBT.setTextColor(getResources().getColor(
					com.sysalio.mypush.R.color.common_black));

			checkNextBtnEnable();

			break;

		// 处理在phonebook的号码点击事件
		case REQUEST_GRANT_CONTACT:

			if (resultCode == Activity.RESULT_OK) {

				Uri URI = result.getData();
				// The returned contact URI is queried, and the cursor is moved to its first row
				// before getContactPhone reads the number.
				Cursor c = managedQuery(URI, null, null, null, null);
				c.moveToFirst();

				String phoneNo = mRechargeManager.getContactPhone(c);

				mPhoneET.setText(phoneNo);
			}
			break;
		case REQUEST_MYADDRESS_CONTACT:
            if(resultCode == 14){
                String phone = result.getStringExtra("contact_phone");
                mPhoneET.setText(phone);
            }
			break;
		default:
			break;
		}

	}

	/**
	 * Pushes salePrice times quantity to the fee panel; for example, "10.00" and 3 give 30.0.
	 * Nothing is sent while no product is chosen.
	 */
	private void calculatePrice() {
		if (product == null)
			return;

		mAladuiManager.setServiceFee(Float.parseFloat(product.salePrice)
				* iventory);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent carrying a game replaces the current one. onResume, which follows, sends
		// any stock request that handleGameInfo asked for.
		isAccountFill = false;
		isCardFill = false;
		if (intent.getExtras() != null) {
			gameInfo = (GameInfo) intent.getExtras()
					.get(GameCardActivity.BUNDLE_GAME_INFO);
			handleGameInfo();

		}
	}

	/**
	 * Lays out the area and server rows for account mode from the game's flags. Both rows are
	 * stacked with top and bottom backgrounds, or a single row is shown when only one applies; a
	 * game without products hides them. Both labels are reset to their prompts at the end.
	 */
	private void showOrHideGameAreaAndServer(GameInfo gameInfo) {
		if (gameInfo.productList == null
				|| gameInfo.productList.size() == 0) {
			areaServerLayout.setVisibility(View.GONE);
			areaDivider.setVisibility(View.GONE);
		} else {
			// 是否启用游戏区和游戏服务器的选择功能
			if (gameInfo.isHaveArea && gameInfo.isHaveService) {
				areaServerLayout.setVisibility(View.VISIBLE);
				areaDivider.setVisibility(View.VISIBLE);

				if (gameInfo.gameAreaList == null
						|| gameInfo.gameAreaList.size() == 0) {
					// With no areas loaded yet, the area button stays disabled until a
					// getgameaeraservice reply redraws these rows.
					mSelectAreaBT.setEnabled(false);
				} else {
					mSelectAreaBT.setEnabled(true);
				}
				// 默认没有选择游戏区域
				mSelectServerBT.setEnabled(false);
				mSelectServerBT.setTextColor(getResources().getColor(
						com.sysalio.mypush.R.color.hint_gray));

				mSelectAreaBT
						.setBackgroundResource(R.drawable.settings_item_top_selector);
				mSelectAreaBT.setPadding(convertDP(10, getDensity()),
						convertDP(10, getDensity()),
						convertDP(10, getDensity()),
						convertDP(10, getDensity()));

				areaDivider.setVisibility(View.VISIBLE);
				mSelectAreaBT.setVisibility(View.VISIBLE);
				mSelectServerBT.setVisibility(View.VISIBLE);
				mSelectServerBT
						.setBackgroundResource(R.drawable.settings_item_bottom_selector);
				mSelectServerBT.setPadding(convertDP(10, getDensity()),
						convertDP(10, getDensity()),
						convertDP(10, getDensity()),
						convertDP(10, getDensity()));

			} else if (gameInfo.isHaveArea) {
				areaServerLayout.setVisibility(View.VISIBLE);
				areaDivider.setVisibility(View.VISIBLE);

				mSelectAreaBT.setEnabled(true);
				mSelectAreaBT
						.setBackgroundResource(R.drawable.settings_single_item_selector);
				mSelectAreaBT.setPadding(convertDP(10, getDensity()),
						convertDP(10, getDensity()),
						convertDP(10, getDensity()),
						convertDP(10, getDensity()));

				areaDivider.setVisibility(View.VISIBLE);
				mSelectAreaBT.setVisibility(View.VISIBLE);
				mSelectServerBT.setVisibility(View.GONE);
			} else if (gameInfo.isHaveService) {
				areaServerLayout.setVisibility(View.VISIBLE);
				areaDivider.setVisibility(View.VISIBLE);
				mSelectServerBT.setEnabled(true);

				mSelectServerBT
						.setBackgroundResource(R.drawable.settings_single_item_selector);
				mSelectServerBT.setPadding(convertDP(10, getDensity()),
						convertDP(10, getDensity()),
						convertDP(10, getDensity()),
						convertDP(10, getDensity()));

				// With only a server row, the area divider is hidden again after being shown
				// above.
				areaDivider.setVisibility(View.GONE);
				mSelectAreaBT.setVisibility(View.GONE);

			} else {
				areaServerLayout.setVisibility(View.GONE);
				areaDivider.setVisibility(View.GONE);
			}

		}

		mSelectAreaBT.setText(getResources().getString(
				R.string.page_select_area));

		mSelectServerBT.setText(getResources().getString(
				R.string.page_select_service));
	}

	// 改变按钮的状态
	private void changeBtnState(Button btn, boolean enabled) {
		btn.setEnabled(enabled);
	}

	// 显示账户充值模式的布局
	private void showAccountCharge() {
		if (gameInfo == null)
			return;
		// This check reads isAccountFill as it was before this method sets it. The request
		// therefore fires when the game currently counts as account-capable and has areas or
		// servers, and the reply lands in handleEvent.
		if ((gameInfo.isHaveArea && isAccountFill)
				|| (gameInfo.isHaveService && isAccountFill)) {
			mRechargeManager.getGameArea(productNos);
		}

		accInfoLayout.setVisibility(View.VISIBLE);

		changeBtnState(mAccountChargeCB, true);

		mAccountChargeCB.setChecked(true);
		mCodeChargeCB.setChecked(false);
		if (gameInfo != null && gameInfo.isNeedBattleNetPassport) {
			mBattleNetET.setVisibility(View.VISIBLE);
			mBattleNetET.setText(PrefFactory.getRechargePref()
					.getGameBattleNetPassport(gameInfo.gameId));
			battleAccDivider.setVisibility(View.VISIBLE);
		} else if (gameInfo != null && !gameInfo.isNeedBattleNetPassport) {
			mBattleNetET.setVisibility(View.GONE);
			battleAccDivider.setVisibility(View.GONE);
		}

		mGameAccountET.setVisibility(View.VISIBLE);
		accDivider.setVisibility(View.VISIBLE);
		mPhoneET.setVisibility(View.VISIBLE);
		
		phoneImageView.setVisibility(View.VISIBLE);
		
		mConfirmPhoneET.setVisibility(View.GONE);
		mPhoneET.setBackgroundResource(R.drawable.list_item_bottom_bg);
		mPhoneET.setPadding(convertDP(10, getDensity()),
				convertDP(10, getDensity()), 0,
				convertDP(10, getDensity()));

		mGameAccountET.setText(FusionCode.EMT_STR);
		mPhoneET.setText(FusionCode.EMT_STR);

		String inputPhone = PrefFactory.getRechargePref().getInputPhone();
		String gameAccount = PrefFactory.getRechargePref().getGameAccount(
				gameInfo.gameId);

		if (!StringUtil.isEmpty(gameAccount))
			mGameAccountET.setText(gameAccount);
		else {
			mGameAccountET.setText(FusionCode.EMT_STR);
		}

		isAccountFill = true;
		isCardFill = false;

		mSelectPriceBT.setText(FusionCode.EMT_STR);
		mSelectPriceBT.setHint(R.string.page_select_price);
		mSelectPriceBT.setHintTextColor(getResources().getColor(
				com.sysalio.mypush.R.color.hint_gray));
		mSelectNumBT.setText(FusionCode.EMT_STR);

		// Account mode hides the upper phone row and uses mConfirmPhoneET as its single phone
		// field. That field is prefilled with the saved phone or the user's own mobile.
		mPhoneRelativeLayout.setVisibility(View.GONE);
		phoneAccDivider.setVisibility(View.GONE);
		mConfirmPhoneET.setVisibility(View.VISIBLE);
		mConfirmPhoneET.setHint(R.string.page_hint_input_your_phone);

		if (!inputPhone.equals(FusionCode.EMT_STR)) {
			mConfirmPhoneET.setText(inputPhone);
		} else {
			mConfirmPhoneET.setText(FusionField.user.getMobile());
		}

		mPriceare.setVisibility(View.VISIBLE);
		mWarmTipsTV.setVisibility(View.VISIBLE);

		GameProduct gameProduct = null;

		// Products are sorted by their own compareTo, then the first in-stock account product
		// (chargeType 1) is preselected.
		Collections.sort(gameInfo.productList);

		// 选中第一个有库存的账号充值产品
		for (int i = 0; i < gameInfo.productList.size(); i++) {
			gameProduct = gameInfo.productList.get(i);
			if (gameProduct.chargeType != 1
					|| gameProduct.noIventory) {
				// The out-of-stock text is shown and the quantity zeroed only when the last
				// product is also skipped. An empty list leaves the blank texts.
				if (i == gameInfo.productList.size() - 1) {
					mSelectPriceBT.setText("缺货");
					mSelectNumBT.setText("0张");
					iventory = 0;
				}
				continue;
			}
			float salePrice = 0;
			try {
				salePrice = Float.valueOf(gameProduct.salePrice);
			} catch (Exception e) {
				e.printStackTrace();
			}

			mSelectPriceBT.setText((StringUtil.formatPrice2(salePrice) + getResources()
					.getString(R.string.unit_yuan)));
			mSelectNumBT.setEnabled(true);

			// The quantity defaults to 1, or to the part before '-' in the product's stock text;
			// for example, "2-20" gives 2. The last matching stock entry wins.
			iventory = 1;
			String inventoryText = "";

			for (Iventory iventoryObject : iventoryList) {

				if (gameProduct.productNo
						.equals(iventoryObject.getProductNo()))
					inventoryText = iventoryObject.getInventory();
			}
			String tmp = inventoryText.split(",")[0];

			if (tmp != null && tmp.indexOf("-") > -1)
				iventory = Integer.parseInt(tmp.split("-")[0]);

			mSelectNumBT.setText(iventory + "张");
			product = gameProduct;

			break;
		}

		checkNextBtnEnable();
	}

	// 显示充值卡充值模式的布局
	private void showCodeCharge() {
		if (gameInfo == null)
			return;
		// Same area request as in showAccountCharge. Card mode then hides the area rows and clears
		// any chosen area and server.
		if ((gameInfo.isHaveArea && isAccountFill)
				|| (gameInfo.isHaveService && isAccountFill)) {
			mRechargeManager.getGameArea(productNos);
		}

		accInfoLayout.setVisibility(View.VISIBLE);

		changeBtnState(mCodeChargeCB, true);
		mCodeChargeCB.setChecked(true);
		mAccountChargeCB.setChecked(false);

		mGameAccountET.setVisibility(View.GONE);
		accDivider.setVisibility(View.GONE);

		mBattleNetET.setVisibility(View.GONE);
		battleAccDivider.setVisibility(View.GONE);

		mPhoneET.setVisibility(View.VISIBLE);
		
		phoneImageView.setVisibility(View.VISIBLE);
		
		mConfirmPhoneET.setVisibility(View.VISIBLE);

		// Card mode shows both phone fields. mPhoneET is prefilled from the saved phone or the
		// user's mobile, and mConfirmPhoneET starts empty for the user to repeat it.
		mPhoneET.setBackgroundDrawable(null);
		mPhoneET.setPadding(convertDP(10, getDensity()),
				convertDP(10, getDensity()), 0,
				convertDP(10, getDensity()));
		mGameAccountET.setText(FusionCode.EMT_STR);
		mPhoneET.setText(FusionCode.EMT_STR);
		mConfirmPhoneET.setText(FusionCode.EMT_STR);

		String inputPhone = PrefFactory.getRechargePref().getInputPhone();

		if (!inputPhone.equals(FusionCode.EMT_STR)) {
			mPhoneET.setText(inputPhone);
		} else {
			mPhoneET.setText(FusionField.user.getMobile());
		}

		mBattleNetET.setText(FusionCode.EMT_STR);

		mSelectPriceBT.setText(FusionCode.EMT_STR);
		mSelectPriceBT.setHint(R.string.page_select_price);
		mSelectPriceBT.setHintTextColor(getResources().getColor(
				com.sysalio.mypush.R.color.hint_gray));
		mSelectNumBT.setText(FusionCode.EMT_STR);

		gameArea = null;
		gameServer = null;

		isAccountFill = false;
		isCardFill = true;

		mPhoneRelativeLayout.setVisibility(View.VISIBLE);
		phoneAccDivider.setVisibility(View.VISIBLE);
		mConfirmPhoneET.setVisibility(View.VISIBLE);

		mConfirmPhoneET.setHint(R.string.page_hint_input_phone_confirm);

		areaServerLayout.setVisibility(View.GONE);
		areaDivider.setVisibility(View.GONE);

		mPriceare.setVisibility(View.VISIBLE);
		mWarmTipsTV.setVisibility(View.VISIBLE);

		GameProduct gameProduct = null;

		Collections.sort(gameInfo.productList);

		// 选中第一个有库存的卡密充值产品
		for (int i = 0; i < gameInfo.productList.size(); i++) {
			// Card products have chargeType 0, and the first one in stock is chosen with quantity
			// 1. If none is in stock, the price button is disabled and the product cleared, which
			// keeps next-step off.
			gameProduct = gameInfo.productList.get(i);
			if (gameProduct.chargeType != 0
					|| gameProduct.noIventory) {
				if (i == gameInfo.productList.size() - 1) {
					mSelectPriceBT.setText("缺货");
					mSelectPriceBT.setEnabled(false);
					mSelectNumBT.setText("0张");
					product = null;
					iventory = 0;
				}
				continue;
			}
			mSelectNumBT.setText("1张");
			iventory = 1;
			float salePrice = 0;
			try {
				salePrice = Float.valueOf(gameProduct.salePrice);
			} catch (Exception e) {
				e.printStackTrace();
			}

			mSelectPriceBT.setText((StringUtil.formatPrice2(salePrice) + getResources()
					.getString(R.string.unit_yuan)));
			product = gameProduct;

			break;
		}
		checkNextBtnEnable();
	}

	// 重置
	private void reset() {
		// Used when the game supports no mode: both checkboxes and the price button are disabled
		// and unchecked.
		mAccountChargeCB.setEnabled(false);
		mCodeChargeCB.setEnabled(false);
		mSelectPriceBT.setEnabled(false);

		mSelectPriceBT.setText(R.string.page_select_price);
		mSelectNumBT.setText(FusionCode.EMT_STR);

		changeBtnState(mCodeChargeCB, false);
		changeBtnState(mAccountChargeCB, false);
		mCodeChargeCB.setChecked(false);
		mAccountChargeCB.setChecked(false);

	}

	private void resetView() {
		// Collapses every section below the game selector. showAccountCharge or showCodeCharge
		// reopen the relevant parts.
		mGameAccountET.setVisibility(View.GONE);
		accDivider.setVisibility(View.GONE);
		mBattleNetET.setVisibility(View.GONE);
		battleAccDivider.setVisibility(View.GONE);
		mPhoneET.setVisibility(View.GONE);
		
		phoneImageView.setVisibility(View.GONE);
		
		mConfirmPhoneET.setVisibility(View.GONE);
		mPhoneRelativeLayout.setVisibility(View.GONE);

		mPriceare.setVisibility(View.GONE);
		accInfoLayout.setVisibility(View.GONE);

		mWarmTipsTV.setVisibility(View.GONE);

		areaServerLayout.setVisibility(View.GONE);
		areaDivider.setVisibility(View.GONE);

	}

	/**
	 * Screen density factor used with convertDP for the 10dp paddings.
	 */
	private float getDensity() {
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();

		return dm.density;
	}

	/**
	 * Reruns checkNextBtnEnable after each edit of the watched fields.
	 */
	private class NextStepTextWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
			checkNextBtnEnable();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse response) {
		// analyzeAsyncResultCode gates what is processed, and only RechargeResponse replies are
		// handled further.
		if (!analyzeAsyncResultCode(resultCode, response))
			return;

		JsonResponse json = response.getResponseContent();

		if (!(response instanceof RechargeResponse)) {
			return;
		}

		String code = json.getResultCode();

		// Event 11 with result code "0000" marks a created order. An order is built from the reply
		// and the current selections, then handed to PayConfirmActivity.
		if (response.getResponseEvent() == 11) {
			LogX.trace(TAG, "Receive CHECK_UPDATE response.");
			if (code.equals("0000")) {

                RechargeOrder order = new RechargeOrder();
                order.orderTitle = getResources().getString(
                        R.string.main_game_card);

				// Phone, price, order identifiers and fees come from the reply. Game name,
				// account, area, server and product come from this screen's state.
				order.mobileNumber = json
						.getBodyField("Mobile");
				String gameUserName = mGameAccountET.getText().toString();
				if (gameServer != null)
					order.gameserverid = gameServer.getServiceName();
				else
					order.gameserverid = "";
				if (gameArea != null)
					order.gameareaid = gameArea.getAreaValue();
				else
					order.gameareaid = "";
				order.gamename = gameInfo.gameName;
				order.gameusername = gameUserName;
				order.gamepassword = "";

				order.productNo = product.productNo;
				order.denomination = json
						.getBodyField("ParValue");
				try{
					order.orderQuantity = iventory;}
				catch (Exception e)
				{
					 e.printStackTrace();
				}
				
				// PricePaid is formatted to two decimals and parsed back; for example, "12.5"
				// becomes "12.50" and then 12.5. If the field is absent, parsing the empty string
				// fails, the exception is printed and orderPrice keeps its default.
				String payPrice = "";
				if (json.getBodyField("PricePaid") != null) {
					double tmpPrice = Double.parseDouble(json
							.getBodyField("PricePaid"));
					DecimalFormat df = new DecimalFormat("0.00");
					payPrice = df.format(tmpPrice);
				}
				try{
					order.orderPrice = Float.parseFloat(payPrice);}
				catch (Exception e)
				{
				e.printStackTrace();
				}
				order.orderNumber = json
						.getBodyField("OrderNumber");
				order.orderCreateTime = json
						.getBodyField("CreatedOn");
				order.orderBarCode = json
						.getBodyField("Barcode");
				order.orderType = "game_card";
				order.productName = product.productName;
               
                order.orderExpireTime = json.getBodyField("expiretime");
                order.orderPayMode =
                        Integer.valueOf(json
                                .getBodyField("PayType"));
                order.rechargeFeeList =
                        json.getBodyArray("PayTypeFeeList").toString();
                order.transactionRecordId = json.getBodyField("TransactionRecordId");
                order.aladuiPay = Float
                        .parseFloat(json.getBodyField("AlaDuiMoney"));
                order.serviceFee = Float
                        .parseFloat(json.getBodyField("BussinessFee"));
                order.availableAladuiMoney = json.getBodyField("availableMoney");
                
                order.aladui = response.getResponseContent().getBodyField("AladuiVouchers");
				// The title set from resources above is replaced by the reply's OrderName.
				order.orderTitle = response.getResponseContent().getBodyField("OrderName");
                order.buyCount = Integer.parseInt(json.getBodyField("BuyCount"));
                order.unitPrice = json.getBodyField("UnitPrice");

                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("order", order);
                intent.putExtras(mBundle);
                intent.setClass(GameCardActivity.this, PayConfirmActivity.class);
                startActivity(intent);
			}
		}

		// Inventory replies refresh the stock list and rerun onSelectedGame, which clears the
		// chosen product, quantity, area and server. Area replies replace the game's area list and,
		// in account mode, redraw the area and server rows.
		if ("getiventory".equals(json.getAction())) {
			iventoryList = mRechargeManager.handleGetProductIventory(json);
			onSelectedGame();
		} else if ("getgameaeraservice".equals(json.getAction())) {
			gameInfo.gameAreaList = mRechargeManager.handleGetGameArea(json);
			if (mAccountChargeCB.isChecked())
				showOrHideGameAreaAndServer(gameInfo);
		}

	}

	/**
	 * Marks each product out of stock when its first matching stock entry is null,
	 * FusionCode.EMT_STR or "0"; products with no entry keep their earlier flag. When every
	 * product is counted out of stock, for example 3 of 3, the no-inventory notice appears.
	 */
	private void setIventoryStatus() {
		mNoIventoryTV.setVisibility(View.GONE);
		if (gameInfo.productList == null)
			return;
		int inventoryAndBattleProductCount = 0;
		for (GameProduct gameProduct : gameInfo.productList) {
			// 设置该产品是否缺货
			for (Iventory inventory : iventoryList) {
				if (gameProduct.productNo.equals(inventory.getProductNo())) {
					// 如果该产品是缺货的
					if (inventory.getInventory() == null
							|| FusionCode.EMT_STR.equals(inventory
									.getInventory())
							|| "0".equals(inventory.getInventory())) {
						gameProduct.noIventory = true;
						inventoryAndBattleProductCount++;
						break;
					} else {
						gameProduct.noIventory = false;
						break;
					}

				}

			}

		}
		if (gameInfo.productList != null && gameInfo.productList.size() != 0) {
			if (gameInfo.productList.size() == inventoryAndBattleProductCount) {
				mNoIventoryTV.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Joins every product number with '|' into productNos, dropping the first character after the
	 * loop, and requests their stock. The reply arrives in handleEvent as getiventory.
	 */
	private void loadData(List<GameProduct> gameProductList) {
		if (gameProductList == null)
			return;
		productNos = FusionCode.EMT_STR;

		for (GameProduct gameProduct : gameProductList) {
			productNos += "|" + gameProduct.productNo;
		}
		if (!FusionCode.EMT_STR.equals(productNos))
			productNos = productNos.substring(1);

		mRechargeManager.getProductIventory(productNos);

	}

	// 选择了某个游戏之后的处理
	private void onSelectedGame() {

		// 只支持账号充值
		if (isAccountFill && !isCardFill) {
			// Only the supported mode's checkbox is enabled. The passport row (mBattleNetET) is
			// prefilled only for account-only games.
			changeBtnState(mCodeChargeCB, false);

			changeBtnState(mAccountChargeCB, true);

			if (gameInfo.isNeedBattleNetPassport) {
				mBattleNetET.setVisibility(View.VISIBLE);
				mBattleNetET
						.setText(PrefFactory.getRechargePref()
								.getGameBattleNetPassport(gameInfo.gameId));
				battleAccDivider.setVisibility(View.VISIBLE);
			} else {
				mBattleNetET.setVisibility(View.GONE);
				battleAccDivider.setVisibility(View.GONE);
			}
			mSelectPriceBT.setEnabled(true);

			mSelectPriceBT.setText(FusionCode.EMT_STR);
			mSelectNumBT.setText(FusionCode.EMT_STR);

			// 充值卡
		} else if (!isAccountFill && isCardFill) {

			changeBtnState(mAccountChargeCB, false);
			changeBtnState(mCodeChargeCB, true);

			mBattleNetET.setVisibility(View.GONE);
			battleAccDivider.setVisibility(View.GONE);

			mSelectPriceBT.setEnabled(true);

			mSelectPriceBT.setText(FusionCode.EMT_STR);
			mSelectNumBT.setText(FusionCode.EMT_STR);

			// 两个都有
		} else if (isAccountFill && isCardFill) {
			changeBtnState(mAccountChargeCB, true);
			changeBtnState(mCodeChargeCB, true);

			mBattleNetET.setVisibility(View.GONE);
			battleAccDivider.setVisibility(View.GONE);

			mSelectPriceBT.setEnabled(true);

			mSelectPriceBT.setText(FusionCode.EMT_STR);
			mSelectNumBT.setText(FusionCode.EMT_STR);

		} else
			reset();

		mSelectGameBT.setText(gameInfo.gameName);
		mSelectGameBT.setTextColor(getResources().getColor(
				com.sysalio.mypush.R.color.common_black));

		// The saved account for this game id is restored before the selections are cleared. Stock
		// flags and the next-step state are then recomputed from the cleared selection.
		String gameAccount = PrefFactory.getRechargePref().getGameAccount(
				gameInfo.gameId);

		if (!StringUtil.isEmpty(gameAccount))
			mGameAccountET.setText(gameAccount);
		else {
			mGameAccountET.setText(FusionCode.EMT_STR);
		}

		product = null;
		iventory = 0;
		gameArea = null;
		gameServer = null;

		setIventoryStatus();
		checkNextBtnEnable();

	}

	// 控制“下一步”按钮的状态
	private void checkNextBtnEnable() {
		// Starts disabled and returns at the first unmet requirement, so enableNextBtn becomes
		// true only when every check passes.
		enableNextBtn = false;
		mNextStepBT.getBackground().setAlpha(100);
		String gameAccount = mGameAccountET.getText().toString().trim();
		String mobileNumber = mConfirmPhoneET.getText().toString().trim()
				.replaceAll(" ", "");
		String gameBattlePwd = mBattleNetET.getText().toString().trim();
		if (gameInfo == null)
			return;
		if (mAccountChargeCB.isChecked() && gameInfo.isNeedBattleNetPassport
				&& TextUtils.isEmpty(gameBattlePwd))
			return;

		// In account mode, an area is required when the game has areas loaded, and always when it
		// has servers. A server is required once the chosen area lists any.
		if (mAccountChargeCB.isChecked() && gameInfo.isHaveArea
				&& gameInfo.gameAreaList != null
				&& gameInfo.gameAreaList.size() != 0 && gameArea == null) {
			return;
		}

		if (mAccountChargeCB.isChecked() && gameInfo.isHaveService
				&& (gameArea == null)) {
			return;
		}

		if (mAccountChargeCB.isChecked() && gameInfo.isHaveService
				&& gameArea != null && gameArea.getGameServerList() != null
				&& gameArea.getGameServerList().size() != 0
				&& gameServer == null) {

			return;

		}
		if (mAccountChargeCB.isChecked() && TextUtils.isEmpty(gameAccount))
			return;

		if (mCodeChargeCB.isChecked()) {
			String phone = FusionCode.EMT_STR;
			phone = mPhoneET.getText().toString().trim().replaceAll(" ", "");

			if (TextUtils.isEmpty(phone) || (phone.length() < 11)) {

				return;

			}
		}
		// mConfirmPhoneET is checked in both modes: it is the only phone field in account mode and
		// the confirmation field in card mode.
		if (TextUtils.isEmpty(mobileNumber) || (mobileNumber.length() < 11)) {

			return;

		}
		// A product and a nonzero quantity are required, so an out-of-stock selection keeps the
		// button off.
		if (product == null || iventory == 0) {

			return;
		}

		mNextStepBT.getBackground().setAlpha(255);
		enableNextBtn = true;
	}

	/**
	 * Rounds dp times density to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
	 */
	private int convertDP(int dp, float density) {
		return (int) ((dp) * density + 0.5f);
	}
}
