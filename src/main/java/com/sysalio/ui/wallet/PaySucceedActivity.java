/*
 * Shows the outcome of a payment using Intent extras: the paid amount, an ad page in a WebView, a
 * message, and a breakdown of voucher price, paid amount and balance, the breakdown only when the
 * balance is above zero. Whether a "msg2" extra exists chooses between a failure title and a
 * completion title, and only completion increments a stored counter. The OK button, the back view
 * and the back key all go through goBack, which calls jumpToMain(true).
 */
package com.sysalio.ui.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.mobclient.R;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.util.AppConfig;

public class PaySucceedActivity extends BaseActivity {
    private TextView tv_msg, tv_juanma_money, tv_jiaoyi_money, tv_yue;
    private LinearLayout layout_money;
    private WebView webview_tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout is set before super.onCreate, so it is in place while the base class's
        // onCreate runs.
        setContentView(R.layout.activity_pay_succeed);
        super.onCreate(savedInstanceState);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        tv_juanma_money = (TextView) findViewById(R.id.tv_juanma_money);
        tv_jiaoyi_money = (TextView) findViewById(R.id.tv_jiaoyi_money);
        tv_yue = (TextView) findViewById(R.id.tv_yue);
        layout_money = (LinearLayout) findViewById(R.id.layout_money);
        webview_tip = (WebView) findViewById(R.id.webview_tip);
        TextView et_money = (TextView) this.findViewById(R.id.et_money);
        // The "money" extra is formatted through plus_service_fee1.
        et_money.setText(getString(R.string.plus_service_fee1, getIntent().getStringExtra("money")));
        AppConfig.initWebView(this, webview_tip, false);
        webview_tip.loadUrl(getIntent().getStringExtra("adUrl"));
        Log.i("PaySuccessAdUrl", "  =paysucc==" + getIntent().getStringExtra("adUrl"));
        findViewById(R.id.btn_OK).setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                goBack();
            }
        });
        TextView txt_temp = (TextView) this.findViewById(R.id.txt_temp);
        String msg = getIntent().getStringExtra("msg");
        txt_temp.setText(msg);
        String msg2 = getIntent().getStringExtra("msg2");
        // msg2 is only tested for null; its text is never shown.
        if (msg2 != null) {
            this.mServiceTitle.setText("收银未成功");
        } else {
            this.mServiceTitle.setText("操作完成");
            // Reads and then writes the stored count, so each completed visit adds one.
            int count = PrefFactory.getDefaultPref().getCount();
            PrefFactory.getDefaultPref().setCount(count + 1);
            Log.i("userrr", "counttt-" + PrefFactory.getDefaultPref().getCount());
        }
        String voucherprice = getIntent().getStringExtra("voucherprice");
        String balance = getIntent().getStringExtra("balance");
        String money = getIntent().getStringExtra("money");
        // A null or empty balance, or one parsing to zero or less such as "0.00", hides the
        // breakdown and ends onCreate. "12.50" passes and is shown below.
        if ((TextUtils.isEmpty(balance)) || (Float.parseFloat(balance) <= 0)) {//如果剩余金额为0
            layout_money.setVisibility(View.GONE);
            tv_msg.setVisibility(View.GONE);
            return;
        }
        layout_money.setVisibility(View.VISIBLE);
        tv_msg.setVisibility(View.VISIBLE);
        // An empty voucher price or amount shows as "0.00". balance cannot be empty here because
        // of the check above.
        tv_juanma_money.setText(getString(R.string.plus_service_fee1, TextUtils.isEmpty(voucherprice) ? "0.00" : voucherprice));
        tv_jiaoyi_money.setText(getString(R.string.plus_service_fee1, TextUtils.isEmpty(money) ? "0.00" : money));
        tv_yue.setText(getString(R.string.plus_service_fee1, TextUtils.isEmpty(balance) ? "0.00" : balance));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.b_back) {
            goBack();
        }
        super.onClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key, with no repeat, leaves for the main screen. The
        // method returns false in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
            return false;
        }
        return false;
    }

    private void goBack() {
        jumpToMain(true);
    }

}
