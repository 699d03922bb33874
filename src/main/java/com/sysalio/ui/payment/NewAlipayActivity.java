/*
 * Runs one Alipay payment for the order passed in the launching intent and returns the outcome to
 * the caller. onCreate reads the "order" extra and calls pay, which asks the server action
 * "alipayorder" for the Alipay body; on success a worker thread hands that body to PayTask, and
 * mHandler receives the raw result on the main thread, parses it with Result and finishes. Both
 * outcomes finish with RESULT_OK and the extras result_code and result_desc, so callers must read
 * result_code rather than the activity result. getOrderInfo, getOutTradeNo, sign and getSignType
 * build and sign an order string locally from the class constants and mOrder; pay does not call
 * them.
 */
package com.sysalio.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.SysalioOrder;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.BuildConfig;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.SysalioHttpUtil;
import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.exception.HttpException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class NewAlipayActivity extends BaseActivity{

	/**
	 * PARTNER, RSA_PRIVATE and SELLER feed only getOrderInfo and sign.
	 */
	public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
	
	public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
	public static final String SELLER = "YOUR_ALIPAY_PARTNER_ID";

	/**
	 * Message.what codes that mHandler switches on; other codes are ignored.
	 */
	private static final int SDK_PAY_FLAG = 1;

	private static final int SDK_CHECK_FLAG = 2;
	
	private SysalioOrder mOrder;
	
	private float mOrderPrice;
	
	/**
	 * Created on the main thread, so messages posted from the payment worker thread are handled on
	 * the UI thread, where setResult, finish and Toast are allowed.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {				
				// msg.obj is the raw string returned by PayTask.pay; Result splits it into
				// resultStatus and memo.
				Result result = new Result((String) msg.obj);
				String resultStatus = result.resultStatus;
				Intent intent = new Intent();
				intent.putExtra("result_code", resultStatus);
				intent.putExtra("result_desc", result.memo);
				setResult(RESULT_OK, intent);
				finish();
				break;
			}
			case SDK_CHECK_FLAG: {
				Toast.makeText(NewAlipayActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alipay);
		// The launching intent must carry a serializable SysalioOrder under "order", or this line
		// fails before pay runs.
		mOrder = (SysalioOrder)getIntent().getExtras().getSerializable("order");

		pay();
	}

	/**
	 * As the pay screens beside it call Alipay: the server signs the order ("alipayorder"), PayTask runs off the
	 * main thread, and the handler hands the outcome back to the caller.
	 */
	public void pay() {
		HttpRequestParam param = new HttpRequestParam("alipayorder");
		param.addParam("ordernumber", mOrder.orderNumber);
		param.addParam("udid", FusionField.user.getUdid());
		param.addParam("userid", FusionField.user.getMemberID());
		param.addParam("subbussinessid", PrefFactory.getDefaultPref().getLastSubBusinessId());
		SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {
			@Override
			public void onSuccessd(int resultCode, AlaResponse response) {
				// The caller shows what went wrong (result_desc), as it does for an unpaid result.
				if (!analyzeAsyncResultCode(resultCode, response, false)) {
					// A null HttpException is passed here, so onFailed relies only on msg.
					onFailed(null, response == null ? null : response.getResponseMessage());
					return;
				}
				final String orderInfo = response.getResponseContent().getBodyField("AliPay_Body");
				// PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread and
				// posts its result back through mHandler.
				new Thread(new Runnable() {
					@Override
					public void run() {
						String result = new PayTask(NewAlipayActivity.this).pay(orderInfo, true);
						mHandler.sendMessage(mHandler.obtainMessage(SDK_PAY_FLAG, result));
					}
				}).start();
			}

			@Override
			public void onFailed(HttpException error, String msg) {
				// An empty result_code tells the caller the server step failed before Alipay was
				// ever opened.
				setResult(RESULT_OK, new Intent().putExtra("result_code", "").putExtra("result_desc", msg));
				finish();
			}
		});
	}
	
	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public String getOrderInfo() {
		// 非 0 构建类型使用订单真实金额，否则使用测试金额
		if (BuildConfig.build_Type.intValue() != 0) 
		{
			mOrderPrice = mOrder.orderPrice;
		} else {
			// For example, mOrder.orderPrice 88.5 is charged as 88.5 in other build types, but as
			// 0.01 when build_Type is 0.
			mOrderPrice = Float.parseFloat("0.01");
		}
		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + PARTNER + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + SELLER + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + mOrder.orderNumber + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + mOrder.orderTitle + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + mOrder.orderTitle + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + mOrderPrice + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + ServerInfo.SERVER_URL_PATH + "notify_url.aspx" + "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
		orderInfo += "&return_url=\"m.alipay.com\"";

		return orderInfo;
	}

	/**
	 * get the out_trade_no for an order. 生成商户订单号
	 * 
	 */
	public String getOutTradeNo() {
		// Ten timestamp digits followed by a random int, cut to 15 characters; for example
		// "0315142530" plus "-123456789" gives "0315142530-1234".
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
		Date date = new Date();
		String key = format.format(date);

		Random r = new Random();
		key = key + r.nextInt();
		key = key.substring(0, 15);
		return key;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public String sign(String content) {
		// Signs with the RSA_PRIVATE key; getSignType names the matching RSA method.
		return SignUtils.sign(content, RSA_PRIVATE);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public String getSignType() {
		return "sign_type=\"RSA\"";
	}
}
