/*
 * Shows one refund: a header with the refund number, status, time, goods name and amount, above a
 * list of the vouchers it covers. init builds the header and list, then getVoucherRecords asks the
 * server using order number and type extras from the launching intent, and fills both from the
 * reply. The voucher array lives in a field that the row-click handler reads, so a tapped row
 * opens VoucherDetailsActivity with that voucher's order number. Tapping the amount row flips the
 * static isListExpanded flag and its arrow, then redraws the list.
 */
package com.sysalio.Hybird;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.wallet.VoucherDetailsActivity;
import com.sysalio.ui.wallet.WalletBaseActivity;
import com.sysalio.ui.wallet.adapter.RefundDetailsItemAdapter;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.NetUtil;
import com.sysalio.view.PresentationDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 退款详情
 */
@Deprecated
public class RefundDetailActivity extends WalletBaseActivity {

    /**
     * Source page from the launching intent; "voucher_details" makes the voucher rows inert. It
     * defaults to "" so the equals check never meets null.
     */
    private String pagefrom = "";
    private String transactionrecordId = "";
    private String transactionType = "";
    private String orderNumber = "";
    private String sendType = "";
    /**
     * Passed unchanged as the "fromdb" extra to every voucher detail page opened from this list.
     */
    private String fromdb = "0";
    private String transactionMoney = "";
    private Boolean isNkb;
    private TextView header_orderid, header_status, header_time, header_goods,header_usedmoney;
    private RelativeLayout layout_usedmoney;
    private ImageView iv_first;
    /**
     * Static, so it is shared by every instance of this activity; init resets it to false to match
     * the plain arrow set there.
     */
    public static boolean isListExpanded = false;
    private View view_header;
    private Button btn_send_canceled, btn_send_continued;
    private LinearLayout layout_sending;
    private PresentationDialog dialog;
    private String Out_Trade_No;
    private TextView tv_item_tax;

    @ViewInject(R.id.lv_voucher_list)
    ListView lv_voucher_list;

    private RefundDetailsItemAdapter adapter;

    /**
     * Starts empty and is replaced by the server's Vouchers array; row clicks index into whichever
     * array is current.
     */
    private JSONArray jsonArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init runs only after super.onCreate, since it uses lv_voucher_list, a field this class
        // never assigns itself.
        setContentView(R.layout.activity_voucherdetails_item);

        super.onCreate(savedInstanceState);

        init();
    }

    public void init() {
        jsonArray = new JSONArray();

        // The adapter starts with the empty array, so the list shows only the header until the
        // request answers.
        adapter = new RefundDetailsItemAdapter(this, jsonArray);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent and then added as a list header, which shifts every voucher row
        // down by one position.
        view_header = layoutInflater.inflate(R.layout.activity_voucherdetails_item_header, null);


        header_orderid = (TextView) view_header.findViewById(R.id.details_header_orderid);
        header_status = (TextView) view_header.findViewById(R.id.details_header_type);
        header_time = (TextView) view_header.findViewById(R.id.details_header_time);
        header_goods = (TextView) view_header.findViewById(R.id.header_goods);
        header_usedmoney = (TextView)view_header.findViewById(R.id.header_userdmoney);
        iv_first = (ImageView) view_header.findViewById(R.id.iv_first);
        layout_usedmoney = (RelativeLayout) view_header.findViewById(R.id.layout_header_usedmoney);

        layout_usedmoney.setOnClickListener(this);

        // The header is added before setAdapter, as older ListView versions require, and becomes
        // position 0.
        lv_voucher_list.addHeaderView(view_header);
        lv_voucher_list.setAdapter(adapter);
        isListExpanded = false;
        pagefrom = getIntent().getStringExtra("pagefrom") == null ? "" : getIntent().getStringExtra("pagefrom");
        iv_first.setBackgroundResource(R.drawable.arrow_go);

        /**
         * lv_voucher_list的itemonclick事件
         */
        lv_voucher_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                //来自voucher_details页面时，listitem不可点击。

                if (pagefrom.equals("voucher_details")) {
                    return;
                }

                if (!NetUtil.CheckNetWork(RefundDetailActivity.this)) {
                    showToast(getString(R.string.no_network));
                    return;
                } else {
                    try {
                        // Subtracts one for the header: tapping the first voucher gives position 1
                        // and reads index 0. A tap on the header itself gives index -1, which
                        // getJSONObject rejects with a JSONException caught below.
                        orderNumber = jsonArray.getJSONObject(position - 1).getString("VoucherOrderNumber");
                        Bundle bundle = new Bundle();
                        bundle.putString("pagefrom", "details");
                        bundle.putString("ordernumber", orderNumber);
                        bundle.putString("fromdb", fromdb);
                        jumpToPage(VoucherDetailsActivity.class, bundle);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        });

        // Without a network only the toast appears; the header and list stay empty and no request
        // is made.
        if (!NetUtil.CheckNetWork(this)) {
            showToast(getString(R.string.no_network));
            return;
        } else {

            getVoucherRecords();
        }
    }

    /**
     * 获取退款详情
     */
    public void getVoucherRecords() {
        // Params come from the intent extras "ordernumber", "bussinesstype" and "tradeTrye", plus
        // the logged-in user's member id; any extra the intent lacks yields null here.
        HttpRequestParam param = new HttpRequestParam("getrefundinfobyrefundordernumber");
        param.addParam("memberid", FusionField.user.getMemberID());
        param.addParam("refundordernumber", getIntent().getStringExtra("ordernumber"));
        param.addParam("bussinesstype", getIntent().getStringExtra("bussinesstype"));
        param.addParam("tradetype", getIntent().getStringExtra("tradeTrye"));
        showProgressDialog();
        SysalioHttpUtil.getInstance(this).sendHttpRequest(param, new IHttpRequestCallBack() {

            @Override
            public void onSuccessd(int resultCode, AlaResponse response) {
                // Returns early when analyzeAsyncResultCode rejects the result, leaving the header
                // and list as they were.
                if (!analyzeAsyncResultCode(resultCode, response))
                    return;
                JsonResponse jsonResponse = response.getResponseContent();
                header_orderid.setText(jsonResponse.getBodyField("RefundOrderNumber"));
                header_status.setText(jsonResponse.getBodyField("RefundOrderStatusDisplayName"));
                header_time.setText(jsonResponse.getBodyField("RefundTime"));
                header_goods.setText(jsonResponse.getBodyField("DisplayName"));
                // The amount is shown as a credit: a RefundAmount of 12.50 becomes "+ ¥12.50".
                header_usedmoney.setText("+ \u00a5"+jsonResponse.getBodyField("RefundAmount"));
                // The field is reassigned as well as the adapter's array so the click handler
                // indexes the same array the list displays.
                jsonArray = jsonResponse.getBodyArray("Vouchers");
                adapter.setJsonArray(jsonArray);

            }

            @Override
            public void onFailed(HttpException error, String msg) {
                showToast(msg);
                dismissProgressBar();
            }
        });

    }


    /**
     * Any click other than the back button, which does nothing here beyond super.onClick, is
     * treated as a tap on the amount row and toggles the expanded state.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.b_back:{ // 返回;
            }break;
            default: {     //点击退款金额一栏
                    /*
                    point有两种情况：向上和向下
                     */
                if (!isListExpanded){
                    isListExpanded = true;
                    // The down arrow marks expanded, the plain arrow collapsed.
                    iv_first.setBackgroundResource(R.drawable.arrow_go_down);
                } else {
                    isListExpanded = false;
                    iv_first.setBackgroundResource(R.drawable.arrow_go);
                }
                // Rebinds the rows after the flag flips.
                adapter.notifyDataSetChanged();
            }break;

        }
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
        // Registers the amount row with the base class's event handling, in addition to the
        // listener set in init.
        addWidgetEventListener(layout_usedmoney);
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mServiceTitle.setText("详情");
    }
}
