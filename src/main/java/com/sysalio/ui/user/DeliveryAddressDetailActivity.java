/*
 * A form that creates or edits one shipping address. Edit mode is chosen when the launching intent
 * has extras (address_id). Otherwise a random UUID becomes the new id on the first resume, and in
 * edit mode that first resume fills the form from the stored record. The area comes from a
 * RegionSelectView popup, whose confirm looks up city and area names in the manager's basic
 * tables. Submit validates the form, writes the address to the local store and then sends it to
 * the server with flag 0 for new or 1 for edit; handleEvent closes the screen on the reply.
 */
package com.sysalio.ui.user;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.entity.City;
import com.sysalio.entity.CityArea;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.ShipAddress;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.util.LogX;
import com.sysalio.util.StringUtil;
import com.sysalio.view.RegionSelectView;

import java.util.UUID;

/**
 * 
 * <pre>
 * <b>Description:</b> 添加或修改收货地址界面
 * </pre>
 */
public class DeliveryAddressDetailActivity extends SysalioBaseActivity {

	private EditText mContactName;
	private EditText mSelectArea;
	private EditText mDetailAddress;
	private EditText mContactPhone;
	private CheckBox mIsDefault;
	private RelativeLayout mIsDefaultLayout;
	private Button mCommit;
	private ImageView mIndicator;
	/**
	 * True only when the intent had no extras; it picks the title and the server save flag.
	 */
	private boolean mIsNew;
	private RegionSelectView mSelectView;
	/**
	 * Id from the intent in edit mode, or a random UUID made on the first resume for a new
	 * address.
	 */
	private String mAddressId;
	private String mCityId;
	private String mAreaId;
	private String mProvinceId;
	private String mProvinceName;
	private String mCityName;
	private String mAreaName;
	/**
	 * Keeps later resumes from refilling the form over what the user has typed.
	 */
	private boolean mFormLoaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout and mode are set before super.onCreate, because initWidgetProperty reads
		// mIsNew and looks up views in this layout.
		setContentView(R.layout.activity_delivery_address_detail);
		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			mAddressId = extras.getString("address_id");
			System.out.println("addressId=" + mAddressId);
			LogX.trace(TAG, mAddressId);
		} else {
			mIsNew = true;
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public void handleEvent(int resultCode, AlaResponse response) {
		if (!analyzeAsyncResultCode(resultCode, response)) {
			return;
		}
		int eventId = response.getResponseEvent();
		JsonResponse resultInfo = response.getResponseContent();
		if (response instanceof SysalioCommonResponse) {
			switch (eventId) {
			case SysalioCommonResponse.USER_SAVE_SHIP_ADDRESS:// 保存收货地址
				if (resultCode == 0) {// 返回
					finish();
				}
				break;
			// The local record is removed whichever code comes back; a non-zero code also shows a
			// body field as a toast.
			case SysalioCommonResponse.USER_DELETE_SHOP_ADDRESS:// 删除收货地址
				if (resultCode == 0) {
					mSysalioManager.deleteShipAddress(mAddressId);
					finish();
				} else {
					mSysalioManager.deleteShipAddress(mAddressId);
					showToast(resultInfo.getBodyField(""));
					finish();
				}
				break;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!mIsNew && !mFormLoaded) {
			// This runs on the first resume only, so the form is filled from the stored record once.
			ShipAddress selectedAddress = mSysalioManager.getShipAddressById(mAddressId);
			mCityId = selectedAddress.cityId;
			mAreaId = selectedAddress.areaId;
			mProvinceId = selectedAddress.provinceId;
			mContactName.setText(selectedAddress.contactUser);
			mSelectArea.setText(selectedAddress.mCityName + " " + selectedAddress.mAreaName);
			mProvinceName = selectedAddress.mProvinceName;
			mCityName = selectedAddress.mCityName;
			mAreaName = selectedAddress.mAreaName;
			mDetailAddress.setText(selectedAddress.contactAddress);
			// A stored phone containing "+" isn't put back, so the field stays empty and the user
			// must retype it.
			if (!selectedAddress.contactPhone.contains("+")) {
				mContactPhone.setText(selectedAddress.contactPhone);
			}
			if (selectedAddress.isDefault) {
				mIsDefault.setChecked(true);
			} else {
				mIsDefault.setChecked(false);
			}
			// The indicator is hidden only in edit mode.
			mIndicator.setVisibility(View.GONE);
			mFormLoaded = true;
		} else if (mIsNew && mAddressId == null) {
			// A new address gets a random id once, on the first resume.
			mAddressId = UUID.randomUUID().toString();
			// Placeholder text; the ids stay null, so validation keeps asking for an area until
			// one is confirmed.
			mSelectArea.setText("区域选择");
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.b_cancel:
			mSelectView.dismiss();
			break;
		case R.id.b_confirm:
			// A missing city is swapped for an empty City, so only a missing area blocks the
			// confirm, and mCityName then takes the empty City's cityName.
			City tmpCity = mSysalioManager.getBasiCityById(mSelectView.getCityId());
			if (tmpCity == null) {
				tmpCity = new City();
			}
			CityArea tmpArea = mSysalioManager.getBasicAreaById(mSelectView.getAreaId());
			if (tmpArea == null) {
				showToast("请选择区域城市");
			} else {
				mProvinceId = mSelectView.getProvinceId();
				mProvinceName = mSelectView.getProvinceName();
				mCityId = mSelectView.getCityId();
				mCityName = tmpCity.cityName;
				mAreaId = tmpArea.cityAreaId;
				mAreaName = tmpArea.cityAreaName;
				mSelectArea.setText(tmpCity.cityName + " " + tmpArea.cityAreaName);
				mSelectView.dismiss();
			}
			break;
		case R.id.e_area_select:
			hideInputMethod();
			// 选择城市
			mSelectView = new RegionSelectView(this, this);
			// 显示窗口
			mSelectView.showAtLocation((View) findViewById(R.id.r_delivery_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
			break;
		case R.id.b_commit:
			updateShipAddress();
			break;
		}
	}
	
	private boolean checkFormValidity() {
		String contactName = mContactName.getText().toString();
		String address = mDetailAddress.getText().toString();
		String phone = mContactPhone.getText().toString();
		// Checks run in order and only the first failure shows a toast.
		if (StringUtil.isEmpty(contactName, true)) {
			showToast("请输入收件人");
		} else if (mProvinceId ==null || mCityId ==null || mAreaId ==null) {
			showToast("请选择区域");
		} else if (StringUtil.isEmpty(address, true)) {
			showToast("请输入详细配送地址");
		} else if (StringUtil.isEmpty(phone, true)) {
			showToast("请输入联系电话");
		} else {
			return true;
		}
		return false;
    }
	
	/**
	 * <pre>
	 * <b>Description:修改收货地址</b>
	 * </pre>
	 */
	private void updateShipAddress() {
		if (!checkFormValidity()) {
			return;
		}
		ShipAddress shipAddress = new ShipAddress();
		shipAddress.addressId = mAddressId;
		shipAddress.areaId = mAreaId;
		shipAddress.cityId = mCityId;
		shipAddress.provinceId = mProvinceId;
		shipAddress.contactUser = mContactName.getText().toString();
		shipAddress.contactAddress = mDetailAddress.getText().toString();
		shipAddress.contactPhone = mContactPhone.getText().toString();
		shipAddress.isDefault = mIsDefault.isChecked();
		shipAddress.userId = FusionField.user.getMemberID();
		shipAddress.mProvinceName = mProvinceName;
		shipAddress.mCityName = mCityName;
		shipAddress.mAreaName = mAreaName;
		// The local record is written before the server call, so it stays updated even if the
		// later save fails.
		mSysalioManager.updateShipAddress(shipAddress);
		// Flag 0 asks the server to create the address and 1 to modify it.
		mSysalioManager.userSaveShipAddress(shipAddress, mIsNew ? 0 : 1);
	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		this.addWidgetEventListener(mXFunc);
		this.addWidgetEventListener(mContactName);
		this.addWidgetEventListener(mSelectArea);
		this.addWidgetEventListener(mDetailAddress);
		this.addWidgetEventListener(mContactPhone);
		this.addWidgetEventListener(mIsDefault);
		this.addWidgetEventListener(mIsDefaultLayout);
		this.addWidgetEventListener(mCommit);
		this.addWidgetEventListener(mXFunc2);
		mContactPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Pressing Done on the phone field submits the same way as the commit button;
				// returning false leaves the event unconsumed.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					updateShipAddress();
				}
				return false;
			}
		});
	}

	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		// Only the title differs; mXFunc2 is hidden in both modes.
		if (mIsNew) {
			mServiceTitle.setText(R.string.user_add_address);
			mXFunc2.setVisibility(View.GONE);
		} else {
			mServiceTitle.setText(getString(R.string.user_address_modify));
			mXFunc2.setVisibility(View.GONE);
		}
		// onResume and validation read these fields, so they must be found here first.
		mContactName = (EditText) this.findViewById(R.id.e_contact_name);
		mSelectArea = (EditText) this.findViewById(R.id.e_area_select);
		mDetailAddress = (EditText) this.findViewById(R.id.e_detail_address);
		mContactPhone = (EditText) this.findViewById(R.id.e_contact_phone);
		mIsDefault = (CheckBox) this.findViewById(R.id.c_is_default);
		mCommit = (Button) this.findViewById(R.id.b_commit);
		mIndicator = (ImageView) this.findViewById(R.id.i_indicator);
	}
}
