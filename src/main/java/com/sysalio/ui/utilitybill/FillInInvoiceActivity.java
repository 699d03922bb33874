/*
 * Collects the invoice title and mailing details for a traffic-fine order, then forwards the
 * order, marked as needing an invoice, to ConfirmViolationActivity. Recipient fields can be typed
 * by hand, or filled via the checkbox from the logged-in user's default ship address. They can
 * also come from the address list or city list, whose picks return through onActivityResult. Every
 * path writes the chosen region into mOrder, and mOriginalAddress remembers which stored address
 * filled the form so unchecking the box can clear it. When the user is not logged in, the login
 * page runs before the default address is loaded.
 */
package com.sysalio.ui.utilitybill;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.entity.City;
import com.sysalio.entity.Province;
import com.sysalio.entity.ShipAddress;
import com.sysalio.entity.TrafficVialationOrder;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.RedirectPage;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.mobclient.R;
import com.sysalio.ui.common.SelectCityActivity;
import com.sysalio.ui.user.DeliveryAddressActivity;
import com.sysalio.ui.user.LoginActivity;
import com.sysalio.view.SysalioAlertDialog;

import java.util.UUID;

/**
 * 交通罚单-填写收件信息
 */
public class FillInInvoiceActivity extends UtilityBillBaseActivity {
    // 选择收货地址
    private static final int REQUEST_CODE_DELIVERY = 1;
    // 选择城市
    private static final int REQUEST_CODE_CITY = 2;
    // 登录
    private static final int REQUEST_CODE_LOGIN = 0;

    private Button mConfirmBT;
    private Button mSelectOtherBT;
    //发票抬头
    private EditText mInvoiceTitleET;
    //发票收件人
    private EditText mInvoiceReceiverET;
    private EditText mInvoiceAddrET;
    //发票收件人联系方式
    private EditText mContactPhoneET;
    private TextView mSelectFromDeliveryLabel;
    /**
     * Area holding the button for picking another stored address; it is visible only while the
     * checkbox is checked.
     */
    private RelativeLayout mSelectOtherLayout;
    /**
     * Order received from the previous page; every selection path writes into it and
     * goToConfirmActivity sends it on.
     */
    private TrafficVialationOrder mOrder;
    // 原始地址
    private ShipAddress mOriginalAddress;

    /**
     * Checking this box fills the form from the default ship address; unchecking clears what that
     * fill set.
     */
    private CheckBox mSelectFromDelivery;
    /**
     * Shows the chosen city name and opens the city picker; the city itself is kept in mOrder, not
     * in this button's text.
     */
    private Button mSelectRegionBT;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_traffic_choose_invoice);

        super.onCreate(savedInstanceState);

        Bundle b = this.getIntent().getExtras();
        if (b.containsKey("traffic_order")) {
            mOrder = (TrafficVialationOrder) b.getSerializable("traffic_order");
        }
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mSelectRegionBT = (Button) findViewById(R.id.b_select_region);
        mSelectOtherBT = (Button) findViewById(R.id.b_select_other);
        mInvoiceTitleET = (EditText) findViewById(R.id.e_charge_invoice_title);
        mInvoiceReceiverET = (EditText) findViewById(R.id.e_charge_invoice_receiver);
        mInvoiceAddrET = (EditText) findViewById(R.id.e_recipient_address);
        mContactPhoneET = (EditText) findViewById(R.id.e_recipient_phone);
        mConfirmBT = (Button) findViewById(R.id.b_ok);
        mServiceTitle.setText(getResources().getString(R.string.t_traffice_invoice_title));
        mSelectFromDelivery = (CheckBox) findViewById(R.id.c_select_from_delivery);
        mSelectFromDeliveryLabel = (TextView) findViewById(R.id.t_select_from_delivery_label);
        mSelectOtherLayout = (RelativeLayout) findViewById(R.id.r_select_other);
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
        // The four views registered here are exactly the ids that onClick switches on.
        addWidgetEventListener(mSelectRegionBT);
        addWidgetEventListener(mConfirmBT);
        addWidgetEventListener(mSelectFromDeliveryLabel);
        addWidgetEventListener(mSelectOtherBT);
        mSelectFromDelivery.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking shows the select-other area at once; the form itself is filled only for
                // a logged-in user.
                if (isChecked) {
                    mSelectOtherLayout.setVisibility(View.VISIBLE);
                    if (!FusionField.user.isUserLogin()) {
                        final SysalioAlertDialog dialog = new SysalioAlertDialog(FillInInvoiceActivity.this);
                        dialog.setContentText("使用阿拉订收货地址请先登录。")
                                .setContentTextGravity(Gravity.CENTER)
                                .setOnPositiveListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Unchecking here fires this listener again with false,
                                        // hiding the select-other area before the login page
                                        // opens.
                                        mSelectFromDelivery.setChecked(false);
                                        Bundle b=new Bundle();
                                        b.putInt("redirect_page",RedirectPage.REIDRECT_PAGE_FILL_INVOICE);
                                        // The login result arrives in onActivityResult under
                                        // REQUEST_CODE_LOGIN, which re-checks the box and loads
                                        // the default address.
                                        jumpToPage(LoginActivity.class,b,true,REQUEST_CODE_LOGIN,false);
                                        dialog.dismiss();
                                    }
                                }).setOnNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mSelectFromDelivery.setChecked(false);
                                dialog.dismiss();
                            }
                        }).show();
                    } else {
                        getDefaultShipAddress();
                    }
                } else {
                    mSelectOtherLayout.setVisibility(View.GONE);
                    // Only a form filled from a stored address is cleared; text typed by hand is
                    // left alone. City and province names are cleared so checkForm will require a
                    // new region, while the ids keep their values.
                    if (mOriginalAddress != null) {
                        mInvoiceReceiverET.setText(FusionCode.EMT_STR);
                        mSelectRegionBT.setText(FusionCode.EMT_STR);
                        mInvoiceAddrET.setText(FusionCode.EMT_STR);
                        mContactPhoneET.setText(FusionCode.EMT_STR);
                        mOrder.cityName = null;
                        mOrder.provinceName = null;
                        mOriginalAddress = null;
                    }
                }
            }
        });
    }

    /**
     * Fills the form and the order's region from the user's default ship address, or resets the
     * checkbox and warns when there is none.
     */
    private void getDefaultShipAddress() {
        ShipAddress address = mUtilityBillManager.getDefaultShipAddress();
        if (address == null) {
            // Resetting the box fires the unchecked branch of the listener as well.
            mSelectFromDelivery.setChecked(false);
            mSelectOtherLayout.setVisibility(View.GONE);
            showToast("您还没有设置默认收货地址");
        } else {
            mInvoiceReceiverET.setText(address.contactUser);
            mSelectRegionBT.setText(address.mCityName);
            mSelectRegionBT.setTextColor(getResources().getColor(com.sysalio.mypush.R.color.common_black));
            mInvoiceAddrET.setText(address.contactAddress);
            mContactPhoneET.setText(address.contactPhone);
            mOrder.cityId = address.cityId;
            mOrder.cityName = address.mCityName;
            mOrder.provinceName = address.mProvinceName;
            mOrder.provinceId = address.provinceId;
            // Remembered so that unchecking the box later clears these values.
            mOriginalAddress = address;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or login changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_LOGIN:
                // Re-checks the box that the login dialog unchecked, then loads the default
                // address.
                mSelectFromDelivery.setChecked(true);
                getDefaultShipAddress();
                break;
            case REQUEST_CODE_DELIVERY:
                String id = data.getStringExtra("address_id");
                // The picker returns only an id; the full address is read back from the manager.
                ShipAddress address = mUtilityBillManager.getShipAdressById(id);
                mInvoiceReceiverET.setText(address.contactUser);
                mSelectRegionBT.setText(address.mCityName);
                mInvoiceAddrET.setText(address.contactAddress);
                mContactPhoneET.setText(address.contactPhone);
                mSelectRegionBT.setTextColor(getResources().getColor(com.sysalio.mypush.R.color.common_black));
                mOrder.cityId = address.cityId;
                mOrder.cityName = address.mCityName;
                mOrder.provinceName = address.mProvinceName;
                mOrder.provinceId = address.provinceId;
                mOriginalAddress = address;
                break;
            case REQUEST_CODE_CITY:
                City city = (City) data.getSerializableExtra("selected_city");
                // Only the region changes here; recipient, street and phone stay as entered.
                mSelectRegionBT.setText(city.cityName);
                mOrder.cityId = city.cityId;
                mOrder.cityName = city.cityName;
                mOrder.provinceId = city.provinceId;
                Province province = mUtilityBillManager.getProvinceById(city.provinceId);
                // When the province id is not found, provinceName keeps its previous value.
                if (province != null) {
                    mOrder.provinceName = province.provinceName;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.b_select_region:
                // go to select city activity
                Bundle b = new Bundle();
                b.putString("from", "fill_invoice");
                jumpToPage(SelectCityActivity.class, b, true, REQUEST_CODE_CITY, false);
                break;
            case R.id.b_ok:
                // A failed check returns before super.onClick is reached.
                if (!checkForm()) {
                    return;
                }
                // Login state does not change the outcome: either way the order goes to the
                // confirm page.
                if (!FusionField.user.isUserLogin()) {
                    goToConfirmActivity();
                } else {
                    goToConfirmActivity();
                }
                break;
            case R.id.b_select_other:
                b = new Bundle();
                b.putString("from", "fill_invoice");
                jumpToPage(DeliveryAddressActivity.class, b, true, REQUEST_CODE_DELIVERY, false);
                break;
            case R.id.t_select_from_delivery_label:
                // Toggling from the label fires the same checked listener as tapping the box.
                mSelectFromDelivery.setChecked(!mSelectFromDelivery.isChecked());
                break;
        }
        // Runs for every id handled above and for ids not listed.
        super.onClick(v);
    }

    /**
     * Asks, with the given message, whether to keep the entered recipient as a ship address;
     * either answer then continues to the confirm page. It reads recipient, address, phone and
     * region from mOrder, so it relies on checkForm having copied them first. The type value is
     * passed unchanged to the save request.
     */
    private void saveOrUpdateShipAddress(int messageId, final int type) {
        final SysalioAlertDialog dialog = new SysalioAlertDialog(FillInInvoiceActivity.this);
        dialog.setContentText(getString(messageId));
        dialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A new address gets a random id and area "0"; one that came from a stored address
                // keeps that address's id and default flag.
                String addressId = UUID.randomUUID().toString();
                boolean isDefault = false;
                String areaName = "0";
                String areaId = "0";
                if (mOriginalAddress != null) {
                    addressId = mOriginalAddress.addressId;
                    isDefault = mOriginalAddress.isDefault;
                    // The stored area fits only while the city is unchanged: if the original
                    // address had city A with area 5 and the user then picked city B, the area
                    // becomes "0"; if the city is still A, area 5 is kept.
                    if (!mOrder.cityId.equals(mOriginalAddress.cityId)) {
                        areaName = "0";
                        areaId = "0";
                    } else {
                        areaName = mOriginalAddress.mAreaName;
                        areaId = mOriginalAddress.areaId;
                    }
                }
                ShipAddress addr = new ShipAddress();
                addr.addressId = addressId;
                addr.cityId = mOrder.cityId;
                addr.provinceId = mOrder.provinceId;
                addr.contactUser = mOrder.invoiceReceiver;
                addr.contactAddress = mOrder.consigneeAddress;
                addr.contactPhone = mOrder.orderMobile;
                addr.isDefault = isDefault;
                addr.userId = FusionField.user.getMemberID();
                addr.mProvinceName = mOrder.provinceName;
                addr.mCityName = mOrder.cityName;
                addr.mAreaName = areaName;
                addr.areaId = areaId;
                // send request to server to save the address
                SysalioManager.getInstance(FillInInvoiceActivity.this).userSaveShipAddress(addr,
                        type);
                // The page moves on right after the save call, without looking at any result.
                goToConfirmActivity();
            }
        });
        dialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Declining skips saving but still moves on.
                goToConfirmActivity();
            }
        });
        dialog.setContentTextGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Marks the order as needing an invoice and copies the four form fields into it again, so the
     * confirm page gets the current text. ConfirmViolationActivity reads it under "traffic_order"
     * and shows its invoice area because isNeedInvoice is true.
     */
    private void goToConfirmActivity() {
        Bundle b = new Bundle();
        mOrder.isNeedInvoice = true;
        mOrder.invoiceTitle = mInvoiceTitleET.getText().toString();
        mOrder.invoiceReceiver = mInvoiceReceiverET.getText().toString();
        mOrder.consigneeAddress = mInvoiceAddrET.getText().toString();
        mOrder.orderMobile = mContactPhoneET.getText().toString();
        b.putSerializable("traffic_order", mOrder);
        jumpToPage(ConfirmViolationActivity.class, b);
    }

    /**
     * Checks title, receiver, region, address and phone in that order and shows a toast only for
     * the first missing one. On success it copies the text fields into mOrder. Empty means zero
     * length, so a value of only spaces passes.
     */
    private boolean checkForm() {
        if (TextUtils.isEmpty(mInvoiceTitleET.getText().toString())) {
            showToast(getResources().getString(R.string.toast_wrong_invoice_title));
            return false;
        }

        if (TextUtils.isEmpty(mInvoiceReceiverET.getText().toString())) {
            showToast(getResources().getString(R.string.toast_wrong_invoice_receiver));
            return false;
        }
        // The region is read from mOrder.cityName, which only a city or address pick sets, so text
        // in the region button alone does not count.
        if (TextUtils.isEmpty(mOrder.cityName)) {
            showToast(getResources().getString(R.string.toast_wrong_invoice_region));
            return false;
        }

        if (TextUtils.isEmpty(mInvoiceAddrET.getText().toString())) {
            showToast(getResources().getString(R.string.toast_wrong_invoice_address));
            return false;
        }
        if (TextUtils.isEmpty(mContactPhoneET.getText().toString())) {
            showToast("请输入收件人电话");
            return false;
        }
        // Stored here so that saveOrUpdateShipAddress can build an address from mOrder.
        mOrder.invoiceTitle = mInvoiceTitleET.getText().toString();
        mOrder.invoiceReceiver = mInvoiceReceiverET.getText().toString();
        mOrder.consigneeAddress = mInvoiceAddrET.getText().toString();
        mOrder.orderMobile = mContactPhoneET.getText().toString();
        return true;
    }


}
