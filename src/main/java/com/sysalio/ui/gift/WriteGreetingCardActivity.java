/*
 * Runs the screen for buying a gift card of the type passed in the intent's "giftinfo" extra. It
 * loads that type's denominations through GiftManager, sorts them, picks the default one and lets
 * the user choose a denomination and a quantity, with each gift type's displayMode choosing the
 * layout. In mode 1 the user picks from a grid, in mode 3 from a list with a count on every row,
 * and in any other mode by stepping with plus and minus buttons. The selection lives in
 * listDenomination, currentMoneyIndex and maxBuyCount, which the adapters, click handlers and
 * order builders all share. On purchase a GiftOrder is built, sent as a request, filled in from
 * the server's reply and handed with the gift type to PayConfirmActivity. initActivity reads
 * mGiftAmount, mBplus, mBminus and webview_tip, which only initWidgetProperty assigns, so
 * initWidgetProperty must run before it.
 */
package com.sysalio.ui.gift;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.BusinessItem;
import com.sysalio.entity.GiftDenomination;
import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.GiftType;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.ShippingAddress;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.AladuiManager;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.AppConfig;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;
import com.sysalio.view.MyGridView;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 书写祝福留言卡.
 */
public class WriteGreetingCardActivity extends BaseActivity {
    /**
     * Denominations of the current card type, sorted by comp in initActivity. Both adapters, the
     * stepping buttons, createOrder and MyHandleVoucherTask read it. In display mode 3 each
     * entry's isDefault is reused to hold the count chosen on its row.
     */
    List<GiftDenomination> listDenomination = null;
    /**
     * Index into the sorted listDenomination of the selected denomination. It starts at 0, moves
     * to the first entry whose isDefault is 1, and changes through the b_minus and b_plus buttons
     * and grid clicks, whose bounds checks keep it within 0 to size - 1.
     */
    int currentMoneyIndex = 0;
    private String TAG = "TAG-" + WriteGreetingCardActivity.class.getSimpleName();
    private Button mBminus;// 减少面额按钮
    private Button mBplus;// 增加面额按钮
    private EditText mEditNum;// 数量编辑框
    /**
     * Shows the selected denomination's text. It starts as giftType.defaultValue and is updated
     * each time the selection moves.
     */
    private TextView mTxtPrice;
    private EditText mGiftAmount;// 礼品金额
    /** 读取通讯录的请求码 */
    private static final int REQUEST_CONTACT = 0x01;
    /**
     * Set to this in onCreate before super.onCreate. The adapters, GiftManager and SysalioHttpUtil
     * all take it as their context.
     */
    private Context mContext;
    private ListView lv_voucher_list;// 兑换券列表
    /**
     * Grid adapter, created only in display mode 1. notifyDataSetChanged on it repaints which cell
     * is highlighted.
     */
    private MountAdapter mMountAdapter;
    /**
     * Row adapter for display mode 3, where each denomination has its own count.
     */
    ModelAdapter myModelAdapter;
    /** 礼品卡类型 */
    GiftType giftType;
    /** 增大按钮 */
    View mVNumPlus;
    /** 减少按钮 */
    View mVNumMinus;
    /** 礼品数量 */
    private int GIFT_AMOUNT = 1;
    /**
     * Shows either the gift type's reminderUrl or a server note page, chosen in initActivity.
     */
    private WebView webview_tip;//礼品卡说明
    /**
     * Shows webview_tip's load progress and is hidden once progress reaches 100.
     */
    private ProgressBar progressBar1;
    // 当前面额的最大购买数量
    private int maxBuyCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(31);
        setContentView(R.layout.activity_write_greetingcard);
        findViewById(R.id.view_lin).setVisibility(View.GONE);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        mContext = this;
        super.onCreate(savedInstanceState);
        mEditNum = (EditText) findViewById(R.id.edit_num);
        mTxtPrice = (TextView) findViewById(R.id.txt_price);
        // 获取礼品卡类型
        Bundle bundle = getIntent().getExtras();
        // Everything below reads giftType, so the launching intent must carry it under "giftinfo".
        giftType = (GiftType) bundle.getSerializable("giftinfo");
        ImageUtils.getInstance().display(mContext, (ImageView) findViewById(R.id.img_banner),
                giftType.bannerImgUrl);
        Log.i("listDenomination",giftType.displayMode+"<<==giftType.displayMode==");
        // When there are no denominations, initActivity may already have called finish. The code
        // below still runs, and the try block further down catches anything it throws.
        initActivity();
        // The sub-business id is looked up in the local database by card code only when the gift
        // type has none. It is then stored as the last one in the default preferences. A card
        // code with no row, or a DbException, which is only printed, leaves the stored preference
        // unchanged.
        if(giftType.subbusinessId == null){
            DbUtils dbutil = DbUtils.create(WriteGreetingCardActivity.this, "sysalio359.db", 4, null);
            try {
                // Takes the first BusinessItem row whose navIdOrCardCode equals this gift type's
                // card type code.
                BusinessItem businessItem = dbutil.findFirst(Selector.from(BusinessItem.class).where("navIdOrCardCode","=",giftType.cardTypeCode));
                if (businessItem != null)
                    PrefFactory.getDefaultPref().setLastSubBusinessId(businessItem.getSubBusinessId());
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        // Created before the fee fetch. The b_plus handler later calls setServiceFee on the same
        // instance.
        mAladuiManager = new AladuiManager();
        // The fee fetch reads the amount field, or the selected denomination when the field is
        // empty (display modes 1 and 3), and passes it as a whole number. Any exception from
        // parsing or fetching closes the screen.
        try {
            String amount = mGiftAmount.getText().toString();
            if (TextUtils.isEmpty(amount)) {
                amount = listDenomination.get(currentMoneyIndex).denomination;
            }
            mAladuiManager.fetchRemoteSubbizFee(WriteGreetingCardActivity.this,
                    findViewById(R.id.inclu_aladui),
                    (int) Float.parseFloat(amount));
        }catch (Exception e){
            finish();
        }
    }

    AladuiManager mAladuiManager;

    /**
     * Only delegates to the base class.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Fills the screen for the current gift type. It shows the description, loads and checks the
     * denominations, sorts them, selects the default and sets the stepping buttons. It then
     * arranges the layout for the display mode and loads the tip page. Returns early, after
     * finish, when there are no denominations.
     */
    protected void initActivity() {
        Log.i("listDenomination",giftType.cardTypeCode+"ss----");
        ((TextView) findViewById(R.id.txt_desc)).setText(giftType.cardTypeDesc);
        try {
            // A DbException is only logged. listDenomination then stays null and the empty check
            // below handles it.
            listDenomination = GiftManager.getInstance(mContext).getDenomination(giftType.cardTypeCode, this);
            Log.i("listDenomination",  "wwwwwwww222" +new Gson().toJson(listDenomination));
        } catch (DbException e) {
            	Log.i("listDenomination",  "eeeeeeeeeeeeeeeeeee");
            LogX.d(TAG, e.toString());
        }
        Log.i("listDenomination",  "111eeeee");
        // Null and empty are treated alike: a toast, then finish, then a return, so nothing below
        // reads the list.
        if (listDenomination == null || listDenomination.size() == 0) {
            Toast.makeText(this, getString(R.string.data_sync_not_well), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Sorting must come before the default search, because currentMoneyIndex and the stepping
        // buttons all rely on this order: Sort ascending, then denomination ascending.
        Collections.sort(listDenomination, comp);
        // The amount field is read-only. Its text changes only through the denomination buttons
        // and the setup code below.
        mGiftAmount.setEnabled(false);
        mTxtPrice.setText(giftType.defaultValue);
        // Both denomination buttons start enabled. The default search and the single-entry check
        // below disable whichever end applies.
        controlBtnAddStyle(mBplus, 1);
        controlBtnMinusStyle(mBminus, 1);
        // 获取默认 金额
        for (int i = 0; i < listDenomination.size(); i++) {
            GiftDenomination money = listDenomination.get(i);
            if (money.isDefault == 1) {
                currentMoneyIndex = i;
                maxBuyCount = money.maxBuyCount;
                if (i == 0)
                    controlBtnMinusStyle(mBminus, 0);
                else if (i == listDenomination.size() - 1)
                    controlBtnAddStyle(mBplus, 0);
                // A limit of 1 means the quantity can never rise above 1, so the quantity plus
                // button is turned off.
                if (maxBuyCount == 1)
                    controlBtnAddStyle(mVNumPlus, 0);
                break;
            }
        }
        // With exactly one denomination neither stepping button can move the selection, so both
        // are disabled whatever the loop above did.
        if(listDenomination.size()==1){
            controlBtnAddStyle(mBplus, 0);
            controlBtnMinusStyle(mBminus, 0);
        }
        // Mode 1 hides the list and shows denominations as a grid.
        if (giftType.displayMode == 1) {
            lv_voucher_list = (ListView) findViewById(R.id.lv_voucher_list);
            lv_voucher_list.setVisibility(View.GONE);
            dealDisplayMode1();
        }else if(giftType.displayMode ==3){
            findViewById(R.id.r_selamount).setVisibility(View.GONE);
            findViewById(R.id.lin_list).setVisibility(View.GONE);
            findViewById(R.id.rl_count).setVisibility(View.GONE);
            lv_voucher_list = (ListView) findViewById(R.id.lv_voucher_list);
            myModelAdapter = new ModelAdapter();
            lv_voucher_list.setAdapter(myModelAdapter);
            // Must run after setAdapter because it measures rows through the adapter. Each
            // measured row goes through getView, which sets its entry's isDefault to 0. From here
            // on, isDefault holds that row's chosen count, starting at zero.
            setListViewHeightBasedOnChildren();
            Log.i("listDenomination", "mode==3");
        } else {
            if (listDenomination.size() == 1) {
                lv_voucher_list = (ListView) findViewById(R.id.lv_voucher_list);
                lv_voucher_list.setVisibility(View.GONE);
                findViewById(R.id.r_selamount).setVisibility(View.GONE);
            }
            mGiftAmount.setText(giftType.defaultValue);
        }
        AppConfig.initWebView(this, webview_tip, false);
        webview_tip.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {
                // INVISIBLE hides the bar but keeps its space in the layout.
                if (progress == 100) {
                    progressBar1.setVisibility(View.INVISIBLE);
                } else {
                    progressBar1.setVisibility(View.VISIBLE);
                    progressBar1.setProgress(progress);
                }
            }
        });
        // A null or empty reminderUrl falls back to the server's note page for this card type
        // code.
        if(TextUtils.isEmpty(giftType.reminderUrl)){
            webview_tip.loadUrl(ServerInfo.SERVER_URL_PATH+"/note.aspx?businessType=7&navid="+giftType.cardTypeCode);
        }else{
            webview_tip.loadUrl(giftType.reminderUrl);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the quantity field from holding focus when the screen comes back.
        mEditNum.clearFocus();
    }


    /**
     * Sets up display mode 1. Denominations appear in a grid, and tapping a cell selects that
     * denomination and resets the quantity to 1.
     */
    private void dealDisplayMode1() {
        findViewById(R.id.r_selamount).setVisibility(View.GONE);
        MyGridView moneyGv = (MyGridView) findViewById(R.id.moneylist);

        // The grid container is shown only when there is more than one denomination to choose
        // from.
        if (listDenomination.size() == 1)
            findViewById(R.id.lin_list).setVisibility(View.GONE);
        else
            findViewById(R.id.lin_list).setVisibility(View.VISIBLE);
        mMountAdapter = new MountAdapter();
        moneyGv.setHaveScrollbar(false);
        moneyGv.setAdapter(mMountAdapter);
        moneyGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Tapping the cell that is already selected changes nothing, so the typed quantity
                // is kept.
                if (currentMoneyIndex == position)
                    return;
                mEditNum.clearFocus();
                InputMethodManager imm = (InputMethodManager) itemView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden only when the input method manager reports that it is
                // active.
                if (imm.isActive())
                    imm.hideSoftInputFromWindow(itemView.getApplicationWindowToken(), 0);
                currentMoneyIndex = position;
                maxBuyCount = listDenomination.get(currentMoneyIndex).maxBuyCount;
                // Each new denomination starts at quantity 1. That is why the quantity minus
                // button is disabled and the plus button depends on the new maxBuyCount.
                mEditNum.setText("1");
                mTxtPrice.setText(listDenomination.get(currentMoneyIndex).denomination);
                // The grid highlights by currentMoneyIndex, so it has to be repainted after the
                // index changes.
                mMountAdapter.notifyDataSetChanged();
                controlBtnMinusStyle(mVNumMinus, 0);
                if (maxBuyCount == 1)
                    controlBtnAddStyle(mVNumPlus, 0);
                else
                    controlBtnAddStyle(mVNumPlus, 1);

            }
        });
    }

    /**
     * 控制增加按钮的样式
     *
     * @param v
     * @param flag
     */
    private void controlBtnAddStyle(View v, int flag) {
        // Only a flag of 1 enables the button and gives it the enabled drawable. Any other value
        // disables it.
        if (flag == 1) {
            v.setBackgroundResource(R.drawable.mall_add_enable);
            v.setEnabled(true);
        } else {
            v.setBackgroundResource(R.drawable.mall_add);
            v.setEnabled(false);
        }
    }

    /**
     * 控制减少按钮的样式
     *
     * @param v
     * @param flag
     */
    private void controlBtnMinusStyle(View v, int flag) {
        // Only a flag of 1 enables the button. Any other value disables it and sets the plain
        // drawable.
        if (flag == 1) {
            v.setBackgroundResource(R.drawable.mall_del_enable);
            v.setEnabled(true);
        } else {
            v.setBackgroundResource(R.drawable.mall_del);
            v.setEnabled(false);
        }
    }

    /**
     * b_minus1 and b_plus1 change the quantity within 1 to maxBuyCount. b_minus and b_plus move
     * through the sorted denominations, and btn_purchase starts the order for the display mode.
     * Branches that return early skip the closing super.onClick, and only paths that end in break
     * reach it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_minus1: {
                controlBtnAddStyle(mVNumPlus, 1);
                // An empty quantity field is reset to 1 and nothing else happens.
                if (StringUtil.isEmpty(mEditNum.getText().toString())) {
                    mEditNum.setText("1");
                    mEditNum.setSelection(mEditNum.getText().length());
                    return;
                }
                // For example, "5" becomes 4 and stays. "2" becomes 1, which the check below pins
                // to 1 and disables minus. "12" with a limit of 10 becomes 11, which is clamped to
                // 10 and disables plus.
                int count = Integer.parseInt(mEditNum.getText().toString()) - 1;
                mEditNum.setText(count + "");
                mEditNum.setSelection(mEditNum.getText().length());
                if (count <= 1) {
                    mEditNum.setText("1");
                    mEditNum.setSelection(mEditNum.getText().length());
                    controlBtnMinusStyle(v, 0);
                    return;
                }
                if (count > maxBuyCount) {
                    mEditNum.setText("" + maxBuyCount);
                    mEditNum.setSelection(mEditNum.getText().length());
                    controlBtnAddStyle(mVNumPlus, 0);
                    return;
                }
                break;
            }
            case R.id.b_plus1: {
                controlBtnMinusStyle(mVNumMinus, 1);
                // An empty field becomes 1, and minus is disabled again because 1 is the floor.
                if (StringUtil.isEmpty(mEditNum.getText().toString())) {
                    mEditNum.setText("1");
                    controlBtnMinusStyle(mVNumMinus, 0);
                    mEditNum.setSelection(mEditNum.getText().length());
                    return;
                }
                // For example, with a limit of 3, "2" becomes 3, which reaches the limit, so 3 is
                // shown and plus is disabled.
                int count = Integer.parseInt(mEditNum.getText().toString()) + 1;
                mEditNum.setText(count + "");
                mEditNum.setSelection(mEditNum.getText().length());
                if (count >= maxBuyCount) {
                    controlBtnAddStyle(mVNumPlus, 0);
                    mEditNum.setText(maxBuyCount + "");
                    mEditNum.setSelection(mEditNum.getText().length());
                    return;
                }
                break;
            }
            case R.id.b_minus:
                // At index 0 there is no smaller denomination, so the click does nothing.
                if (currentMoneyIndex < 1)
                    break;
                mEditNum.clearFocus();
                // The pre-decrement moves the selection first, so the amount, the price and
                // maxBuyCount below all come from the new entry.
                mGiftAmount.setText(listDenomination.get(--currentMoneyIndex).denomination);
                mTxtPrice.setText(listDenomination.get(currentMoneyIndex).denomination);
                maxBuyCount = listDenomination.get(currentMoneyIndex).maxBuyCount;
                // Changing denomination resets the quantity to 1, so the quantity minus button is
                // disabled.
                mEditNum.setText("1");
                mEditNum.setSelection(mEditNum.getText().length());
                controlBtnMinusStyle(mVNumMinus, 0);
                if (maxBuyCount == 1)
                    controlBtnAddStyle(mVNumPlus, 0);
                else
                    controlBtnAddStyle(mVNumPlus, 1);
                // After moving down, a larger denomination always exists, so the denomination plus
                // button is enabled again.
                controlBtnAddStyle(mBplus, 1);
                if (currentMoneyIndex == 0)
                    controlBtnMinusStyle(mBminus, 0);
                break;
            case R.id.b_plus:
                // At the last index there is no larger denomination, so the click does nothing.
                if (currentMoneyIndex >= listDenomination.size() - 1) {
                    break;
                }
                mEditNum.clearFocus();
                // The pre-increment moves the selection before maxBuyCount, the price and the
                // amount are read.
                maxBuyCount = listDenomination.get(++currentMoneyIndex).maxBuyCount;
                mTxtPrice.setText(listDenomination.get(currentMoneyIndex).denomination);
                mGiftAmount.setText(listDenomination.get(currentMoneyIndex).denomination);
                mEditNum.setText("1");

                mEditNum.setSelection(mEditNum.getText().length());
                // The service fee is recomputed from the amount text just set. For example, "100"
                // is passed as 100.0.
                mAladuiManager.setServiceFee(Float.parseFloat(mGiftAmount.getText().toString()));
                controlBtnMinusStyle(mVNumMinus, 0);
                if (maxBuyCount == 1)
                    controlBtnAddStyle(mVNumPlus, 0);
                else
                    controlBtnAddStyle(mVNumPlus, 1);
                // After moving up, a smaller denomination always exists, so the denomination minus
                // button is enabled again.
                controlBtnMinusStyle(mBminus, 1);
                if (currentMoneyIndex == listDenomination.size() - 1)
                    controlBtnAddStyle(mBplus, 0);
                break;
            case R.id.b_selName:
                ContactsTask();
                break;
            case R.id.btn_purchase:
                // Mode 3 orders the per-row counts through MyHandleVoucherTask. Every other mode
                // orders one denomination, with isSendGift set to 1.
                if (giftType.displayMode == 3)
                    createOrder3();
                else
                    createOrder(1);
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    private void createOrder3() {
        // The field is replaced before the task starts, so the task's success callback completes
        // this same order object.
        giftOrder = new GiftOrder();
        giftOrder.giftCardTypeCode = giftType.cardTypeCode; // 礼品卡编号
        try {
            // The unit value is giftType.defaultValue, not a selected denomination. If that value
            // or the quantity text does not parse, the method returns without sending anything.
            giftOrder.giftDenamination = Float.parseFloat(giftType.defaultValue);
            giftOrder.giftActualMoney = giftOrder.giftDenamination;
            giftOrder.buyCount = Integer.parseInt(mEditNum.getText().toString());
        } catch (Exception e) {
            return;
        }
        Log.i("modesVVV", giftOrder.giftDenamination + "--" + giftOrder.giftActualMoney + "===" + giftOrder.buyCount);

        giftOrder.giftPresentDestination = "";// 赠送目的地
        giftOrder.giftReceiverName = "";// 接收方姓名
        giftOrder.giftPresentWishes = "";// 赠送祝福语
        giftOrder.orderType = "gift";
        giftOrder.giftPresenterMobile = FusionField.user.getMobile();// 赠送方手机号码
        giftOrder.giftPresenterName = FusionField.user.getNickName();// 赠送方姓名或昵称
        giftOrder.giftPresentMethod = 0;// 赠送方式:0手机；1非手机
        // Only the date is kept, and the receive time is set equal to the present time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        Date d1 = new Date();
        giftOrder.giftPresentTime = sdf.format(d1);// 赠送时间
        giftOrder.giftReceiveTime = giftOrder.giftPresentTime;// 收货时间
        MyHandleVoucherTask myHandleVoucherTask = new MyHandleVoucherTask();
        // The buy detail is built in the background. onPostExecute then sends the request on the
        // main thread.
        myHandleVoucherTask.execute();
    }

    /**
     * 初始化监听
     */
    @Override
    protected void initWidgetEvent() {
        // Uses mBminus and mBplus, which initWidgetProperty assigns, so it must run after that
        // method. The quantity minus button starts disabled.
        super.initWidgetEvent();
        mBminus.setOnClickListener(this);
        mBplus.setOnClickListener(this);
        mVNumPlus = findViewById(R.id.b_plus1);
        mVNumMinus = findViewById(R.id.b_minus1);
        mVNumPlus.setOnClickListener(this);
        mVNumMinus.setOnClickListener(this);
        mVNumMinus.setEnabled(false);
        findViewById(R.id.btn_purchase).setOnClickListener(this);
    }

    @Override
    protected void initWidgetProperty() {
        // Looks up the views that initActivity and initWidgetEvent use, and sets the title label.
        super.initWidgetProperty();
        mServiceTitle.setText("商品");
        mBminus = (Button) findViewById(R.id.b_minus);// "-" 面额
        mBplus = (Button) findViewById(R.id.b_plus);// "+" 面额
        mGiftAmount = (EditText) findViewById(R.id.e_amount);// 礼品金额
        webview_tip=(WebView) findViewById(R.id.webview_tip);
    }

    /**
     * The order being built. createOrder and createOrder3 replace it on each purchase, and the
     * success callbacks fill it from the reply before it is passed to PayConfirmActivity.
     */
    GiftOrder giftOrder;

    /**
     * 创建订单
     */
    private void createOrder(int isSendGift) {

        // Builds the order from the selected amount and quantity and sends it. On success it
        // overwrites the order with the server's figures, picks a shipping address and opens
        // PayConfirmActivity.
        giftOrder = new GiftOrder();
        giftOrder.giftCardTypeCode = giftType.cardTypeCode; // 礼品卡编号
        // Mode 0 takes the amount from the field. Any other mode takes the selected entry from
        // listDenomination.
        if (giftType.displayMode == 0) {
            giftOrder.giftDenamination = Float.parseFloat(mGiftAmount.getText().toString());
            giftOrder.giftActualMoney = giftOrder.giftDenamination;
        } else {
            giftOrder.giftDenamination = Float.parseFloat(listDenomination.get(currentMoneyIndex).denomination);
            giftOrder.giftActualMoney = giftOrder.giftDenamination;
        }
        // Only the quantity parse is guarded. If it fails, the method returns before any request,
        // leaving giftOrder only partly filled.
        try {
            giftOrder.buyCount = Integer.parseInt(mEditNum.getText().toString());
        } catch (Exception e) {
            return;
        }

        giftOrder.giftPresentDestination = "";// 赠送目的地
        giftOrder.giftReceiverName = "";// 接收方姓名
        giftOrder.giftPresentWishes = "";// 赠送祝福语
        giftOrder.orderType = "gift";
        giftOrder.giftPresenterMobile = FusionField.user.getMobile();// 赠送方手机号码
        giftOrder.giftPresenterName = FusionField.user.getNickName();// 赠送方姓名或昵称
        giftOrder.giftPresentMethod = 0;// 赠送方式:0手机；1非手机
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINESE);
        Date d1 = new Date();
        giftOrder.giftPresentTime = sdf.format(d1);// 赠送时间
        giftOrder.giftReceiveTime = giftOrder.giftPresentTime;// 收货时间
        giftOrder.isSendGift = isSendGift;
        // 请求创建 兑换券的参数
        HttpRequestParam param = GiftManager.getInstance(mContext).createGiftOrder_V33_requestParam(giftOrder);
        showProgressDialog();
        SysalioHttpUtil.getInstance(mContext).sendHttpRequest(param, new IHttpRequestCallBack() {

            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                // The isFinishing check keeps a reply that arrives after the screen starts closing
                // from opening the next page.
                if (!analyzeAsyncResultCode(resultCode, response))
                    return;
                if (isFinishing()) return;
                JsonResponse jsonResponse = response.getResponseContent();
                // 处理成功请求
                giftOrder.orderNumber = jsonResponse.getBodyField("OrderNumber");
                giftOrder.orderBarCode = jsonResponse.getBodyField("Barcode");
                giftOrder.orderCreateTime = jsonResponse.getBodyField("CreatedOn");
                giftOrder.orderExpireTime = jsonResponse.getBodyField("ExpireTime");
                // GiveAmount feeds the actual money, the denomination and the order price alike.
                // For example, "100.00" sets all three to 100.0.
                giftOrder.giftActualMoney = Float.parseFloat(jsonResponse.getBodyField("GiveAmount"));

                giftOrder.giftAmount = GIFT_AMOUNT;
                giftOrder.giftOrderGuid = jsonResponse.getBodyField("OrderID");
                giftOrder.giftDenamination = Float.parseFloat(jsonResponse.getBodyField("GiveAmount"));
                giftOrder.orderPrice = Float.parseFloat(jsonResponse.getBodyField("GiveAmount"));
                giftOrder.rechargeFeeList = jsonResponse.getBodyArray("PayTypeFeeList").toString();
                giftOrder.orderPayMode = Integer.valueOf(jsonResponse.getBodyField("PayType"));
                giftOrder.serviceFee = Float.parseFloat(jsonResponse.getBodyField("BussinessFee"));
                giftOrder.transactionRecordId = jsonResponse.getBodyField("TransactionRecordId");
                // 阿拉兑可用金额
                giftOrder.availableAladuiMoney = jsonResponse.getBodyField("availableMoney");
                giftOrder.aladui = response.getResponseContent().getBodyField("AladuiVouchers");
                // 阿拉兑支付的金额
                giftOrder.aladuiPay = Float.parseFloat(jsonResponse.getBodyField("AlaDuiMoney"));
                giftOrder.unitPrice = jsonResponse.getBodyField("UnitPrice");
                giftOrder.orderTitle = jsonResponse.getBodyField("OrderName");
                giftOrder.buyCount = Integer.parseInt(jsonResponse.getBodyField("BuyCount"));
                // 解析收货地址，优先取默认地址，否则取第一个
                List<ShippingAddress> listAddress = JSON.parseArray(jsonResponse.getBodyArray("listRecipients").toString(), ShippingAddress.class);
                // Starts as an empty ShippingAddress, so an empty address list leaves it empty.
                // The first entry marked "1" wins. If none is marked, the last pass takes entry 0.
                // For example, with three addresses and none default, entry 0 is taken when i
                // reaches 2.
                ShippingAddress sa = new ShippingAddress();
                for (int i = 0; i < listAddress.size(); i++) {
                    if (listAddress.get(i).getIsDefault().equals("1")) {
                        sa = listAddress.get(i);
                        break;
                    } else {
                        if (i == listAddress.size() - 1) {
                            sa = listAddress.get(0);
                        }
                    }
                }
                Bundle bundle = new Bundle();
                // The address is added to the bundle only for gift category 3.
                if (giftType.giftCategory == 3)
                    bundle.putParcelable("address", sa);
                bundle.putSerializable("order", giftOrder);
                bundle.putSerializable("giftType", giftType);
                jumpToPage(PayConfirmActivity.class, bundle);
            }

            @Override
            public void onFailed(HttpException error, String msg) {
                // On failure the message is shown and the progress indicator is dismissed.
                showToast(msg);
                dismissProgressBar();
            }
        });
    }

    /**
     * Sends a display mode 3 order. doInBackground turns the per-row counts held in isDefault into
     * a JSON buy detail. onPostExecute sends it as a "creategiftorder_v337" request and, on
     * success, opens PayConfirmActivity.
     */
    private class MyHandleVoucherTask extends AsyncTask<JSONArray, Void, String> {

        @Override
        protected String doInBackground(JSONArray... params) {
            Log.i("modesVVV", "doInBackground===");
            JSONArray denomination = new JSONArray();
            for (int i = 0; i < listDenomination.size(); i++) {
            	Log.i("doinback", listDenomination.get(i).isDefault+"<---"+i);
                // Only rows with a positive count are included, each as a DenominationID and
                // BuyCount pair. For example, counts 0, 2 and 1 give two objects. If a put fails,
                // the object is still appended with whatever keys it already has.
                if (listDenomination.get(i).isDefault > 0) {

                    JSONObject jobj = new JSONObject();
                    try {
                        jobj.put("DenominationID", listDenomination.get(i).denominationId);
                        jobj.put("BuyCount", listDenomination.get(i).isDefault);

                    } catch (Exception e) {
                    }
                    denomination.put(jobj);
                }
            }
            return denomination.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.i("modesVVV", "onPostExecute===" + result);
            Log.i("modesVVV", "str---" + result);
            // An empty selection serializes as "[]", which is shorter than five characters, so the
            // user is asked to choose a quantity. Any single object makes the string longer than
            // that.
            if (result.length() < 5) {
                showToast("请选择购买数量", true, "提示");
                return;
            }

            Log.i("modesVVV", "str---" + result);
            // The buy detail goes under "buydetail", along with the user's udid, member id and the
            // card type code.
            HttpRequestParam param = new HttpRequestParam("creategiftorder_v337");
            param.addParam("udid", FusionField.user.getUdid());
            param.addParam("memberid", FusionField.user.getMemberID());
            param.addParam("cardtype", giftType.cardTypeCode);// 礼品卡编号
            param.addParam("buydetail", result);
            showProgressDialog();
            SysalioHttpUtil.getInstance(mContext).sendHttpRequest(param, new IHttpRequestCallBack() {

                @Override
                public void onSuccessd(int resultCode, AlaResponse response) {
                    if (!analyzeAsyncResultCode(resultCode, response))
                        return;

                    JsonResponse jsonResponse = response.getResponseContent();
                    // Only a result code of "0000" fills the order and moves on. Any other code
                    // leaves the screen as it is.
                    if (jsonResponse.getResultCode().equals("0000")) {
                        // 处理成功请求
                        giftOrder.orderNumber = jsonResponse.getBodyField("OrderNumber");
                        giftOrder.orderBarCode = jsonResponse.getBodyField("Barcode");
                        giftOrder.orderCreateTime = jsonResponse.getBodyField("CreatedOn");
                        giftOrder.orderExpireTime = jsonResponse.getBodyField("ExpireTime");

                        giftOrder.giftAmount = GIFT_AMOUNT;
                        giftOrder.giftOrderGuid = jsonResponse.getBodyField("OrderID");
                        giftOrder.rechargeFeeList = jsonResponse.getBodyArray("PayTypeFeeList").toString();
                        giftOrder.orderPayMode = Integer.valueOf(jsonResponse.getBodyField("PayType"));
                        giftOrder.serviceFee = Float.parseFloat(jsonResponse.getBodyField("BussinessFee"));
                        giftOrder.transactionRecordId = jsonResponse.getBodyField("TransactionRecordId");
                        // 阿拉兑可用金额
                        giftOrder.availableAladuiMoney = jsonResponse.getBodyField("availableMoney");
                        giftOrder.aladui = response.getResponseContent().getBodyField("AladuiVouchers");
                        // 阿拉兑支付的金额
                        giftOrder.aladuiPay = Float.parseFloat(jsonResponse.getBodyField("AlaDuiMoney"));
                        giftOrder.orderTitle = jsonResponse.getBodyField("OrderName");
                        // TotalProductAmount is parsed as a whole number and stored in the float
                        // field. For example, "150" becomes 150.0.
                        giftOrder.giftDenamination = Integer.parseInt(jsonResponse.getBodyField("TotalProductAmount"));
                        // 解析收货地址，优先取默认地址，否则取第一个
                        List<ShippingAddress> listAddress = JSON.parseArray(jsonResponse.getBodyArray("listRecipients").toString(), ShippingAddress.class);
                        // Uses the same address choice as createOrder: the first default entry,
                        // otherwise entry 0, otherwise an empty address.
                        ShippingAddress sa = new ShippingAddress();
                        for (int i = 0; i < listAddress.size(); i++) {
                            if (listAddress.get(i).getIsDefault().equals("1")) {
                                sa = listAddress.get(i);
                                break;
                            } else {
                                if (i == listAddress.size() - 1) {
                                    sa = listAddress.get(0);
                                }
                            }
                        }
                        Bundle bundle = new Bundle();
                        if (giftType.giftCategory == 3)
                            bundle.putParcelable("address", sa);
                        bundle.putSerializable("order", giftOrder);
                        bundle.putSerializable("giftType", giftType);
                        // The server's per-denomination purchase details are passed on as a JSON
                        // string.
                        bundle.putString("UserBuyDetails",jsonResponse.getBodyArray("UserBuyDetails").toString());
                        jumpToPage(PayConfirmActivity.class, bundle);
                    }
                }

                @Override
                public void onFailed(HttpException error, String msg) {
                    showToast(msg);
                    dismissProgressBar();
                }
            });
        }

    }

    // 获取列表中选中的面额及购买数量
    private JSONArray getSelectTickItem() {
        // Reads the count field of each child row and pairs child i with listDenomination entry i.
        // Rows whose count is 0 are left out. For example, rows showing 0 and 3 give one object
        // with BuyCount 3.
        JSONArray denomination = new JSONArray();
        int listc = lv_voucher_list.getCount();
        Log.i("modesVVV", "listc===" + listc);
        for (int i = 0; i < listc; i++) {
            Log.i("modesVVV", "i===" + i);
            EditText edit_num = (EditText) lv_voucher_list.getChildAt(i).findViewById(R.id.edit_num_list);
            int num = Integer.parseInt(edit_num.getText().toString());
            if (num != 0) {

                Log.i("modesVVV", listDenomination.get(i).denominationId + "--" + num);

                JSONObject jobj = new JSONObject();
                try {
                    jobj.put("DenominationID", listDenomination.get(i).denominationId);
                    jobj.put("BuyCount", num);

                } catch (Exception e) {
                }
                denomination.put(jobj);
            }
        }
        Log.i("modesVVV", "getSelectTickItem" + denomination.toString());


        return denomination;
    }

    // 礼品卡排序 首先按照 Sort 升序 排列，如果Sort相同，按照 denomination 升序排列
    Comparator comp = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            // Both arguments are cast to GiftDenomination, so the list must hold only that type.
            GiftDenomination first = (GiftDenomination) o1;
            GiftDenomination second = (GiftDenomination) o2;
            try {

                // Both keys compare as numbers, not strings. With equal Sort, "50" comes before
                // "100", although as text "100" would sort first, and "50.5" sorts between them.
                if (Integer.valueOf(first.Sort) < Integer.valueOf(second.Sort))
                    return -1;
                else if (first.Sort == second.Sort) {
                    return Double.compare(Double.parseDouble(first.denomination), Double.parseDouble(second.denomination));
                } else if (Integer.valueOf(first.Sort) > Integer.valueOf(second.Sort)) {
                    return 1;
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
                // A denomination that is not a number makes the pair compare as 1, so the first
                // argument is placed after the second.
                return 1;
            }
            return 0;
        }
    };

    /**
     * Grid adapter for display mode 1. Each cell shows a denomination with the currency prefix,
     * and the cell at currentMoneyIndex gets the highlighted background. getItemId returns 0 for
     * every cell.
     */
    private class MountAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public MountAdapter() {
            this.mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return listDenomination.size();
        }

        // 获取指定位置的面额
        @Override
        public GiftDenomination getItem(int position) {
            return listDenomination.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled cells keep their ViewHolder in the tag, so the text view is looked up only
            // once per inflated cell.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.activity_money_item, null);
                holder.textView = (TextView) convertView.findViewById(R.id.textmoney);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GiftDenomination money = listDenomination.get(position);
            // 显示固定金额
            holder.textView.setText(getString(R.string.rmb) + money.denomination);
            // The background is set on every bind because a recycled cell may have been
            // highlighted for another position.
            if (currentMoneyIndex == position) {
                holder.textView.setBackgroundResource(R.drawable.m_on_bg1);
            } else {
                holder.textView.setBackgroundResource(R.drawable.m_area_bg2);
            }
            return convertView;
        }

    }

    /**
     * Holds the single text view of a grid cell.
     */
    static class ViewHolder {
        TextView textView;
    }

    /**
     * Holds the views of a mode 3 row: its name, its amount, its two buttons and its count field.
     */
    static class ViewHolders {
        TextView tv_name;
        TextView tv_money;
        Button b_plus1;
        Button b_minus1;
        EditText edit_num;
    }

    /**
     * Row adapter for display mode 3. Each row shows a denomination's name and amount with its own
     * plus, minus and count field. The buttons write the count into that entry's isDefault,
     * clamped to 0 to maxBuyCount.
     */
    private class ModelAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public ModelAdapter() {
            this.mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return listDenomination.size();
        }

        // 获取指定位置的面额
        @Override
        public GiftDenomination getItem(int position) {
            return listDenomination.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolders holder;
            if (convertView == null) {
                holder = new ViewHolders();
                convertView = mInflater.inflate(R.layout.displaymode_item, null);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
                holder.b_minus1 = (Button) convertView.findViewById(R.id.b_minus1);
                holder.b_plus1 = (Button) convertView.findViewById(R.id.b_plus1);
                holder.edit_num = ((EditText) convertView.findViewById(R.id.edit_num_list));
                // Each button's plain tag is the row's count field, and its partner button is
                // stored under the other button's id. A click handler can then reach both from the
                // clicked view alone.
                holder.b_plus1.setTag(holder.edit_num);
                holder.b_plus1.setTag(R.id.b_minus1, holder.b_minus1);
                holder.b_minus1.setTag(holder.edit_num);
                holder.b_minus1.setTag(R.id.b_plus1, holder.b_plus1);
                holder.edit_num.setTag(R.id.b_plus1, holder.b_plus1);
                holder.edit_num.setTag(R.id.b_minus1, holder.b_minus1);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolders) convertView.getTag();
            }
            // Listeners are set on every bind, so position always refers to the row currently
            // shown in this view.
            holder.b_plus1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    EditText edit_num = (EditText) v.getTag();
                    Button b = (Button) v.getTag(R.id.b_minus1);
                    controlBtnMinusStyle(b, 1);
                    // An empty field becomes 1 and minus is disabled, but isDefault is not changed
                    // on this path.
                    if (StringUtil.isEmpty(edit_num.getText().toString())) {
                        edit_num.setText("1");
                        controlBtnMinusStyle(b, 0);
                        edit_num.setSelection(edit_num.getText().length());
                    } else {
                        int count = Integer.parseInt(edit_num.getText().toString()) + 1;
                        edit_num.setText(count + "");
                        listDenomination.get(position).isDefault = count;
                        edit_num.setSelection(edit_num.getText().length());
                        // For example, with a limit of 2, "1" becomes 2, which reaches the limit,
                        // so plus is disabled and isDefault is 2.
                        if (count >= listDenomination.get(position).maxBuyCount) {
                            controlBtnAddStyle(v, 0);
                            edit_num.setText(listDenomination.get(position).maxBuyCount + "");
                            edit_num.setSelection(edit_num.getText().length());
                            listDenomination.get(position).isDefault = listDenomination.get(position).maxBuyCount;
                        }
                    }

                }
            });
            holder.b_minus1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    EditText edit_num = (EditText) v.getTag();
                    Button b = (Button) v.getTag(R.id.b_plus1);
                    controlBtnAddStyle(b, 1);
                    // An empty field becomes "1" without touching isDefault.
                    if (StringUtil.isEmpty(edit_num.getText().toString())) {
                        edit_num.setText("1");
                        edit_num.setSelection(edit_num.getText().length());
                    } else {
                        int count = Integer.parseInt(edit_num.getText().toString()) - 1;
                        edit_num.setText(count + "");
                        listDenomination.get(position).isDefault = count;
                        edit_num.setSelection(edit_num.getText().length());
                        // For example, "1" becomes 0, so isDefault is set to 0 and the row's minus
                        // button is disabled.
                        if (count <= 0) {
                            listDenomination.get(position).isDefault = 0;
                            edit_num.setText("0");
                            edit_num.setSelection(edit_num.getText().length());
                            controlBtnMinusStyle(v, 0);

                        } else if (count > listDenomination.get(position).maxBuyCount) {
                            edit_num.setText(listDenomination.get(position).maxBuyCount + "");
                            listDenomination.get(position).isDefault = listDenomination.get(position).maxBuyCount;
                            edit_num.setSelection(edit_num.getText().length());
                            controlBtnAddStyle(b, 0);
                        }
                    }

                }
            });

            EditText edit_num = holder.edit_num;
            GiftDenomination money = listDenomination.get(position);
            // Each bind sets this entry's count to 0. A count recorded by the buttons lasts only
            // until the row is bound again.
            listDenomination.get(position).isDefault =0;
            holder.tv_name.setText(money.DenominationName);

            // 显示固定金额
            holder.tv_money.setText(getString(R.string.rmb) + money.denomination);
            return convertView;
        }

    }

    // 重新计算listview的高度
    public void setListViewHeightBasedOnChildren() {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = lv_voucher_list.getAdapter();
        // Without an adapter the list height is left as it is.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // Each row is built fresh with no recycled view and measured with unspecified width
            // and height, so it takes its natural height.
            View listItem = listAdapter.getView(i, null, lv_voucher_list);
            listItem.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        // 获取listview的布局参数
        ViewGroup.LayoutParams params = lv_voucher_list.getLayoutParams();
        // For example, three rows of 60 pixels with a 2-pixel divider give 180 + 2 × 2 = 184.
        params.height = totalHeight + (lv_voucher_list.getDividerHeight() * (listAdapter.getCount() - 1));
        // 设置listview重置的高度
        lv_voucher_list.setLayoutParams(params);
    }


}
