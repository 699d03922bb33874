/*
 * Shows a recharge screen for one GiftType passed in the starting intent. The user picks a face
 * value and a count and enters a target, either a phone number or free account text; the screen
 * then creates an order on the server and opens the payment confirmation screen with the result.
 * onCreate wires the views, then initActivity loads the denominations for the card type from
 * GiftManager, sorts them by value, picks the default one, and offers either a minus/plus stepper
 * or a grid (display mode 1) for choosing. currentMoneyIndex and maxBuyCount are the shared
 * selection state: the stepper handlers, the grid click listener, the adapter and createOrder all
 * read or write them, and each change of face value resets the count to 1 and updates the service
 * fee through AladuiManager. The purchase button validates the target and calls createOrder, whose
 * HTTP callback fills the GiftOrder from the response before navigating, while a floating button
 * laid over the screen opens a navigation popup.
 */
package com.sysalio.ui.gift;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sysalio.entity.GiftDenomination;
import com.sysalio.entity.GiftOrder;
import com.sysalio.entity.GiftType;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.ShippingAddress;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.RedirectPage;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.logic.manager.GiftManager;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.AladuiManager;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.ui.recharge.RechargeBaseActivity;
import com.sysalio.ui.user.LoginActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.AppConfig;
import com.sysalio.util.AppManager;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.KeyboardChangeListener;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.MyGridView;
import com.sysalio.view.NavigationControlBar;
import com.sysalio.view.PhoneNumFormatTextWatcher;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Relies on members inherited from RechargeBaseActivity (mLoginMobile, mRechargeManager, mNavBar,
 * mServiceTitle, isNotification, showControlBar, ContactsTask, jumpToPage and the progress and
 * toast helpers), and receives widget clicks through its own onClick, which forwards to the base
 * class.
 */
public class RechargeActivity extends RechargeBaseActivity {

    /**
     * Read from the "giftinfo" intent extra in onCreate; its RechargeObjectType, displayMode and
     * giftCategory decide which input sections are shown, how a denomination is chosen and how the
     * order is priced.
     */
    GiftType giftType;
    AladuiManager mAladuiManager;// 阿拉券管理类
    private final static int REQUEST_CONTACT = 1;
    /**
     * Filled by initActivity and sorted ascending by numeric value, so the stepper can treat index
     * 0 as the smallest and the last index as the largest face value.
     */
    List<GiftDenomination> listDenomination = null;// 面值类表
    /**
     * Index of the selected entry in listDenomination; the stepper, the grid, the adapter
     * highlight and createOrder all use it, so it must stay within 0..size-1.
     */
    int currentMoneyIndex = 0;
    private String TAG = "Activity";
    private EditText mGiftAmount;
    private EditText mEditNum;// 礼品数量输入框
    private EditText mGranterPhoneNumEditText;// 手机号码输入框
    private EditText txtmoney;
    private ImageButton jyk_del;
    /**
     * Constant 1 that the success callback copies into giftOrder.giftAmount; the number of cards
     * bought travels separately in buyCount.
     */
    private int GIFT_AMOUNT = 1;
    private Button mBminus;// 减按钮
    private Button mBplus;// 加按钮
    private MountAdapter mMountAdapter;// 金额示配置器
    private int displayMode;
    private TextView mTxtPrice;// 价钱
    private TextView charge_name;// 输入手机号，加油卡
    private TextView charge_name_jyk;// 输入手机号，加油卡
    private ImageButton mIsel;
    /**
     * Assigned in initWidgetEvent, not in onCreate, so they are non-null only after that override
     * has run.
     */
    View mVNumPlus;// 数量加
    View mVNumMinus;// 数量减
    private Context mContext;
    /**
     * Upper bound for the count field, taken from the selected denomination; a value of 1 disables
     * the count plus button right away.
     */
    private int maxBuyCount = 1;

    private RelativeLayout r_number;
    private LinearLayout l_jyk;
    private LinearLayout l_linearPhone;
    private RelativeLayout r_selamount;
    private WebView webview_tip;
    private ProgressBar progressBar1;
    /**
     * Rebuilt on each purchase click and then filled further by createOrder and its HTTP callback
     * before it is passed to the payment screen.
     */
    GiftOrder giftOrder;
    /**
     * Full-screen overlay created in addBottomControlBar; the keyboard listener registered
     * afterwards hides it while the soft keyboard is up.
     */
    RelativeLayout content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(31);
        setContentView(R.layout.activity_recharge_card);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        findViewById(R.id.view_lin).setVisibility(View.GONE);
        showControlBar = false;
        mContext = this;
        // The layout is set first because the base class and the lookups that follow need its
        // views. initActivity, called below, reads mGiftAmount, mBminus, mBplus and mVNumPlus,
        // which are assigned only in the initWidgetProperty and initWidgetEvent overrides, so
        // those must have run by the time initActivity is reached.
        super.onCreate(savedInstanceState);


        // Small clear button for the free-text target field: tapping it empties the field and
        // hides itself, and the watcher below shows it again as soon as the field holds any text.
        jyk_del = (ImageButton) findViewById(R.id.jyk_del);
        txtmoney = (EditText) findViewById(R.id.txtmoney);
        jyk_del.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                txtmoney.setText("");
                jyk_del.setVisibility(View.GONE);
            }
        });

        txtmoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    jyk_del.setVisibility(View.VISIBLE);
                } else {
                    jyk_del.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEditNum = (EditText) findViewById(R.id.edit_num);
        mTxtPrice = (TextView) findViewById(R.id.txt_price);

        charge_name = (TextView) findViewById(R.id.charge_name);
        charge_name_jyk = (TextView) findViewById(R.id.charge_name_jyk);
        mIsel = (ImageButton) findViewById(R.id.btnsel);

        r_number = (RelativeLayout) findViewById(R.id.r_number);
        l_jyk = (LinearLayout) findViewById(R.id.l_jyk);
        l_linearPhone = (LinearLayout) findViewById(R.id.l_linearPhone);
        mGranterPhoneNumEditText = (EditText) findViewById(R.id.e_phoneNumber);
        // The formatting watcher is attached before the login mobile is written, so the pre-filled
        // number already passes through it; the purchase handler later strips the spaces it
        // inserts.
        mGranterPhoneNumEditText.addTextChangedListener(new PhoneNumFormatTextWatcher(mGranterPhoneNumEditText));
        mGranterPhoneNumEditText.setText(mLoginMobile);
        mIsel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ContactsTask();
            }
        });
        // Expects a serializable GiftType under the key "giftinfo"; every later step reads this
        // object.
        Bundle giftInfos = getIntent().getExtras();
        giftType = (GiftType) giftInfos.getSerializable("giftinfo");
        ImageUtils.getInstance().display(mContext, (ImageView) findViewById(R.id.img_banner), giftType.bannerImgUrl);
        Log.i("displayMode", "giftInfos--------" + giftType.displayMode);
        initActivity();
        // Created after initActivity; the setServiceFee calls in the stepper and grid handlers
        // only run on user clicks, which come after onCreate has set this field.
        mAladuiManager = new AladuiManager();

        try {
            // The initial fee lookup reads the amount box, or the selected denomination when the
            // box is empty (display mode 1 or 3), and passes it as a whole number. initActivity
            // may also have called finish() already; this code still runs in that case.
            String amount = mGiftAmount.getText().toString();
            if (TextUtils.isEmpty(amount)) {
                amount = listDenomination.get(currentMoneyIndex).denomination;
            }
            // The fee lookup takes an int, so the amount is truncated; for example "50.5" becomes
            // 50.5f and then 50. Any exception here, including a parse failure on a non-numeric
            // value, closes the screen.
            mAladuiManager.fetchRemoteSubbizFee(this, findViewById(R.id.inclu_aladui), (int) Float.parseFloat(amount));
        } catch (Exception e) {
            finish();
            return;
        }
        // Must run before the keyboard listener is registered, because that listener toggles the
        // content field created here.
        addBottomControlBar(this);

        new KeyboardChangeListener(this).setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                Log.d(TAG, "isShow = [" + isShow + "], keyboardHeight = [" + keyboardHeight + "]");
                if (isShow) {
                    content.setVisibility(View.INVISIBLE);
                } else {
                    content.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Shows the target input that matches RechargeObjectType, loads and sorts the denominations,
     * selects the default one, sets the stepper button states, builds the grid in display mode 1
     * and loads the reminder page into the web view. If no denominations are available it shows a
     * toast and finishes.
     */
    protected void initActivity() {
        displayMode = giftType.displayMode;
        Log.e("onItemClick", "giftInfos---RechargeObjectType" + giftType.RechargeObjectType);
        r_selamount = (RelativeLayout) findViewById(R.id.r_selamount);
        // "1" shows the free-text account field (txtmoney) with a hint built from
        // RechargeObjectName, "0" shows the phone field, and any other value hides both. The
        // purchase handler, however, treats every value other than "1" as a phone target.
        if (giftType.RechargeObjectType.equals("1")) {
            Log.e("onItemClick", "giftInfos---RechargeObjectType==1");
            r_number.setVisibility(View.GONE);
            if (giftType.displayMode==1){
                r_selamount.setVisibility(View.GONE);
            }
            l_linearPhone.setVisibility(View.GONE);
            l_jyk.setVisibility(View.VISIBLE);
            txtmoney.setHint("请输入" + giftType.RechargeObjectName);
            charge_name_jyk.setText(giftType.RechargeObjectName);
        } else if (giftType.RechargeObjectType.equals("0")) {
            Log.e("onItemClick", "giftInfos---RechargeObjectType==0");
            r_number.setVisibility(View.GONE);
            if (giftType.displayMode==1){
                r_selamount.setVisibility(View.GONE);
            }
            l_jyk.setVisibility(View.GONE);
            l_linearPhone.setVisibility(View.VISIBLE);
            charge_name.setText(giftType.RechargeObjectName);
        } else {
            Log.e("onItemClick", "giftInfos---RechargeObjectType==0" + giftType.RechargeObjectType);
            l_linearPhone.setVisibility(View.GONE);
            l_jyk.setVisibility(View.GONE);
        }

        TextView txtName = (TextView) findViewById(R.id.txt_desc);
        txtName.setText(giftType.cardTypeDesc);

        // When the database read throws, listDenomination stays null; the check below then shows
        // the same toast a second time and closes the screen.
        try {
            listDenomination = GiftManager.getInstance(mContext).getDenomination(giftType.cardTypeCode, this);
        } catch (DbException e1) {
            Toast.makeText(this, getString(R.string.data_sync_not_well), Toast.LENGTH_SHORT).show();
            LogX.d(TAG, e1.toString());
        }

        if (listDenomination == null || listDenomination.size() == 0) {
            Toast.makeText(this, getString(R.string.data_sync_not_well), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Sorting has to come before the default-selection loop, because the indexes chosen there
        // refer to positions in the sorted list.
        Collections.sort(listDenomination, comp);
        //暂时屏蔽，充值和购买礼品 输入面值
        mGiftAmount.setEnabled(false);
        // The price starts from the card type's defaultValue, not from a list entry; it only
        // changes once the user picks another denomination.
        mTxtPrice.setText(getString(R.string.rmb) + giftType.defaultValue);

        // Both face-value buttons start enabled; the loop below disables one of them only when the
        // default entry sits at either end of the list.
        controlBtnAddStyle(mBplus, 1);
        controlBtnMinusStyle(mBminus, 1);

        // Takes the first entry with isDefault == 1. Example: sorted values 30, 50, 100 with 50 as
        // the default give index 1, so neither button is disabled. When no entry is marked as
        // default, currentMoneyIndex stays 0, maxBuyCount keeps its previous value, and all
        // buttons keep the enabled style set above.
        for (int i = 0; i < listDenomination.size(); i++) {
            GiftDenomination temGiftDenom = listDenomination.get(i);
            if (temGiftDenom.isDefault == 1) {
                currentMoneyIndex = i;
                maxBuyCount = temGiftDenom.maxBuyCount;
                // The else-if means an entry that is both first and last disables only the minus
                // button here; the single-entry check below disables the plus button in that case.
                if (i == 0) {
                    controlBtnMinusStyle(mBminus, 0);
                } else if (i == listDenomination.size() - 1) {
                    controlBtnAddStyle(mBplus, 0);
                }

                // The count starts at 1, so a limit of 1 leaves nothing to add.
                if (maxBuyCount == 1) {
                    controlBtnAddStyle(mVNumPlus, 0);
                }
                break;
            }
        }

        // With a single denomination there is nothing to step through, so both face-value buttons
        // are disabled, whichever entry is marked as the default.
        if (listDenomination.size() == 1) {
            controlBtnAddStyle(mBplus, 0);
            controlBtnMinusStyle(mBminus, 0);
        }

        // Mode 1 replaces the stepper with a grid, mode 3 leaves the amount box empty (so onCreate
        // falls back to the selected list entry for the fee), and any other mode puts defaultValue
        // into the amount box.
        if (giftType.displayMode == 1) {
            dealDisplayMode1();
        } else if (giftType.displayMode == 3) {
            Log.i("displayMode", "333333333");
        } else {
            mGiftAmount.setText(giftType.defaultValue);
        }

        AppConfig.initWebView(this, webview_tip);

        // Drives the progress bar from the page's load progress and hides it once loading reaches
        // 100.
        webview_tip.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    // 网页加载完成
                    progressBar1.setVisibility(View.INVISIBLE);
                } else {
                    // 加载中
                    progressBar1.setVisibility(View.VISIBLE);
                    progressBar1.setProgress(newProgress);
                }
            }
        });
        // Without a reminder URL of its own, the server's note page is loaded, with businessType 7
        // and the card type code as navid.
        if (TextUtils.isEmpty(giftType.reminderUrl))
            webview_tip.loadUrl(ServerInfo.SERVER_URL_PATH + "/note.aspx?businessType=7&navid=" + giftType.cardTypeCode);
        else
            webview_tip.loadUrl(giftType.reminderUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing focus from the count field when the screen returns keeps the keyboard listener
        // from hiding the floating button for a field the user has not tapped.
        mEditNum.clearFocus();
    }

    /**
     * Swaps the face-value stepper for a grid of all denominations, hiding even the grid when
     * there is only one entry. In this mode createOrder reads the price from the adapter at
     * currentMoneyIndex, so the amount box is never updated here.
     */
    private void dealDisplayMode1() {
        r_selamount.setVisibility(View.GONE);
        MyGridView mMountlisView = (MyGridView) findViewById(R.id.moneylist);
        findViewById(R.id.lin_list).setVisibility(View.VISIBLE);
        mMountAdapter = new MountAdapter();
        mMountlisView.setHaveScrollbar(false);
        mMountlisView.setAdapter(mMountAdapter);
        if (listDenomination != null && listDenomination.size() == 1)
            findViewById(R.id.lin_list).setVisibility(View.GONE);
        mMountlisView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the entry that is already selected changes nothing, so the count the
                // user entered is kept.
                if (currentMoneyIndex == position) {
                    return;
                }
                mEditNum.clearFocus();
                // Hides the soft keyboard so the keyboard listener can bring back the floating
                // button.
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                // Index, buy limit and fee all switch to the tapped entry before the grid is
                // redrawn, because getView reads currentMoneyIndex to decide which cell to
                // highlight.
                currentMoneyIndex = position;
                maxBuyCount = listDenomination.get(currentMoneyIndex).maxBuyCount;
                // The fee here is computed from the full float value, e.g. "100" becomes 100.0f,
                // whereas the first lookup in onCreate passed a truncated int.
                mAladuiManager.setServiceFee(Float.parseFloat(listDenomination.get(currentMoneyIndex).denomination));
                mEditNum.setText("1");
                mTxtPrice.setText(getString(R.string.rmb) + listDenomination.get(currentMoneyIndex).denomination);
                mMountAdapter.notifyDataSetChanged();
                // The count is reset to 1, so the minus button is always disabled and the plus
                // button depends only on the new maxBuyCount.
                controlBtnMinusStyle(mVNumMinus, 0);
                if (maxBuyCount == 1) {
                    controlBtnAddStyle(mVNumPlus, 0);
                } else {
                    controlBtnAddStyle(mVNumPlus, 1);
                }
            }
        });
    }

    /**
     * Backs the denomination grid directly with listDenomination, and shows every entry as the
     * currency sign plus its value.
     */
    private class MountAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public MountAdapter() {
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return listDenomination.size();
        }

        @Override
        public GiftDenomination getItem(int position) {
            return listDenomination.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every id is 0; the click listener works from the position, never from the id.
            return 0;
        }

        /**
         * Reuses recycled cells through ViewHolder tags, and on each bind chooses the highlighted
         * or the plain background by comparing the position with currentMoneyIndex;
         * notifyDataSetChanged therefore moves the highlight.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.activity_money_item, null);
                holder.textView = (TextView) convertView.findViewById(R.id.textmoney);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            GiftDenomination temmunit = listDenomination.get(position);
            holder.textView.setText(getString(R.string.rmb) + temmunit.denomination);

            if (currentMoneyIndex == position) {
                // 被选中
                holder.textView.setBackgroundResource(R.drawable.m_on_bg1);
            } else {
                holder.textView.setBackgroundResource(R.drawable.m_area_bg2);
            }

            return convertView;
        }

    }

    static class ViewHolder {

        TextView textView;
    }

    /**
     * Sorts denominations by numeric value, so "50" comes before "100" even though string order
     * would put "100" first, and "50.5" sorts between them. The b_minus and b_plus handlers
     * depend on this ascending order. When a value does not parse as a number, the call returns 1
     * and the left item counts as greater.
     */
    Comparator comp = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            GiftDenomination item1 = (GiftDenomination) lhs;
            GiftDenomination item2 = (GiftDenomination) rhs;
            try {
                return Double.compare(Double.parseDouble(item1.denomination), Double.parseDouble(item2.denomination));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return 1;
            }
        }

    };

    /**
     * nStyle 1 enables the view and gives it the active plus background; any other value disables
     * it. It is applied to both the face-value and the count plus buttons.
     */
    private void controlBtnAddStyle(View btn, int nStyle) {
        if (nStyle == 1) {
            // 可用
            btn.setBackgroundResource(R.drawable.mall_add_enable);
            btn.setEnabled(true);
        } else {
            // 不可用
            btn.setBackgroundResource(R.drawable.mall_add);
            btn.setEnabled(false);
        }
    }

    /**
     * Same rule as controlBtnAddStyle, but with the minus backgrounds.
     */
    private void controlBtnMinusStyle(View btn, int nStyle) {
        if (nStyle == 1) {
            // 可用
            btn.setBackgroundResource(R.drawable.mall_del_enable);
            btn.setEnabled(true);
        } else {
            // 不可用
            btn.setBackgroundResource(R.drawable.mall_del);
            btn.setEnabled(false);
        }
    }

    /**
     * Handles the face-value stepper, the count stepper, contact picking and the purchase button.
     * Branches that end in return skip the super.onClick call at the end, while those that break
     * reach it.
     */
    @Override
    public void onClick(View v) {
        int nCount;
        switch (v.getId()) {
            // 减面值
            case R.id.b_minus:
                // Does nothing at index 0. Example: with 30, 50, 100 and index 2, the index
                // becomes 1, the amount box and price show 50, the fee is recomputed for 50.0, the
                // count resets to 1, and the plus button is enabled again.
                if (currentMoneyIndex >= 1) {
                    mEditNum.clearFocus();
                    // 减面值
                    currentMoneyIndex--;
                    // The amount box is set before the fee line below reads it back, so the fee is
                    // calculated from the new denomination.
                    mGiftAmount.setText(listDenomination.get(currentMoneyIndex).denomination);
                    mTxtPrice.setText(getString(R.string.rmb) + listDenomination.get(currentMoneyIndex).denomination);
                    mAladuiManager.setServiceFee(Float.parseFloat(mGiftAmount.getText().toString()));
                    maxBuyCount = listDenomination.get(currentMoneyIndex).maxBuyCount;
                    mEditNum.setText("1");
                    mEditNum.setSelection(mEditNum.getText().length());

                    // The count was just reset to 1, so the count minus button is disabled and the
                    // plus button follows the new maxBuyCount.
                    controlBtnMinusStyle(mVNumMinus, 0);
                    if (maxBuyCount == 1) {
                        controlBtnAddStyle(mVNumPlus, 0);
                    } else {
                        controlBtnAddStyle(mVNumPlus, 1);
                    }

                    // 如果已经减到最小面值
                    if (currentMoneyIndex == 0) {
                        // Reaching the smallest value disables the minus button; the plus button
                        // is always enabled, since stepping down leaves at least one larger entry.
                        controlBtnMinusStyle(mBminus, 0);
                    }

                    controlBtnAddStyle(mBplus, 1);
                }
                break;
            // 加面值
            case R.id.b_plus:
                // Does nothing at the last index, the largest value after sorting. It mirrors
                // b_minus: the amount box is written before the fee is computed from it, the count
                // resets to 1, and the minus button is enabled again.
                if (currentMoneyIndex < listDenomination.size() - 1) {
                    mEditNum.clearFocus();
                    // 加面值
                    currentMoneyIndex++;
                    maxBuyCount = listDenomination.get(currentMoneyIndex).maxBuyCount;
                    mTxtPrice.setText(getString(R.string.rmb) + listDenomination.get(currentMoneyIndex).denomination);

                    mGiftAmount.setText(listDenomination.get(currentMoneyIndex).denomination);

                    mEditNum.setText("1");
                    mEditNum.setSelection(mEditNum.getText().length());

                    mAladuiManager.setServiceFee(Float.parseFloat(mGiftAmount.getText().toString()));
                    controlBtnMinusStyle(mVNumMinus, 0);
                    if (maxBuyCount == 1) {
                        controlBtnAddStyle(mVNumPlus, 0);
                    } else {
                        controlBtnAddStyle(mVNumPlus, 1);
                    }
                    // Stepping up always leaves a smaller entry behind, so minus is enabled; plus
                    // is disabled only when the new index is the last one.
                    controlBtnMinusStyle(mBminus, 1);
                    if (currentMoneyIndex == listDenomination.size() - 1) {
                        controlBtnAddStyle(mBplus, 0);
                    }

                }
                break;

            // 减数量
            case R.id.b_minus1:

                // Plus is enabled first because lowering the count always makes room to add again.
                // An empty field is simply reset to 1.
                controlBtnAddStyle(mVNumPlus, 1);
                if (StringUtil.isEmpty(mEditNum.getText().toString())) {
                    mEditNum.setText("1");
                    mEditNum.setSelection(mEditNum.getText().length());
                    return;
                } else {

                    // Example with maxBuyCount 5: "3" becomes 2 and both buttons stay enabled; "2"
                    // becomes 1, which is clamped and disables minus; a typed "9" becomes 8, which
                    // is clamped to 5 and disables plus.
                    nCount = Integer.parseInt(mEditNum.getText().toString()) - 1;
                    mEditNum.setText(nCount + "");
                    mEditNum.setSelection(mEditNum.getText().length());
                    if (nCount <= 1) {
                        mEditNum.setText("1");
                        mEditNum.setSelection(mEditNum.getText().length());
                        controlBtnMinusStyle(v, 0);
                        return;
                    } else if (nCount > maxBuyCount) {
                        mEditNum.setText(maxBuyCount + "");
                        mEditNum.setSelection(mEditNum.getText().length());
                        controlBtnAddStyle(mVNumPlus, 0);
                        return;
                    }
                }
                break;
            // 加数量
            case R.id.b_plus1:
                // Minus is enabled first, because raising the count leaves room to go down; an
                // empty field resets to 1 with minus disabled again.
                controlBtnMinusStyle(mVNumMinus, 1);
                if (StringUtil.isEmpty(mEditNum.getText().toString())) {
                    mEditNum.setText("1");
                    controlBtnMinusStyle(mVNumMinus, 0);
                    mEditNum.setSelection(mEditNum.getText().length());
                    return;
                } else {

                    // Example with maxBuyCount 5: "4" becomes 5, which hits the limit, so plus is
                    // disabled and the field shows 5; a typed "9" becomes 10 and is clamped back
                    // to 5.
                    nCount = Integer.parseInt(mEditNum.getText().toString()) + 1;

                    mEditNum.setText(nCount + "");
                    mEditNum.setSelection(mEditNum.getText().length());

                    // 设置数量相关数量

                    if (nCount >= maxBuyCount) {
                        controlBtnAddStyle(mVNumPlus, 0);
                        mEditNum.setText(maxBuyCount + "");
                        mEditNum.setSelection(mEditNum.getText().length());
                        return;
                    }
                }
                break;

            case R.id.b_selName:// 选择联系人
                ContactsTask();
                break;

            // Builds a fresh GiftOrder and fills in the recharge target. Type "1" accepts any
            // non-empty text without spaces; otherwise the phone number, stripped of the
            // formatting spaces, must be non-empty, at least 11 characters long and pass
            // validateMoblie. An invalid number clears the field, and an empty or short one only
            // shows a toast.
            case R.id.btn_purchase:// 确定充值
                giftOrder = new GiftOrder();
                if (giftType.RechargeObjectType.equals("1")) {
                    String phoneNum = txtmoney.getText().toString().replaceAll(" ", "");
                    if (TextUtils.isEmpty(phoneNum)) {
                        showToast("请输入" + giftType.RechargeObjectName);
                        break;
                    }
                    giftOrder.rechargeitemvalue = phoneNum;
                    createOrder(1);
                } else {
                    String phoneNum = mGranterPhoneNumEditText.getText().toString().replaceAll(" ", "");
                    if (TextUtils.isEmpty(phoneNum)) {
                        showToast(getString(R.string.amazon_recharge_phonenum_isempty));
                        break;
                    }
                    if (phoneNum.length() < 11) {
                        showToast(getString(R.string.mobile_recharge_phone_length));
                        break;
                    }
                    if ((ValidateUtil.validateMoblie(phoneNum))) {
                        giftOrder.rechargeitemvalue = phoneNum;
                        createOrder(1);
                    } else {
                        mGranterPhoneNumEditText.setText("");
                        showToast(getString(R.string.page_validate_alert_input_valid_mobile));
                    }
                }
                break;
            default:
                break;
        }
        // Lets the base class handle the ids this switch does not match, and also receives the
        // clicks that ended in break.
        super.onClick(v);
    }

    /**
     * Registers this activity as the click handler for both steppers and the purchase button, and
     * looks up the count buttons. The count minus button starts disabled, matching the count of 1
     * set whenever a denomination is chosen.
     */
    @Override
    protected void initWidgetEvent() {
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

    /**
     * Looks up the face-value buttons, the amount box and the reminder web view, which
     * initActivity and the click handlers use later.
     */
    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mServiceTitle.setText("商品");
        mBminus = (Button) findViewById(R.id.b_minus);// 减
        mBplus = (Button) findViewById(R.id.b_plus);// 加
        mGiftAmount = (EditText) findViewById(R.id.e_amount);// 礼物面额金额输入框
        webview_tip = (WebView) findViewById(R.id.webview_tip);

    }

    /**
     * 创建订单
     */
    private void createOrder(final int isSendGift) {
        // The price comes from one of three sources. If the count field does not parse as an
        // integer, the method returns before the progress dialog is shown and without any message.
        giftOrder.giftCardTypeCode = giftType.cardTypeCode;
        giftOrder.giftCategory = 0;
        // Every branch sets giftCategory to 5. Display mode 1 prices from the selected grid entry,
        // mode 0 from the amount box, and any other mode from the list entry at currentMoneyIndex.
        if (giftType.giftCategory == 5 && giftType.displayMode == 1) {
            if (mMountAdapter == null) {
                Toast.makeText(mContext, "数据错误", Toast.LENGTH_LONG).show();
                return;
            }
            giftOrder.giftDenamination = Float.parseFloat(mMountAdapter.getItem(currentMoneyIndex).denomination);
            giftOrder.giftActualMoney = giftOrder.giftDenamination;
            giftOrder.giftCategory = 5;
        } else if (giftType.displayMode == 0) {
            giftOrder.giftDenamination = Float.parseFloat(mGiftAmount.getText().toString());
            giftOrder.giftActualMoney = giftOrder.giftDenamination;
            giftOrder.giftCategory = 5;
        } else {
            giftOrder.giftDenamination = Float.parseFloat(listDenomination.get(currentMoneyIndex).denomination);
            giftOrder.giftActualMoney = giftOrder.giftDenamination;
            giftOrder.giftCategory = 5;
        }

        try {
            giftOrder.buyCount = Integer.parseInt(mEditNum.getText().toString());
        } catch (Exception e) {
            return;
        }

        // Fields for gift delivery are blanked or set to their defaults, because a recharge has no
        // receiver; the presenter's details come from the logged-in user in FusionField.
        giftOrder.giftPresentDestination = "";
        giftOrder.giftReceiverName = "";
        giftOrder.giftPresentWishes = "";
        giftOrder.orderType = "gift";
        giftOrder.giftPresenterMobile = FusionField.user.getMobile();
        giftOrder.giftPresenterName = FusionField.user.getNickName();
        giftOrder.giftPresentMethod = 0;

        // Present and receive times are both today's date in yyyy-MM-dd form, so the two are
        // always equal.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINESE);
        Date now = new Date();
        giftOrder.giftPresentTime = format.format(now);
        giftOrder.giftReceiveTime = giftOrder.giftPresentTime;

        // The purchase handler always passes 1 here.
        giftOrder.isSendGift = isSendGift; // 1 是 发送礼物

        HttpRequestParam requestParam = GiftManager.getInstance(mContext).createGiftOrder_V33_requestParam(giftOrder);

        Log.d("param=====", requestParam.toString());
        Log.d("param=====", giftOrder.rechargeitemvalue);

        // The progress dialog shown here is closed by onFailed; the success path leaves for the
        // payment screen.
        showProgressDialog();
        SysalioHttpUtil.getInstance(mContext).sendHttpRequest(requestParam, new IHttpRequestCallBack() {

            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                // When analyzeAsyncResultCode reports an error result, the callback stops here; it
                // also stops when the activity is already finishing, so no navigation starts from
                // a closed screen.
                if (!analyzeAsyncResultCode(resultCode, response)) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }

                JsonResponse jsonRespons = response.getResponseContent();
                giftOrder.orderNumber = jsonRespons.getBodyField("OrderNumber");
                giftOrder.orderBarCode = jsonRespons.getBodyField("Barcode");
                giftOrder.orderCreateTime = jsonRespons.getBodyField("CreatedOn");
                giftOrder.orderExpireTime = jsonRespons.getBodyField("ExpireTime");
                // The server's GiveAmount replaces the locally computed actual money, denomination
                // and order price, so the payment screen shows the server's figures instead of the
                // values picked on this screen.
                giftOrder.giftActualMoney = Float.parseFloat(jsonRespons.getBodyField("GiveAmount"));
                giftOrder.giftAmount = GIFT_AMOUNT;
                giftOrder.giftOrderGuid = jsonRespons.getBodyField("OrderID");
                giftOrder.giftDenamination = Float.parseFloat(jsonRespons.getBodyField("GiveAmount"));

                giftOrder.orderPrice = Float.parseFloat(jsonRespons.getBodyField("GiveAmount"));
                giftOrder.rechargeFeeList = jsonRespons.getBodyArray("PayTypeFeeList").toString();
                giftOrder.orderPayMode = Integer.valueOf(jsonRespons.getBodyField("PayType"));
                giftOrder.serviceFee = Float.parseFloat(jsonRespons.getBodyField("BussinessFee"));
                giftOrder.transactionRecordId = jsonRespons.getBodyField("TransactionRecordId");
                giftOrder.availableAladuiMoney = jsonRespons.getBodyField("availableMoney");
                giftOrder.aladui = response.getResponseContent().getBodyField("AladuiVouchers");
                giftOrder.aladuiPay = Float.parseFloat(jsonRespons.getBodyField("AlaDuiMoney"));
                giftOrder.unitPrice = jsonRespons.getBodyField("UnitPrice");
                giftOrder.orderTitle = jsonRespons.getBodyField("OrderName");
                giftOrder.buyCount = Integer.parseInt(jsonRespons.getBodyField("BuyCount"));
                // Picks the first recipient whose isDefault is "1", or the first recipient when
                // none is marked. Example: three entries with no default reach i == 2 and take
                // index 0. An empty list leaves a blank ShippingAddress.
                List<ShippingAddress> addresses = JSON.parseArray(jsonRespons.getBodyArray("listRecipients").toString(), ShippingAddress.class);
                ShippingAddress address = new ShippingAddress();
                for (int i = 0; i < addresses.size(); i++) {
                    if (addresses.get(i).getIsDefault().equals("1")) {
                        address = addresses.get(i);
                        break;
                    } else if (i == addresses.size() - 1) {
                        address = addresses.get(0);
                    }
                }
                Bundle bundle = new Bundle();
                // The address is passed only for giftCategory 3; recharges still pass the order
                // and the gift type.
                if (giftType.giftCategory == 3) {
                    bundle.putParcelable("address", address);
                }
                bundle.putSerializable("order", giftOrder);
                bundle.putSerializable("giftType", giftType);
                jumpToPage(PayConfirmActivity.class, bundle);

            }

            @Override
            public void onFailed(HttpException error, String msg) {
                // Shows the server or transport message and closes the progress dialog, leaving
                // the form as it was so the user can try again.
                showToast(msg);
                dismissProgressBar();
            }
        });
    }

    /**
     * Handles results for REQUEST_CONTACT: it reads the first row of the picked contact, extracts
     * the number through mRechargeManager, and writes the filtered number into the phone field,
     * where the format watcher takes over.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            Cursor contacts = managedQuery(uri, null, null, null, null);
            contacts.moveToFirst();
            String phoneNum = mRechargeManager.getContactPhone(contacts);
            mGranterPhoneNumEditText.setText(StringUtil.phoneFilter(phoneNum));
        }
    }

    /**
     * Lays a full-screen transparent layout over the activity with one semi-transparent icon at
     * its centre; the icon opens the navigation popup, and the keyboard listener hides the whole
     * overlay while typing.
     */
    private void addBottomControlBar(final Activity activity) {
        content = new RelativeLayout(activity);
        content.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        content.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        ImageView view = new ImageView(activity);
        view.setBackgroundResource(com.sysalio.mypush.R.drawable.icon_nav);
        // Alpha runs from 0 to 255, so 200 leaves the icon slightly see-through.
        view.getBackground().setAlpha(200);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built lazily on the first tap, and the dismiss listener resets it
                // to null, so each open after a dismissal creates a fresh popup.
                if (mNavBar == null) {
                    mNavBar = new NavigationControlBar(getApplicationContext());
                    mNavBar.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
                    mNavBar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Positions 1 and 2 require login: a guest is sent to LoginActivity
                            // with a redirect to the user centre, and the tapped item is marked
                            // selected and coloured orange. The method returns before any tab
                            // switch.
                            if (position == 1
                                    || position == 2) {
                                if (!FusionField.user.isUserLogin()) {
                                    Intent intent = new Intent(RechargeActivity.this, LoginActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("redirect_page", RedirectPage.REDIRECT_PAGE_USER_CENTER);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    view.findViewById(com.sysalio.mypush.R.id.imageview).setSelected(true);
                                    TextView tv = (TextView) view.findViewById(com.sysalio.mypush.R.id.textview);
                                    tv.setTextColor(getResources().getColor(com.sysalio.mypush.R.color.text_light_orange));
                                    return;
                                }
                            }
                            // Opens MainActivity on the tapped tab. When this screen was opened
                            // from a notification, all other activities except the main one are
                            // closed as well.
                            Bundle bundle = new Bundle();
                            bundle.putInt("tab_index", position);
                            jumpToPage(MainActivity.class, bundle, true);

                            if (isNotification) {
                                AppManager.getAppManager().finishAllActivityExMain();

                            }
                        }
                    });
                }
                // The popup is anchored to the window's decor view at the bottom edge.
                mNavBar.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                mNavBar.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mNavBar = null;
                    }
                });
            }
        });
        content.addView(view, params);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        activity.addContentView(content, layoutParams);
    }
}
