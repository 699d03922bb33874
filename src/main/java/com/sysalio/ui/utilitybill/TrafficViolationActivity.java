/*
 * Collects a vehicle's plate number, engine number and frame number for a violation lookup, then
 * passes a filled CarInfo to SelectViolationActivity. The plate prefix picked in
 * CarNoPreSelectView drives refreshForm, which decides whether the engine and frame fields appear
 * and how many characters each accepts. checkForm enforces the same rules before submission.
 * carInfo is shared by every handler: refreshForm replaces it, the car-type result updates it, and
 * both the IME action on the engine field and the sure button copy the typed values into it and
 * send it on. The record-default box sends users who are not logged in to LoginActivity, and the
 * box is ticked again when that page returns a result.
 */
package com.sysalio.ui.utilitybill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.CarInfo;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.RedirectPage;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.R;
import com.sysalio.ui.common.X5WebView;
import com.sysalio.ui.user.LoginActivity;
import com.sysalio.util.AppConfig;
import com.sysalio.util.CommonUtils;
import com.sysalio.util.NetUtil;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.SysalioAlertDialog;
import com.sysalio.view.CarNoPreSelectView;

import java.util.UUID;

public class TrafficViolationActivity extends UtilityBillBaseActivity {
    public static final String BUNDLE_CAR_TYPE = "carType";

    public static final String BUNDLE_CAR_INFO = "carInfo";
    private static final int REQUEST_CODE_LOGIN = 0;
    /**
     * The engine and frame codes come from CarInfo.getNeedEngineNo and getNeedFrameNo. "0" means
     * the field is not needed and "99" means the full number up to a fixed maximum. Any other
     * value is parsed as the exact number of characters required.
     */
    public static final String ENGINE_TYPE_NULL = "0";
    public static final String ENGINE_TYPE_FULL = "99";

    public static final String FRAME_TYPE_NULL = "0";
    public static final String FRAME_TYPE_FULL = "99";

    private static final int REQUEST_SELECT_CAR_TYPE = 1;
    private Context mcontext;
    private Button carNoPreBtn;
    private Button carTypeBtn;
    private Button sureBtn;
    private EditText carNoEdit;
    private EditText engineEdit;
    private EditText frameNoEdit;
    /**
     * Starts as an empty CarInfo but is replaced by the manager's lookup on every refreshForm
     * call, so values set on it before a region change are dropped.
     */
    private CarInfo carInfo = new CarInfo();

    private CarNoPreSelectView mCarNoPreSelectView;
    private CheckBox mRecordDefault;
    X5WebView mWebView;
    private WebView mHelpView;
    private View mEngineFrameDivider;
    private ViewGroup mViewParent;

    private TextView mWarmTips;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mcontext = this;
        setContentView(R.layout.activity_traffic_violation);
        // refreshForm needs mUtilityBillManager from UtilityBillBaseActivity.onCreate and the
        // widgets assigned in initWidgetProperty, so it can only run after super.onCreate.
        super.onCreate(savedInstanceState);
        // The form opens on a fixed default province and city code, which refreshForm turns into
        // the prefix button text and the field rules.
        String province = "\u6caa";
        String code = "A";
        refreshForm(province, code);

    }

    /**
     * Looks up the region's CarInfo and reconfigures the engine and frame fields from its codes.
     * For example, needEngineNo "6" shows the engine field with a hint that wraps 6 in the
     * unit_hou and unit_wei strings and sets a LengthFilter(6). A code of "99" allows up to 20
     * characters, and "0" hides and clears the field.
     */
    private void refreshForm(String province, String code) {
        carInfo = mUtilityBillManager.getTrafficProvinceByNameAndCode(province, code);
        carNoPreBtn.setText(carInfo.getProvinceName() + carInfo.getCityCode());
        // The car type is taken from the button's current text, so a type chosen earlier survives
        // the replacement of carInfo.
        carInfo.setCarType(carTypeBtn.getText().toString());
        //Flex Engine
        if (ENGINE_TYPE_FULL.equals(carInfo.getNeedEngineNo())) {
            engineEdit.setVisibility(View.VISIBLE);
            engineEdit.setHint(getResources().getString(R.string.page_hint_charge_full_engine_no));

            // Limit input to 20 characters
            InputFilter[] filters = {new InputFilter.LengthFilter(20)};
            engineEdit.setFilters(filters);
        } else if (!ENGINE_TYPE_NULL.equals(carInfo.getNeedEngineNo())) {
            engineEdit.setVisibility(View.VISIBLE);
            engineEdit.setHint(getResources().getString(R.string.page_hint_charge_engine_no) + getResources().getString(R.string.unit_hou)
                    + carInfo.getNeedEngineNo() + getResources().getString(R.string.unit_wei));

            // According to the set engine length, set the input length
            InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(carInfo.getNeedEngineNo()))};
            engineEdit.setFilters(filters);
        } else {
            // Hiding a field also empties it and hides the divider, because the divider only
            // belongs between two visible fields.
            engineEdit.setVisibility(View.GONE);
            engineEdit.setText(FusionCode.EMT_STR);
            mEngineFrameDivider.setVisibility(View.GONE);
        }

        //Flexible frame
        if (FRAME_TYPE_FULL.equals(carInfo.getNeedFrameNo())) {
            frameNoEdit.setVisibility(View.VISIBLE);
            frameNoEdit.setHint(getResources().getString(R.string.page_hint_charge_full_frame_no));

            // Limit input to 17 characters
            InputFilter[] filters = {new InputFilter.LengthFilter(17)};
            frameNoEdit.setFilters(filters);
        } else if (!FRAME_TYPE_NULL.equals(carInfo.getNeedFrameNo())) {
            frameNoEdit.setVisibility(View.VISIBLE);
            frameNoEdit.setHint(getResources().getString(R.string.page_hint_charge_frame_no) + getResources().getString(R.string.unit_hou)
                    + carInfo.getNeedFrameNo() + getResources().getString(R.string.unit_wei));


            InputFilter[] filters = {new InputFilter.LengthFilter(Integer.parseInt(carInfo.getNeedFrameNo()))};
            frameNoEdit.setFilters(filters);
        } else {
            frameNoEdit.setVisibility(View.GONE);
            frameNoEdit.setText(FusionCode.EMT_STR);
            mEngineFrameDivider.setVisibility(View.GONE);
        }

        // The divider comes back only when both fields end up visible; either else branch above
        // has already hidden it.
        if (engineEdit.getVisibility() == View.VISIBLE && frameNoEdit.getVisibility() == View.VISIBLE) {
            mEngineFrameDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();

        carNoPreBtn = (Button) findViewById(R.id.b_select_carno_pre);
        carTypeBtn = (Button) findViewById(R.id.b_select_car_type);
        sureBtn = (Button) findViewById(R.id.b_charge_select_car_sure);
        carNoEdit = (EditText) findViewById(R.id.e_charge_car_no);
        engineEdit = (EditText) findViewById(R.id.e_charge_engine_no);
        frameNoEdit = (EditText) findViewById(R.id.e_charge_frame_no);
        mServiceTitle.setText(getResources().getString(R.string.title_charge_traffic_violation));
        mRecordDefault = (CheckBox) findViewById(R.id.c_record_default);
        mEngineFrameDivider = (View) findViewById(R.id.v_engine_frame_divider);
        mWarmTips = (TextView) findViewById(R.id.t_user_tips);
        sureBtn.getBackground().setAlpha(255);
        mHelpView = (WebView) this.findViewById(R.id.mywebview);
        AppConfig.initWebView(this, mHelpView);
        String url = ServerInfo.SERVER_URL_PATH + "/note.aspx?"+"businessType=4"+"&navid=other";
        mHelpView.loadUrl(url);
        //Set carNoEdit Editing property
        carNoEdit.setFocusable(true); // Gets focus when initialized
        carNoEdit.requestFocus(); // focus
        carNoEdit.setFocusableInTouchMode(true); // The input event key is obtained only when the information can be input in the editing state
    }

    /** 控件事件监听 */
    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();

        carNoPreBtn.setOnClickListener(this);
        carTypeBtn.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
        mWarmTips.setOnClickListener(this);

        // The IME action on the engine field submits the form like the sure button.
        engineEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // The keyboard is hidden first, whether or not validation then passes.
                InputMethodManager imms = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imms.isActive()) {
                    imms.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }

                // These are the same submit steps as the sure button in onClick; a change to one
                // path needs the same change in the other.
                if (checkForm()) {
                    if (!NetUtil.CheckNetWork(mcontext)) {
                        showToast(getResources().getString(R.string.network_error));
                        // A network failure returns false and leaves the action unconsumed. Every
                        // other outcome, including failed validation, returns true.
                        return false;
                    }
                    carInfo.setCarNoWithoutPrefix(carNoEdit.getText().toString().trim());
                    // Engine and frame numbers are copied only when the region needs them;
                    // otherwise carInfo keeps whatever those fields already held.
                    if (!ENGINE_TYPE_NULL.equals(carInfo.getNeedEngineNo())) {
                        carInfo.setEngineNo(engineEdit.getText().toString().trim());
                    }
                    if (!FRAME_TYPE_NULL.equals(carInfo.getNeedFrameNo())) {
                        carInfo.setFrameNo(frameNoEdit.getText().toString().trim());
                    }
                    // Each submission gets a fresh random carId, so submitting twice sends two
                    // different ids.
                    carInfo.carId = UUID.randomUUID().toString();
                    // Ticking the default box also sets the refresh flag in the default
                    // preferences before leaving.
                    if (mRecordDefault.isChecked()) {
                        carInfo.isDefault = true;
                        PrefFactory.getDefaultPref().setRefresh(true);
                    } else {
                        carInfo.isDefault = false;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(BUNDLE_CAR_INFO, carInfo);
                    jumpToPage(SelectViolationActivity.class, bundle);
                }
                return true;
            }
        });

        mRecordDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the checked transition is handled. The setChecked(false) calls in the
                // dialog re-enter this listener with isChecked false and do nothing.
                if (isChecked) {
                    // 未登录时提示先登录
                    if (!FusionField.user.isUserLogin() && !FusionField.user.isUserLogin()) {
                        // Both dialog buttons untick the box. The positive one also opens
                        // LoginActivity for a result under REQUEST_CODE_LOGIN, with the
                        // traffic-violation redirect page in the bundle. onActivityResult ticks
                        // the box again when that result comes back with data.
                        final SysalioAlertDialog dialog = new SysalioAlertDialog(TrafficViolationActivity.this);
                        dialog.setContentText("记录默认车辆请先登录阿拉订。").
                                setOnPositiveListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mRecordDefault.setChecked(false);
                                        dialog.dismiss();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("redirect_page", RedirectPage.REIDRECT_PAGE_TRAFFIC_VIOLATION);
                                        jumpToPage(LoginActivity.class, bundle, true, REQUEST_CODE_LOGIN, false);
                                    }
                                }).setOnNegativeListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mRecordDefault.setChecked(false);
                                        dialog.dismiss();
                                    }
                                }).setContentTextGravity(Gravity.CENTER).show();
                    }
                }
            }
        });
    }

    /** 单击事件监听 */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle;
        switch (v.getId()) {
            case R.id.b_select_carno_pre:
            	
            	CommonUtils.hideSoftInput(TrafficViolationActivity.this); 
                // A new selector is built on each tap and given this activity as its second
                // argument. The b_confirm and b_cancel cases below read and dismiss
                // mCarNoPreSelectView, so they assume the selector has been shown first.
                mCarNoPreSelectView = new CarNoPreSelectView(this, this);
                mCarNoPreSelectView.show();
                break;
            case R.id.b_select_car_type:
                bundle = new Bundle();
                // The current type is passed under BUNDLE_CAR_TYPE, and the choice comes back
                // through onActivityResult with REQUEST_SELECT_CAR_TYPE.
                bundle.putString(BUNDLE_CAR_TYPE, carInfo.getCarType());
                jumpToPage(SelectCarTypeActivity.class, bundle, true, REQUEST_SELECT_CAR_TYPE, false);
                break;
            case R.id.b_charge_select_car_sure:
                if (checkForm()) {
                    if (!NetUtil.CheckNetWork(mcontext)) {
                        showToast(getResources().getString(R.string.network_error));
                        return;
                    }
                    carInfo.setCarNoWithoutPrefix(carNoEdit.getText().toString().trim());
                    if (!ENGINE_TYPE_NULL.equals(carInfo.getNeedEngineNo())) {
                        carInfo.setEngineNo(engineEdit.getText().toString().trim());
                    }
                    if (!FRAME_TYPE_NULL.equals(carInfo.getNeedFrameNo())) {
                        carInfo.setFrameNo(frameNoEdit.getText().toString().trim());
                    }
                    carInfo.carId = UUID.randomUUID().toString();
                    if (mRecordDefault.isChecked()) {
                        carInfo.isDefault = true;
                        PrefFactory.getDefaultPref().setRefresh(true);
                    } else {
                        carInfo.isDefault = false;
                    }
                    bundle = new Bundle();
                    bundle.putSerializable(BUNDLE_CAR_INFO, carInfo);
                    jumpToPage(SelectViolationActivity.class, bundle);
                }
                break;
            case R.id.b_confirm:
                // The chosen province and district name feed refreshForm. Both number fields are
                // then cleared, because the new region may need different lengths.
                String province = mCarNoPreSelectView.getmProvinceName();
                String code = mCarNoPreSelectView.getmDistName();
                refreshForm(province, code);
                engineEdit.setText(FusionCode.EMT_STR);
                frameNoEdit.setText(FusionCode.EMT_STR);
                mCarNoPreSelectView.dismiss();
                break;

            case R.id.b_cancel:
                mCarNoPreSelectView.dismiss();
                break;
        }
    }

    /**
     * Requires an exact match, not a maximum: checkLength("12345", 6) is false.
     */
    private boolean checkLength(String data, int length) {
        if (data.length() == length) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a toast and, for the
     * text fields, moves focus there. A plate passes if either validateCarNo or validateCarNo6
     * accepts it. An engine or frame code of "99" only needs a non-empty value, while a numeric
     * code needs exactly that many characters, so needEngineNo "6" with "12345" fails. The car
     * type is read from the button text.
     */
    private boolean checkForm() {

        String carNo = carNoEdit.getText().toString().trim();
        String carType = carTypeBtn.getText().toString().trim();
        String engine = engineEdit.getText().toString().trim();
        String frame = frameNoEdit.getText().toString().trim();
        // Prompt for an incorrect format, request input focus
        if (TextUtils.isEmpty(carNo)) {
            showToast(getResources().getString(R.string.toast_wrong_car_no));
            carNoEdit.requestFocus();
            return false;
        } else if (!ValidateUtil.validateCarNo(carNo) && !ValidateUtil.validateCarNo6(carNo)) {
            showToast(getResources().getString(R.string.toast_wrong_car_no));
            carNoEdit.requestFocus();
            return false;
        } else if (!ENGINE_TYPE_NULL.equals(carInfo.getNeedEngineNo()) && TextUtils.isEmpty(engine)) {
            showToast(getResources().getString(R.string.toast_wrong_engine_no));
            engineEdit.requestFocus();
            return false;
        } else if (!ENGINE_TYPE_NULL.equals(carInfo.getNeedEngineNo()) && !ENGINE_TYPE_FULL.equals(carInfo.getNeedEngineNo())
                && !checkLength(engine, Integer.parseInt(carInfo.getNeedEngineNo()))) {
            showToast(getResources().getString(R.string.page_hint_charge_engine_no) + carInfo.getNeedEngineNo() + getResources().getString(R.string.unit_wei));
            engineEdit.requestFocus();
            return false;
        } else if (!FRAME_TYPE_NULL.equals(carInfo.getNeedFrameNo()) && TextUtils.isEmpty(frame)) {
            showToast(getResources().getString(R.string.toast_wrong_frame_no));
            frameNoEdit.requestFocus();
            return false;
        } else if (!FRAME_TYPE_NULL.equals(carInfo.getNeedFrameNo()) && !FRAME_TYPE_FULL.equals(carInfo.getNeedFrameNo())
                && !checkLength(frame, Integer.parseInt(carInfo.getNeedFrameNo()))) {
            showToast(getResources().getString(R.string.page_hint_charge_frame_no) + carInfo.getNeedFrameNo() + getResources().getString(R.string.unit_wei));
            frameNoEdit.requestFocus();
            return false;
        } else if (carType == null || carType.equals("")) {
            showToast("请选择车辆类型");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent exits before either case, so the login case ticks the box only when
        // LoginActivity returned data.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_LOGIN:
                mRecordDefault.setChecked(true);
                break;
            case REQUEST_SELECT_CAR_TYPE:
                // The type arrives as a CharSequence extra and is cast to String before being
                // stored and shown on the button.
                CharSequence carType = data.getCharSequenceExtra(BUNDLE_CAR_TYPE);
                carInfo.setCarType((String) carType);
                carTypeBtn.setText(carInfo.getCarType());
                break;
        }
    }
}
