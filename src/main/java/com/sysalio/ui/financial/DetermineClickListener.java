package com.sysalio.ui.financial;

import android.app.Activity;
import android.view.View;

import com.sysalio.util.StringUtil;
import com.sysalio.util.ValidateUtil;

/**
 * Submits the application form. The name, an age of 18 to 65, a valid mobile and (for a loan) a valid ID
 * number are checked in that order, the first failure shown; then the application goes out with the product id
 * the form was opened for as its operate type and the chosen card type ("zqk", the highlighted one, by default).
 */
class DetermineClickListener implements View.OnClickListener {
	private final FinancialFillInfoActivity activity;

	DetermineClickListener(Activity activity) {
		this.activity = (FinancialFillInfoActivity) activity;
	}

	@Override
	public void onClick(View v) {
		String name = activity.nameEdit.getText().toString().trim();
		String age = activity.ageEdit.getText().toString().trim();
		String phone = activity.phoneEdit.getText().toString().replace(" ", "");
		String idCard = activity.idCardEdit == null ? "" : activity.idCardEdit.getText().toString().trim();
		boolean idValid;
		try {
			idValid = StringUtil.IDCardValidate(idCard);
		} catch (java.text.ParseException e) {
			idValid = false;
		}
		if (name.isEmpty()) {
			activity.showToast("请输入姓名");
		} else if (age.isEmpty() || Integer.parseInt(age) < 18 || Integer.parseInt(age) > 65) {
			activity.showToast("请输入18至65之间的年龄");
		} else if (!ValidateUtil.validateMoblie(phone)) {
			activity.showToast("请输入正确的手机号码");
		} else if ("0".equals(activity.idRequired) && !idValid) {
			activity.showToast("请输入正确的身份证号码");
		} else {
			String cardType = activity.extraInfo == null ? "zqk" : activity.extraInfo;
			activity.submitInfo(name, age, activity.gender, phone, idCard, cardType, "", "", activity.extras.getString("id"));
		}
	}
}
