/*
 * Shows the vouchers passed in as a JSON string extra, lets the user tick the supported ones, and
 * keeps an amount field in step with the ticked total. On confirm it posts the selection to the
 * server and returns it to the caller. onCreate parses the "strAladui" extra with parseJson and
 * hands the list straight to HandleVoucherTask.onPostExecute on the UI thread, which loads the
 * adapter and writes the total. The chosen IDs live in mChoosedVoucherNumberList, which the click
 * handler, the adapter's checkboxes, sumChoosedVocherValue and getVoucherNumber all share. The
 * amount field's watcher limits entries to two decimals and to the selected total.
 */
package com.sysalio.ui.payment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.AladuiVoucherItem;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionField;
import com.sysalio.fusion.ServerInfo;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.common.WebViewActivity;
import com.sysalio.ui.wallet.ConsumptionDetailsNewActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.StringUtil;
import com.sysalio.view.AutoFitTextView;
import com.sysalio.view.pulltorefresh.library.PullToRefreshBase;
import com.sysalio.view.pulltorefresh.library.PullToRefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectVoucherActivity extends SysalioBaseActivity {
    @ViewInject(R.id.p_unused_voucher)
    public PullToRefreshListView mPtrListView;
    public ListView mRawListView;
    public MyVoucherAdapter mAdapter;
    /**
     * Holds VoucherTransactionRecordID strings and is sent back to the caller. Because it is an
     * ArrayList, an ID can appear twice, and remove() drops only the first occurrence.
     */
    private ArrayList<String> mChoosedVoucherNumberList = new ArrayList<String>(); // 已选择的阿拉兑列表

    private EditText mTxtAladuiSum;
    private String helpTip = "";
    private String ordernumber = "";
    private boolean isAllowSelect = false;  //是否需要显示checkBox

    /**
     * True only when the caller passed no earlier selection; parseJson then pre-selects the items
     * the server marks with IsChoose == 1.
     */
    private boolean isFirstInto = false;
    private int AllInDuiType=0;  //为1时使用全兑接口

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showControlBar = true;
        setContentView(R.layout.activity_select_voucher);
        AllInDuiType=getIntent().getIntExtra("AllInDuiType",0);
        this.getWindow ().setSoftInputMode (
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // setContentView runs before super.onCreate, so the layout's views already exist when the
        // base class's onCreate runs.
        super.onCreate(savedInstanceState);
        // A null extra means a first entry. Any non-null list, even an empty one, is treated as a
        // return visit, so the server's IsChoose defaults are ignored.
        if(getIntent().getStringArrayListExtra("choosedvouchernumberlist")==null){
            mChoosedVoucherNumberList = new ArrayList<String>();
            isFirstInto =true;
        }else {
            mChoosedVoucherNumberList = getIntent().getStringArrayListExtra("choosedvouchernumberlist");
            isFirstInto = false;
        }

        findViewById(R.id.layout_header_pay).setVisibility(View.INVISIBLE);
        findViewById(R.id.layout_header_exchange).setVisibility(View.INVISIBLE);
        findViewById(R.id.layout_header_gift).setVisibility(View.INVISIBLE);
        findViewById(R.id.layout_details).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle =new Bundle();
                bundle.putString("pagefrom","page_from_details");
                jumpToPage(ConsumptionDetailsNewActivity.class, bundle);
            }
        });
        TextView money=(TextView)findViewById(R.id.user_balance);
        money.setText("¥ "+getIntent().getStringExtra("available_money"));
        LayoutInflater mInflater = LayoutInflater.from(this);
        // This view is shown when the adapter has zero rows, which is also the case if parsing
        // fails.
        View nodatability= mInflater.inflate(R.layout.no_usable_voucher, null);
        mPtrListView.setEmptyView(nodatability);
        mPtrListView.setPullToRefreshOverScrollEnabled(false);
        mPtrListView.setScrollingWhileRefreshingEnabled(false);
        mRawListView = mPtrListView.getRefreshableView();
        mAdapter = new MyVoucherAdapter(new ArrayList<AladuiVoucherItem>());
        mPtrListView.setAdapter(mAdapter);
        // With pull-to-refresh disabled, the list is filled only from the intent data.
        mPtrListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // This defaults to true when the extra is absent, so selection is on unless the caller
        // turns it off.
        isAllowSelect = getIntent().getBooleanExtra("isAllowSelect", true);
        String data = getIntent().getStringExtra("strAladui");
        Log.i("strAladui", "--->"+data);
        ordernumber = getIntent().getStringExtra("orderNumber");
        // A null or malformed "strAladui" leaves jsonArray null. onCreate then returns early,
        // before the click listener is registered and before lin_aladui is hidden.
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(data);
        } catch (Exception e) {
        }
        if (jsonArray == null) {
            return;
        }
        // Calling onPostExecute directly runs it at once on the UI thread without starting the
        // task, so doInBackground is never involved here. This must come after isFirstInto is set,
        // because parseJson reads it to apply the server defaults. A null list from parseJson is
        // accepted by both setItems and attachItems.
        new HandleVoucherTask().onPostExecute(parseJson(jsonArray));
        // When selection is off, the amount section is hidden and taps on rows do nothing.
        if (!isAllowSelect) {
            findViewById(R.id.lin_aladui).setVisibility(View.GONE);
        } else {
            mPtrListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // 位置0是下拉刷新的头部
                    if (position < 1) {
                        return;
                    }

                    // Subtracting one maps the list position to the adapter index past the header.
                    // For example, tapping the first voucher gives position 1, which is item 0.
                    AladuiVoucherItem item = mAdapter.getItem(position - 1);
                    // Unsupported vouchers ignore taps, which matches their invisible checkbox in
                    // getView.
                    if (item.getIsSupport() != 1) {
                        return;
                    }
                    // The tag is the ViewHolder set in getView. Toggling the box here and updating
                    // the ID list together keeps the ticks correct when getView rebinds the row
                    // from that list.
                    ViewHolder holder = (ViewHolder) view.getTag();
                    holder.checkBox.setChecked(!holder.checkBox.isChecked());
                    if (holder.checkBox.isChecked()) {
                        mChoosedVoucherNumberList.add(item.getVoucherTransactionRecordID());
                    } else {
                        mChoosedVoucherNumberList.remove(item.getVoucherTransactionRecordID());
                    }
                    // Any toggle resets the amount field to the full selected total, overwriting
                    // whatever the user typed.
                    setTxtShouldPay();

                }
            });

        }

    }

    @Override
    public void onClick(View v) {

        // b_func3 is the header button that initWidgetProperty shows; it opens the rules page in a
        // web view. Every click, this one included, is then passed on to super.onClick.
        switch (v.getId()) {
            case R.id.b_func3:
                Intent intent =new Intent(this,WebViewActivity.class);
                intent.putExtra("ad_title","使用规则");
                intent.putExtra("url",  ServerInfo.SERVER_URL_PATH+"/note.aspx?navid=aladuiv3_2&businessType=10");
                startActivity(intent);
                break;
        }
        super.onClick(v);

    }

    @OnClick(R.id.btn_exchange_ok)
    public void onConfirmSelectVoucherClick(View v){
        // An AllInDuiType of 1 selects the "forallindui" endpoint; any other value, including the
        // default 0, uses the plain one.
        final HttpRequestParam requestParam ;
        if (AllInDuiType==1)
            requestParam = new HttpRequestParam("calculatevoucherusefacemoneyforallindui");
        else
            requestParam = new HttpRequestParam("calculatevoucherusefacemoney");
        // The selection is sent as the text built by getVoucherNumber, for example "[]" when
        // nothing is ticked.
        requestParam.addParam("vouchertransactionrecorddetail",getVoucherNumber());
        requestParam.addParam("memberid", FusionField.user.getMemberID());
        requestParam.addParam("udid", FusionField.user.getUdid());
        // The amount is sent exactly as typed, so it may be an empty string.
        requestParam.addParam("aladuimoney",mTxtAladuiSum.getText().toString());
        requestParam.addParam("subbussinessid", PrefFactory.getDefaultPref().getLastSubBusinessId());
        requestParam.addParam("ordernumber",ordernumber);

        // The progress dialog is dismissed only in onFailed; the success path ends the activity
        // with finish().
        showProgressDialog();
        SysalioHttpUtil.getInstance(this).sendHttpRequest(requestParam,
                new IHttpRequestCallBack() {

                    @Override
                    public void onSuccessd(int resultCode, AlaResponse response) {
                        // When the base class's result check returns false, nothing is returned
                        // and the activity stays open.
                        if(!analyzeAsyncResultCode(resultCode,response)){
                           return;
                        }
                        Log.i("E123","request:"+new Gson().toJson(requestParam));
                        Log.i("E123","response:"+new Gson().toJson(response.getResponseContent().getResponseBody()));
                        Log.i("E123","sele---pssss"+AllInDuiType);
                        Intent intent = new Intent();
                        // An empty field returns 0; otherwise the text is parsed as a float, so
                        // "12.5" returns 12.5.
                        if (StringUtil.isEmpty(mTxtAladuiSum.getText().toString())){
                            intent.putExtra("choosedvouchersum",0);
                        }else {
                            intent.putExtra("choosedvouchersum",Float.parseFloat(mTxtAladuiSum.getText().toString()));
                        }
                        // This uses the same key that onCreate reads. Passing the list back on the
                        // next launch restores the ticks and skips the server defaults.
                        intent.putStringArrayListExtra("choosedvouchernumberlist", mChoosedVoucherNumberList);
                        setResult(RESULT_OK, intent);
                        finish();

                    }

                    @Override
                    public void onFailed(HttpException error,
                                         String msg) {
                        // On failure the message is toasted and the screen stays open with its
                        // selection intact.
                        showToast(msg);
                        dismissProgressBar();

                    }
                });
    }


    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mServiceTitle.setText("阿拉兑");
        mXFunc3.setVisibility(View.VISIBLE);
        mXFunc3.setText("使用规则");
        // mTxtAladuiSum is looked up here. The watcher in initWidgetEvent and setTxtShouldPay both
        // dereference it.
        mTxtAladuiSum = (EditText)findViewById (R.id.txt_aladui_sum);
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
        // lastStr keeps the text from before each edit so an over-precise entry can be rolled
        // back. isChange marks a change the code made itself: it starts true, so the first
        // afterTextChanged is skipped, and each setText inside the watcher sets it again so the
        // nested callback returns early.
        mTxtAladuiSum.addTextChangedListener(new TextWatcher() {
            String lastStr="";
            boolean isChange=true;
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                lastStr=s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes made by setTxtShouldPay do not set isChange, so after the first skipped
                // call they go through the checks below.
                if(isChange)
                {
                    isChange=false;
                    return;
                }
                // Text that fails to parse, such as "" or ".", leaves 0, which never exceeds the
                // cap.
                float temAddNumber=0;
                try{
                    temAddNumber=Float.parseFloat(s.toString());
                }catch(Exception e){

                }
                String subStr=s.toString();
                int index=subStr.indexOf(".");
                // 最多保留两位小数
                if(index>-1&&subStr.length()-index>3)
                {
                    isChange=true;
                    mTxtAladuiSum.setText(lastStr);
                    mTxtAladuiSum.setSelection(mTxtAladuiSum.length());
                }
                // 不能超过已选项的总额
                if (temAddNumber>sumChoosedVocherValue()){
                    isChange=true;
                    mTxtAladuiSum.setText(StringUtil.formatFloatPrice(sumChoosedVocherValue()));
                    mTxtAladuiSum.setSelection(mTxtAladuiSum.length());
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the base state is saved. On recreation, onCreate rebuilds the list and the
        // selection from the launch intent.
        super.onSaveInstanceState(outState);

    }

    @Override
    public void handleEvent(int resultCode, AlaResponse response) {
        int prevRQId = response.getResponseEvent();
        JsonResponse resp = response.getResponseContent();
        // Only a SysalioCommonResponse whose request event id is 21 reaches the result-code
        // comparison.
        if (response instanceof SysalioCommonResponse && prevRQId == 21) {
            resp.getResultCode().equals("0000");
        }
    }

    /**
     * Returns early on a null or empty list. Each AvailableMoney is parsed, so a non-numeric value
     * throws NumberFormatException.
     */
    public void setExchangeValue(List<AladuiVoucherItem> items) {
        if (items == null) {
            return;
        }

        int len = items.size();
        if (len == 0)
            return;
        for (int i = 0; i < len; i++) {
            float value = Float.parseFloat(items.get(i).getAvailableMoney());
        }
    }

    /**
     * Walks the adapter's rows rather than the ID list, so each row counts once even if its ID was
     * added twice. Returns 0 when nothing is loaded.
     */
    public float sumChoosedVocherValue() {
        float sum = 0f;
        List<AladuiVoucherItem> items = mAdapter.getItems();
        if (items == null || items.size() == 0) {
            return sum;
        }
        int len = items.size();
        for (int i = 0; i < len; i++) {
            if (mChoosedVoucherNumberList.contains(items.get(i).getVoucherTransactionRecordID())) {
                // Health-coin items ("1") count their DeductionMoney when present; all others
                // count AvailableMoney. Only IDs that are also in the adapter's current items are
                // summed. For example, 10.00 available plus a health coin with 5.50 deduction
                // gives 15.5.
                sum += (items.get(i).getIsHealthyCoin().equals("1")&&items.get(i).getDeductionMoney()!=null)?Float.parseFloat(items.get(i).getDeductionMoney()):Float.parseFloat(items.get(i).getAvailableMoney());
            }
        }
        return sum;
    }

    public void setTxtShouldPay() {
        // The cursor is moved to the end so further typing appends to the new value.
        mTxtAladuiSum.setText(StringUtil.formatFloatPrice(sumChoosedVocherValue()));
        mTxtAladuiSum.setSelection(mTxtAladuiSum.length());
    }

    /**
     * doInBackground reads "VoucherList" only when the result code is "0000". It returns null for
     * a null response, a different code, or a missing or empty array.
     */
    private class HandleVoucherTask extends AsyncTask<JsonResponse, Void, List<AladuiVoucherItem>> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected List<AladuiVoucherItem> doInBackground(JsonResponse... params) {
            List<AladuiVoucherItem> list = null;
            if (params[0] == null) {
                return list;
            }
            JsonResponse resp = params[0];
            if (!resp.getResultCode().equals("0000")) {
                return list;
            }
            JSONArray voucherList = resp.getBodyArray("VoucherList");
            if (voucherList == null || voucherList.length() == 0) {
                return list;
            }
            list = parseJson(voucherList);
            return list;
        }

        @Override
        protected void onPostExecute(List<AladuiVoucherItem> result) {
            // Any refresh indicator is ended before the rows are loaded.
            mPtrListView.onRefreshComplete();

            // Only PULL_FROM_START replaces the rows; any other current mode appends them to the
            // existing list.
            if (mPtrListView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                mAdapter.setItems(result);
            } else {
                mAdapter.attachItems(result);
            }

            // The field is refilled with the selected total. On a first entry this is the sum of
            // the IsChoose items.
            setTxtShouldPay();

        }
    }

    /**
     * Builds one item per array element and, on a first entry, adds the server-chosen IDs to the
     * selection as a side effect. A missing key or a wrong type in any element throws, and the
     * whole call returns null; IDs added from earlier elements stay selected.
     */
    private List<AladuiVoucherItem> parseJson(JSONArray voucherList) {
        List<AladuiVoucherItem> list = new ArrayList<AladuiVoucherItem>();
        for (int i = 0; i < voucherList.length(); i++) {
            JSONObject obj;
            try {
                obj = voucherList.getJSONObject(i);
                AladuiVoucherItem voucher = new AladuiVoucherItem();
                voucher.setVoucherTransactionRecordID(obj
                        .getString("VoucherTransactionRecordID"));

                voucher.setIsHealthyCoin(obj.getString("IsHealthyCoin"));
                voucher.setAvailableMoney(obj.getString("AvailableAmount"));
                voucher.setVoucherDesc(obj.getString("VoucherDesc"));
                // DeductionMoney is optional, so its setter runs only when the key's name appears
                // in the object's JSON text.
                if (obj.toString().contains("DeductionMoney"))
                    voucher.setDeductionMoney(obj.getString("DeductionMoney"));
                voucher.setIsSupport(obj.getInt("IsSupport"));
                voucher.setTradeMoney(obj.getString("TransAmount"));
                voucher.setExpireTime(obj.getString("ExpireDate"));
                voucher.setItemLogo(obj.getString("ImgUrl"));
                voucher.setDisplayName(obj.getString("DisplayName"));
                voucher.setIsSupport(obj.getInt("IsSupport"));
                // 首次进入时选中服务端默认选择的项
                if (obj.has("IsChoose")&&isFirstInto){
                    if (obj.getInt("IsChoose")==1){
                        mChoosedVoucherNumberList.add(voucher.getVoucherTransactionRecordID());
                    }
                }
                list.add(voucher);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return list;
    }

    /**
     * Backs the list view with an in-memory list. getItemId returns 0 for every row, so row ids
     * carry no meaning.
     */
    public class MyVoucherAdapter extends BaseAdapter {
        LayoutInflater inflater;
        private List<AladuiVoucherItem> mItems;

        public MyVoucherAdapter(List<AladuiVoucherItem> mItems) {
            this.mItems = mItems;
            inflater = LayoutInflater.from(SelectVoucherActivity.this);
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public AladuiVoucherItem getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Each row view is inflated once and reused through its tag. Because rows are
            // recycled, every visibility, text and background is set on each bind, in both
            // branches.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.my_voucher_item, null);
                holder.voucherLogo = (ImageView) convertView.findViewById(R.id.i_voucher_logo);
                holder.voucherName = (TextView) convertView.findViewById(R.id.i_voucher_title);
                holder.voucherMoney = (TextView) convertView.findViewById(R.id.t_value);
                holder.t_value1 = (TextView) convertView.findViewById(R.id.t_value1);
                holder.voucherFaceValue = (TextView) convertView.findViewById(R.id.t_face_value);
                holder.expireTime = (TextView) convertView.findViewById(R.id.t_expire_time);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.c_check_voucher);
                holder.biaoqian = (ImageView) convertView.findViewById(R.id.img_biaoqian);
                holder.mRelativeLayout=(RelativeLayout)convertView.findViewById(R.id.vouchre_lin);
                holder.i_voucher_titledec =(AutoFitTextView)convertView.findViewById(R.id.i_voucher_titledec);
                convertView.setTag(holder);

            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            AladuiVoucherItem addui = mItems.get(position);
            // Checkbox rules: GONE when selection is off, INVISIBLE for unsupported items, and
            // INVISIBLE for a health coin whose DeductionMoney is "0". All other rows show the
            // box.
            if (!isAllowSelect) {
                holder.checkBox.setVisibility(View.GONE);
            } else {
                if (addui.getIsSupport() != 1) {
                    holder.checkBox.setVisibility(View.INVISIBLE);
                } else {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    if (addui.getDeductionMoney()!=null&&addui.getIsHealthyCoin().equals("1")){
                        if (addui.getDeductionMoney().equals("0")){
                            holder.checkBox.setVisibility(View.INVISIBLE);
                        }else{
                            holder.checkBox.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // Unsupported rows get the biaoqian image and the unusable background; supported rows
            // get the other background and no image.
            if (addui.getIsSupport() != 1) {
                holder.biaoqian.setVisibility(View.VISIBLE);
                holder.mRelativeLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_unusable_item));
            }else{
                holder.mRelativeLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_unused_item));
                holder.biaoqian.setVisibility(View.GONE);
            }

            // Only health-coin items show their description and t_value1; other rows clear the
            // description so a reused view keeps no old text.
            if (addui.getIsHealthyCoin().equals("1")){
                holder.i_voucher_titledec.setText(addui.getVoucherDesc());
                holder.t_value1.setVisibility(View.VISIBLE);
            }else {
                holder.i_voucher_titledec.setText("");
                holder.t_value1.setVisibility(View.GONE);
            }
            // Rows whose ID is selected are checked; all others are unchecked.
            holder.checkBox.setChecked(mChoosedVoucherNumberList != null
                    && mChoosedVoucherNumberList.contains(addui.getVoucherTransactionRecordID()));
            holder.voucherName.setText(addui.getDisplayName());
            // The size is reset to 18 on every bind, because a recycled row may still carry 16
            // from an earlier item.
            holder.voucherMoney.setText("¥" + addui.getAvailableMoney());
            holder.voucherMoney.setTextSize(18);

            // For a health coin with DeductionMoney, the amount shows the deduction instead, and
            // "0" is shown as "¥0.00".
            if (addui.getDeductionMoney()!=null&&addui.getIsHealthyCoin().equals("1")) {
                if (addui.getDeductionMoney().equals("0")) {
                    holder.voucherMoney.setText("¥0.00");
                }else{
                    holder.voucherMoney.setText("¥" + addui.getDeductionMoney());
                }
            }
            // The length checked is that of AvailableMoney even when the deduction is displayed.
            // For example, "1234.56" has 7 characters and shrinks the text to 16.
            if (addui.getAvailableMoney().length()>6){
                holder.voucherMoney.setTextSize(16);
            }
            holder.voucherFaceValue.setText("¥" + addui.getTradeMoney());
            holder.expireTime.setText(addui.getExpireTime() + " 失效");
            // The image loader is called only when a logo URL is present.
            if (!TextUtils.isEmpty(addui.getItemLogo())) {
                ImageUtils.getInstance().display(parent.getContext(), holder.voucherLogo, addui.getItemLogo());
            }
            return convertView;
        }

        public List<AladuiVoucherItem> getItems() {
            return mItems;
        }

        /**
         * Replaces the rows, turning null into an empty list so getCount never fails.
         */
        public void setItems(List<AladuiVoucherItem> items) {
            mItems = items;
            if (mItems == null) {
                mItems = new ArrayList<AladuiVoucherItem>();
            }
            notifyDataSetChanged();
        }

        /**
         * Appends to the current rows; a null argument only triggers a redraw.
         */
        public void attachItems(List<AladuiVoucherItem> items) {
            if (mItems == null) {
                mItems = new ArrayList<AladuiVoucherItem>();
            }
            if (items != null) {
                mItems.addAll(items);
            }
            notifyDataSetChanged();
        }

    }

    /**
     * Caches the views of one row. onItemClick reaches the checkbox through the row's tag.
     */
    public static class ViewHolder {
        public ImageView voucherLogo;
        public TextView voucherName;
        public TextView voucherMoney;
        public TextView t_value1;
        public TextView voucherFaceValue;
        public TextView expireTime;
        public CheckBox checkBox;
        public ImageView biaoqian;
        public RelativeLayout mRelativeLayout;
        public AutoFitTextView i_voucher_titledec;
    }

    /**
     * Builds the selection as text. A null or empty list gives "[]". IDs A and B give
     * [{VoucherTransactionRecordID:'A'},{VoucherTransactionRecordID:'B'}], with the key unquoted
     * and each value in single quotes.
     */
    private String getVoucherNumber(){
        StringBuilder sb=new StringBuilder();
        if (mChoosedVoucherNumberList==null||mChoosedVoucherNumberList.size()<=0){
            sb.append("[]");
            return sb.toString();
        }else if (mChoosedVoucherNumberList!=null||mChoosedVoucherNumberList.size()>0){
            Log.i("Taglist","===nulll");
            int index=mChoosedVoucherNumberList.size();
            if (index==0){
                return sb.toString();
            }
            for(int i=0;i<index;i++){
                // The opening bracket is added with the first element, and the closing bracket
                // with the last element's brace.
                if(i==0){
                    sb.append("[");
                }
                sb.append("{VoucherTransactionRecordID:'"+mChoosedVoucherNumberList.get(i)+"'");

                if (i<index-1)
                    sb.append("},");
                else
                    sb.append("}"+"]");
            }
            return sb.toString();
        }
        return "";
    }

}
