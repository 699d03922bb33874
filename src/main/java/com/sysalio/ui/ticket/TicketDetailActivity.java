/*
 * Shows one ticket's details and lets the user choose quantities per ticket item and a booking
 * date, then creates a ticket order. onCreate sets up the layout and then calls loadData. loadData
 * fetches the ticket items, and HandleDateTask groups them by date, builds the date buttons and
 * fills TicketItemListAdapter. The + and − buttons in each row update the service fee through
 * getRealAmount. The OK button validates the booker fields, collects the chosen counts from the
 * list rows with getSelectTickItem, and sends the order request; on success it opens
 * PayConfirmActivity. The chosen date is shared through the tags on rg and btnSelectDate, and
 * onActivityResult also handles the replies from the date picker and the country picker.
 */
package com.sysalio.ui.ticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.Ticket;
import com.sysalio.entity.TicketItem;
import com.sysalio.entity.TicketOrder;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.AladuiManager;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.ui.common.SelectCountryActivity;
import com.sysalio.ui.payment.PayConfirmActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.ImageUtils;
import com.sysalio.util.StringUtil;
import com.sysalio.util.ValidateUtil;
import com.sysalio.view.PhoneNumFormatTextWatcher;
import com.lidroid.xutils.exception.HttpException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketDetailActivity extends BaseActivity
{
    private ListView listView;

    private RadioGroup rg;

    private Button btnSelectDate;

    Ticket ticket;

    /**
     * Maps each yyyy-MM-dd date to the ticket items sold on that date. It is filled only for
     * tickets whose isSupportChooseDate is "1"; the date buttons and the date-picker result use it
     * to load the adapter.
     */
    private Map<String, List<TicketItem>> map;

    TicketItemListAdapter mAdapter;

    /**
     * The request code and result code for TicketSelectDateActivity. onActivityResult treats a
     * reply as a date choice only when both codes match.
     */
    private static final int RESQUESTCODE_GET_DATE = 1;

    public static final int RESULTCODE_GET_DATE = 2;

    private Context mContext;

    /**
     * Maps each date to its price label (the lowest price, or the sold-out text). HandleDateTask
     * fills it, and the more-dates button passes it to the picker.
     */
    Map<String, String> mapOfDate = new HashMap<String, String>();

    /**
     * A URL taken from the item-list response; onPostExecute loads it into the tip WebView.
     */
    private String productIntroduce;

    AladuiManager mAladuiManager;
    
    /**
     * Holds the country dialing code. The OK handler reads it to choose the phone validation rule
     * and the receivemobile format.
     */
    private TextView tv_select;
    
    private LinearLayout l_act_select;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The LayoutInflater is assigned before super.onCreate because createRadioGroup and the
        // adapter's getView both inflate through it.
        mContext = this;
        inflater=LayoutInflater.from(this);
        setContentView(R.layout.aty_detail_ticket);
        super.onCreate(savedInstanceState);
        // loadData reads ticket, which is assigned only in analyseIntent, so it must run after
        // that hook has run.
        loadData();
        mAladuiManager = new AladuiManager();
        // Starts the fee lookup for the included fee panel. Later count changes pass the ticket
        // total to this manager through setServiceFee.
        mAladuiManager.fetchRemoteSubbizFee(this, findViewById(R.id.inclu_aladui), 0);
    }
    
    

    /**
     * Returns the height that keeps the bitmap's aspect ratio when it is stretched to the screen
     * width. For example, a 540×300 bitmap on a 1080-pixel-wide screen gives 1080 / 540 × 300 =
     * 600.
     */
    private float realHeight(Bitmap bitmap)
    {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        return ((float) metric.widthPixels / bitmap.getWidth() * bitmap.getHeight());
    }

    @Override
    protected void initWidgetProperty()
    {
        super.initWidgetProperty();
        mServiceTitle.setText("选择票种");

        rg = (RadioGroup) findViewById(R.id.aty_detail_ticket_rg_choosedate);
        btnSelectDate = (Button) findViewById(R.id.aty_detail_ticket_btn_more_date);

        ImageView ivIcon = (ImageView) findViewById(R.id.aty_detail_ticket_img_banner);
        // The local cache path is the cache directory plus the last path segment of the banner
        // string, separator included, so ".../img/a.jpg" maps to cacheDir + "/a.jpg". The banner
        // string must contain File.separator.
        String localPath = getCacheDir().getAbsolutePath()
                + ticket.getTicketBanner().substring(ticket.getTicketBanner().lastIndexOf(File.separator));
        File tempFile = new File(localPath);
        if (tempFile.exists())
        {
            Bitmap bitmap = BitmapFactory.decodeFile(localPath);
            // A cached file that does not decode falls back to the remote loader, the same as a
            // file that is missing.
            if (bitmap == null)
            {
                ImageUtils.getInstance().display(this, ivIcon, ticket.getTicketBanner());
            } else
            {
                // A decoded cached bitmap is shown directly, and the ImageView height is set so
                // the banner fills the screen width without distortion.
                ViewGroup.LayoutParams lp = ivIcon.getLayoutParams();
                lp.height = (int)realHeight(bitmap);
                ivIcon.setLayoutParams(lp);
                ivIcon.setImageBitmap(bitmap);
            }
        } else
        {
            ImageUtils.getInstance().display(this, ivIcon, ticket.getTicketBanner());
        }

        setText(R.id.aty_detail_ticket_txt_title, ticket.getTicketName());
        setText(R.id.aty_detail_ticket_txt_time, "时间：" + ticket.getTicketStartTime() + " - "
                + ticket.getTicketEndTime());
        setText(R.id.aty_detail_ticket_txt_address, "地址：" + ticket.getTicketAddress());

        // 如果该票不支持选择日期，则隐藏选择日期相关seletion
        if (ticket.getIsSupportChooseDate().equals("0"))
        {
            findViewById(R.id.aty_detail_ticket_toc_date).setVisibility(View.GONE);
        }

        // Only the value "0" hides the booker name and phone section; any other value keeps it and
        // attaches the phone formatter.
        if (ticket.getIsDisplayMobile().equals("0"))
        {
            findViewById(R.id.aty_detail_ticket_linearLayout_showBookName).setVisibility(View.GONE);
        } else
        {
            EditText edtPhoneNumber = (EditText) findViewById(R.id.aty_detail_ticket_listview_edit_phonenumber);
            edtPhoneNumber.addTextChangedListener(new PhoneNumFormatTextWatcher(edtPhoneNumber));
        }

        listView = (ListView) findViewById(R.id.aty_detail_ticket_listview_choose_ticket);

        setText(R.id.aty_detail_ticket_listview_edit_name, FusionField.user.getNickName());
        tv_select=(TextView) findViewById(R.id.tv_select);
        // A stored mobile such as "+852-91234567" is split into the code label "+852" and the
        // number "91234567". This is the reverse of the receivemobile format that the OK handler
        // sends. A mobile without "-" goes whole into the phone field, and the code label keeps
        // its layout text.
        if(FusionField.user.getMobile().contains("-")){
        	String[] str=FusionField.user.getMobile().split("-");
        	setText(R.id.aty_detail_ticket_listview_edit_phonenumber,str[1]);
        	setText(R.id.tv_select , str[0]);
        }else {
        	 setText(R.id.aty_detail_ticket_listview_edit_phonenumber, FusionField.user.getMobile());
		}
        
        // The adapter starts with an empty list so the ListView has an adapter before the network
        // data arrives; HandleDateTask later replaces the items through setItems.
        mAdapter = new TicketItemListAdapter(new ArrayList<TicketItem>());
        listView.setAdapter(mAdapter);
        
        l_act_select=(LinearLayout) findViewById(R.id.l_act_select);
        // Opens the country picker with request code 100. onActivityResult takes its reply from
        // the else branch that reads selected_country.
        l_act_select.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(TicketDetailActivity.this, SelectCountryActivity.class);
				startActivityForResult(intent, 100);
			}
		});
    }

    @Override
    protected void analyseIntent()
    {
        super.analyseIntent();
        ticket = (Ticket) getIntent().getSerializableExtra("ticket");
    }

    private int dp2px(int dp)
    {

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources()
                .getDisplayMetrics());
    }

    /**
     * Adds one date button to rg. The button shows the formatted date and is tagged with the raw
     * yyyy-MM-dd value, which is the key into map and the bookdate sent with the order.
     */
    private void createRadioGroup(String dateString, String dateValue, boolean isFirst)
    {
    	final RadioButton radioButton=(RadioButton) inflater.inflate(R.layout.radiobutton_layout, null);
        radioButton.setButtonDrawable(new ColorDrawable(0)); // 去掉默认的radioButton图标
        radioButton.setGravity(Gravity.CENTER);
        radioButton.setText(dateString);
        final String tag = dateValue;
        radioButton.setTag(tag);

        radioButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Clears the highlight on every date button before the clicked one is marked.
                // Because the default radio icon was removed, the background and text colour are
                // the only sign of which date is selected.
                for (int i = 0; i < rg.getChildCount(); i++)
                {
                    ((RadioButton) rg.getChildAt(i)).setBackgroundDrawable(null);
                    ((RadioButton) rg.getChildAt(i)).setTextColor(TicketDetailActivity.this.getResources().getColor(
                            com.sysalio.mypush.R.color.common_black));

                }
                // rg's tag holds the date that the OK handler sends when no picker date is set.
                rg.setTag(tag);
                TicketDetailActivity.this.mAdapter.setItems(TicketDetailActivity.this.map.get(tag));
                rg.setTag(tag);
                // Clearing the picker button's tag makes the OK handler fall back to rg's tag.
                // Without this, an earlier picker choice would still be booked.
                btnSelectDate.setTag(null);
                btnSelectDate.setBackgroundDrawable(null);
                btnSelectDate.setTextColor(TicketDetailActivity.this.getResources().getColor(com.sysalio.mypush.R.color.common_black));
                radioButton.setBackgroundDrawable(TicketDetailActivity.this.getResources().getDrawable(
                        R.drawable.tab_item_bg_on));
                radioButton.setTextColor(TicketDetailActivity.this.getResources().getColor(com.sysalio.mypush.R.color.text_light_orange));
            }
        });

        // The first date is highlighted here because onPostExecute loads its items and checks it
        // without a click.
        if (isFirst)
        {
            radioButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_bg_on));
            radioButton.setTextColor(getResources().getColor(com.sysalio.mypush.R.color.text_light_orange));

        }

        RadioGroup.LayoutParams lParam = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        // The left margin is converted twice: first by deviceDensity and then by dp2px. With a
        // density of 2 this gives 14 dp, which is 28 pixels. The bottom margin is 5 dp.
        lParam.setMargins(dp2px((int) (7 * FusionField.deviceDensity)), 0, 0, dp2px(5));
        rg.addView(radioButton, lParam);
    }

    /**
     * Adds up buycount × offerprice over the selected rows; for example, 2 × "50" + 1 × "30" =
     * 130. If any entry is missing a field or has a price that cannot be parsed, the whole total
     * becomes 0.
     */
    private float getRealAmount()
    {
        JSONArray jarry = getSelectTickItem();

        float totalPrice = 0f;
        for (int i = 0; i < jarry.length(); i++)
        {
            try
            {
                JSONObject jobj = jarry.getJSONObject(i);
                int buyCount = jobj.getInt("buycount");
                String offerprice = jobj.getString("offerprice");
                totalPrice += buyCount * Float.parseFloat(offerprice);
            } catch (Exception e)
            {
                return 0f;
            }
            
        }

        return totalPrice;
    }
    LayoutInflater inflater;
    
    
    /**
     * Builds the order's ticketitem JSON array from the list rows. Each entry holds the item guid
     * (the count field's tag), the raw offer price (the price view's tag) and the count. Rows with
     * a count of 0 are skipped, so an empty choice gives "[]".
     */
    private JSONArray getSelectTickItem()
    {
        JSONArray jarray = new JSONArray();
        int childCount = listView.getCount();
        for (int i = 0; i < childCount; i++)
        {
            // getChildAt indexes only the attached child views. Row i therefore matches adapter
            // item i only while the list shows all of its rows, which is the height
            // setListViewHeightBasedOnChildren gives it.
            View item = listView.getChildAt(i);
            EditText count = (EditText) item.findViewById(R.id.listitem_ticketitem_edit_count);
            // 如果选中的之数量为0，则跳过
            int buyCount = Integer.parseInt(count.getText().toString());
            if (buyCount == 0)
            {
                continue;
            }
            JSONObject jobj = new JSONObject();
            try
            {
                jobj.put("ticketitemguid", count.getTag().toString());
                jobj.put("offerprice", ((TextView) item.findViewById(R.id.listitem_ticketitem_txt_money)).getTag()
                        .toString());
                jobj.put("buycount", buyCount);
            } catch (Exception e)
            { // ignore
            }
            jarray.put(jobj);
        }
        return jarray;
    }

    /**
     * Sets the ListView height to the sum of all its rows plus the dividers between them, so every
     * row stays attached, for example inside an outer scroll container. Three rows of 120 pixels
     * with a 2-pixel divider give 360 + 2 × 2 = 364.
     */
    public void setListViewHeightBasedOnChildren()
    {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
        {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++)
        {
            View listItem = listAdapter.getView(i, null, listView);
            // getView inflates rows with no parent, so each row is given layout params before
            // being measured unconstrained with measure(0, 0).
            listItem.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    protected void initWidgetEvent()
    {
        super.initWidgetEvent();

        btnSelectDate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Passes the date-to-price-label map to the picker; it replies with
                // RESULTCODE_GET_DATE and a "date" extra.
                TicketSelectDateActivity.SerializableMap date = new TicketSelectDateActivity.SerializableMap();
                date.setMap(mapOfDate);
                Intent intent = new Intent(mContext, TicketSelectDateActivity.class);
                intent.putExtra("otherDate", date);
                startActivityForResult(intent, RESQUESTCODE_GET_DATE);
            }
        });

        findViewById(R.id.aty_detail_ticket_btn_ok).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 检查预订人信息
                if (ticket.getIsDisplayMobile().equals("1"))
                {
                    if (getTextById(R.id.aty_detail_ticket_listview_edit_name).equals(""))
                    {
                        showToast("请输入预订人姓名");
                        return;
                    }

                    // Spaces are removed before the checks, so formatted input such as "138 0000
                    // 0000" is checked as eleven digits.
                    String mobile = getTextById(R.id.aty_detail_ticket_listview_edit_phonenumber).replaceAll(" ", "");
                    if (mobile.equals(""))
                    {
                        showToast("请输入预订人手机号码");
                        return;
                    }

                    // For "+86" the number must be at least 11 characters and pass validateMoblie.
                    // For any other code it must be at most 11 characters and numeric.
                    if(tv_select.getText().toString().equals("+86")){
                    	if (mobile.length() < 11 || !ValidateUtil.validateMoblie(mobile)){
                    		showToast(getString(R.string.page_phone_valid));
                    		return;
                    	}
                    }else{
                    	if (mobile.length() > 11 || !ValidateUtil.isNumeric(mobile)){
                    		showToast(getString(R.string.page_phone_valid));
                    		return;
                    	}
                    }
                }

                String ticketItemStr = getSelectTickItem().toString();
                // An empty selection serialises to "[]". Any array with one entry is far longer
                // than 5 characters, so this check passes only when at least one row has a count
                // above 0.
                if (ticketItemStr.length() < 5)
                {
                    showToast("请选择购票数量");
                    return;
                }

                HttpRequestParam param = new HttpRequestParam("createticketorder_v31");
                param.addParam("ticketguid", ticket.getTicketGuid());
                param.addParam("udid", FusionField.user.getUdid());
                param.addParam("memberid", FusionField.user.getMemberID());
                param.addParam("bussinesstype","51");
                // A date from the picker, kept in btnSelectDate's tag, takes priority over the
                // radio-button date in rg's tag. Tickets without date choice send an empty
                // bookdate.
                if (ticket.getIsSupportChooseDate().equals("1"))
                {
                    if (btnSelectDate.getTag() != null)
                    {
                        param.addParam("bookdate", btnSelectDate.getTag().toString());
                    } else
                    {
                        if (rg.getTag() == null)
                        {
                            showToast("日期选择错误,请重新进入该页面");
                            return;
                        }
                        param.addParam("bookdate", rg.getTag().toString());
                    }
                } else
                {
                    param.addParam("bookdate", "");
                }

                if (ticket.getIsDisplayMobile().equals("1"))
                {
                    param.addParam("receiver", getTextById(R.id.aty_detail_ticket_listview_edit_name));
                } else
                {
                    param.addParam("receiver", FusionField.user.getNickName());
                }

                // The phone field is always filled in initWidgetProperty, so a number is sent even
                // when the booker section is hidden. A non-"+86" code is joined as "code-number",
                // for example "+852-91234567", which is the form that initWidgetProperty splits on
                // "-".
                if(tv_select.getText().toString().equals("+86")){
                	param.addParam("receivemobile", getTextById(R.id.aty_detail_ticket_listview_edit_phonenumber).replaceAll(" ", ""));
                }else{
                	param.addParam("receivemobile", tv_select.getText()+"-"+getTextById(R.id.aty_detail_ticket_listview_edit_phonenumber).replaceAll(" ", ""));
                }
                param.addParam("ticketitem", ticketItemStr);

                showProgressDialog();
                SysalioHttpUtil.getInstance(mContext).sendHttpRequest(param, new IHttpRequestCallBack()
                {
                    @Override
                    public void onSuccessd(int code, AlaResponse response)
                    {
                        // analyzeAsyncResultCode decides whether the response can be used; when it
                        // returns false the handler stops here.
                        if (!analyzeAsyncResultCode(code, response))
                        {
                            return;
                        }
                        JsonResponse jsonResponse = response.getResponseContent();
                        String resultCode = jsonResponse.getResultCode();
                        // Only result code "0000" builds an order and moves to payment; any other
                        // code leaves the user on this screen.
                        if (resultCode.equals("0000"))
                        {
                            TicketOrder mOrder = new TicketOrder();
                            mOrder.orderMemberId = jsonResponse.getBodyField("MemberID");
                            mOrder.mobile = jsonResponse.getBodyField("Mobile");
                            mOrder.orderUdid = jsonResponse.getBodyField("OrderID");
                            mOrder.createdBy = jsonResponse.getBodyField("CreatedBy");
                            mOrder.rechargeFeeList = jsonResponse.getBodyField("PayTypeFeeList");
                            mOrder.transactionRecordId = jsonResponse.getBodyField("TransactionRecordId");
                            mOrder.bussinessFee = jsonResponse.getBodyField("BussinessFee");

                            // These fields go through Integer.parseInt and Float.parseFloat, so
                            // the response must carry numeric text for OrderStatusId,
                            // TicketSumPrice, PayType, BussinessFee and AlaDuiMoney.
                            mOrder.orderStatus = Integer.parseInt((jsonResponse.getBodyField("OrderStatusId")));
                            mOrder.orderType = "ticket";
                            mOrder.orderTitle = jsonResponse.getBodyField("OrderName");
                            mOrder.bussinessFee = jsonResponse.getBodyField("BussinessFee");
                            mOrder.orderPrice = Float.parseFloat(jsonResponse.getBodyField("TicketSumPrice"));
                            mOrder.orderPayMode = Integer.parseInt(jsonResponse.getBodyField("PayType"));
                            mOrder.orderNumber = jsonResponse.getBodyField("OrderNumber");
                            mOrder.orderCreateTime = jsonResponse.getBodyField("CreatedOn");
                            mOrder.aladui = response.getResponseContent().getBodyField("AladuiVouchers");
                            mOrder.availableAladuiMoney = jsonResponse.getBodyField("availableMoney");
                            mOrder.serviceFee = Float.parseFloat(jsonResponse.getBodyField("BussinessFee"));
                            mOrder.aladuiPay = Float.parseFloat(jsonResponse.getBodyField("AlaDuiMoney"));
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent();
                            bundle.putSerializable("order", mOrder);
                            Log.i("mOrder", "go===="+response.getResponseContent().getBodyField("UserBuyDetails"));
                            bundle.putString("UserBuyDetails", response.getResponseContent().getBodyField("UserBuyDetails").toString());
                            intent.putExtras(bundle);
                            intent.setClass(mContext, PayConfirmActivity.class);
                            // Saves this ticket as the last-used business entry before leaving for
                            // payment.
                            PrefFactory.getDefaultPref().setLastSubBusinessId(ticket.subBussinessID);
                            PrefFactory.getDefaultPref().setLastBusinessMenuType(1);
                            PrefFactory.getDefaultPref().setLastBusinessMenuStr(ticket.getTicketSmallLogo());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailed(HttpException error, String msg)
                    {
                        showToast(msg);
                        dismissProgressBar();
                    }
                });

            }
        });
    }

    /**
     * Returns the current text of the TextView with the given id; the OK handler reads the booker
     * name and phone through it.
     */
    public String getTextById(int viewId)
    {
        TextView textView = (TextView) findViewById(viewId);
        return textView.getText().toString();
    }

    /**
     * Requests the ticket's items. The response is parsed off the UI thread by HandleDateTask,
     * which then fills the date buttons and the list.
     */
    private void loadData()
    {
        HttpRequestParam param = new HttpRequestParam("getticketitemlistbyticketguid");
        param.addParam("ticketguid", ticket.getTicketGuid());
        param.addParam("userid", FusionField.user.getMemberID());
        showProgressDialog(true);
        SysalioHttpUtil.getInstance(mContext).sendHttpRequest(param, new IHttpRequestCallBack()
        {
            @Override
            public void onSuccessd(int resultCode, AlaResponse response)
            {
                if (!analyzeAsyncResultCode(resultCode, response))
                {
                    return;
                }
                // A response that arrives after the activity has started finishing is dropped, so
                // no views are built for a closing screen.
                if (isFinishing())
                {
                    return;
                }
                final JsonResponse jsonResponse = response.getResponseContent();
                new HandleDateTask().execute(jsonResponse);
            }

            @Override
            public void onFailed(HttpException error, String msg)
            {
                showToast(msg);
                dismissProgressBar();
            }
        });
    }

    /**
     * Groups the items and builds the date labels in doInBackground, then updates the views in
     * onPostExecute. The fields it writes in the background (map, productIntroduce and dates) are
     * read only in onPostExecute.
     */
    private class HandleDateTask extends AsyncTask<JsonResponse, Void, Void>
    {
        List<TicketItem> list;

        Map<String, String> dates = new HashMap<String, String>();

        @Override
        protected Void doInBackground(JsonResponse... params)
        {
            final JsonResponse jsonResponse = params[0];
            productIntroduce = jsonResponse.getBodyField("productIntroduce");
            if (ticket.getIsSupportChooseDate().equals("1"))
            {
                map = TicketManager.handleTicketItem(jsonResponse);
                // For each date, finds the lowest offer price and whether every item on that date
                // is out of stock. Prices "80", "60" and "100" give "¥" + formatPrice(60). A date
                // whose items all have stock 0 gets the sold-out label.
                for (String currentItem:map.keySet()) {
                    List<TicketItem> vessel = map.get(currentItem);
                    boolean isAllSoldOut = true;
                    float minPrice = 0;
                    for(TicketItem item : vessel) {
                        if (item.getStock() != 0) {
                            isAllSoldOut = false;
                        }
                        // minPrice starts at 0, and 0 is used to mean that no price has been taken
                        // yet.
                        if (minPrice == 0 || minPrice > Float.parseFloat(item.getOfferprice())) {
                            minPrice = Float.parseFloat(item.getOfferprice());
                        }
                    }

                    if (isAllSoldOut) {
                        dates.put(currentItem, "售尽");
                    } else {
                        dates.put(currentItem, "¥" + StringUtil.formatPrice(minPrice));
                    }
                }

            } else
            {
                // Tickets without date choice get one flat item list, and map stays unset.
                list = TicketManager.handleTicketItem2(jsonResponse);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            WebView webView = (WebView) findViewById(R.id.webview_tip);
            webView.loadUrl(productIntroduce);
            // Copies the price labels into the shared map that the more-dates button passes to the
            // picker. It stays empty when the ticket has no date choice.
            mapOfDate.putAll(dates);

            if (ticket.getIsSupportChooseDate().equals("1"))
            {
                List<String> list = new ArrayList<String>();
                Iterator it = map.keySet().iterator();
                while (it.hasNext())
                {
                    String key = (String) it.next();
                    list.add(key);
                }
                // Dates in yyyy-MM-dd form are zero-padded, so a plain string sort puts them in
                // calendar order.
                Collections.sort(list);
                
                // Only the first 2 dates get buttons when the density is below 2, and the first 3
                // otherwise. Later dates can be reached only through the date picker.
                int count = FusionField.deviceDensity < 2f ? 2 : 3;
                
                for (int i = 0; i < list.size(); i++)
                {
                    String value = list.get(i);
                    if(i < count) {
                    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    	SimpleDateFormat sdf1 = new SimpleDateFormat("M月d日", Locale.CHINA);
                    	java.util.Date date;
                    	try
                    	{
                    		date = sdf.parse(value);
                    	} catch (Exception e)
                    	{
                    		// A date string that cannot be parsed is shown under today's date, but
                    		// the button keeps the raw string as its tag and map key.
                    		date = new java.util.Date();
                    	}
                    	// The earliest date is selected at load: its items fill the adapter and
                    	// rg's tag is set, so the OK handler has a bookdate even without a click.
                    	if(i == 0) {
                    		createRadioGroup(sdf1.format(date), value, true);
                    		TicketDetailActivity.this.mAdapter.setItems(TicketDetailActivity.this.map.get(value));
                    		((RadioButton) TicketDetailActivity.this.rg.getChildAt(0)).setChecked(true);
                    		rg.setTag(value);
                    	} else {
                    		createRadioGroup(sdf1.format(date), value, false);
                    	}
                    }
                }
            } else
            {
                // This list is the task's field from doInBackground, not the local date list,
                // which exists only in the branch above.
                mAdapter.setItems(list);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择日期
        if (RESULTCODE_GET_DATE == resultCode && RESQUESTCODE_GET_DATE == requestCode)
        {
            // Shows the picked date as M月d日 on the more-dates button and stores the raw date in
            // its tag. The OK handler prefers this tag to rg's tag. The items for that date are
            // loaded, and the highlight is removed from all radio buttons.
            String date = data.getStringExtra("date");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            SimpleDateFormat sdf1 = new SimpleDateFormat("M月d日", Locale.CHINA);
            java.util.Date d;
            try
            {
                d = sdf.parse(date);
            } catch (Exception e)
            {
                d = new java.util.Date();
            }
            btnSelectDate.setText(sdf1.format(d));
            btnSelectDate.setTag(date);
            btnSelectDate.setTextColor(getResources().getColor(com.sysalio.mypush.R.color.text_light_orange));
            btnSelectDate.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_item_bg_on));
            // map.get returns null for a date with no entry; setItems turns that into an empty
            // list.
            mAdapter.setItems(map.get(date));
            for (int i = 0; i < rg.getChildCount(); i++)
            {
                ((RadioButton) rg.getChildAt(i)).setBackgroundDrawable(null);
                ((RadioButton) rg.getChildAt(i)).setTextColor(getResources().getColor(com.sysalio.mypush.R.color.common_black));
            }
            // 政区
        }else if(data!=null){
        	// Any other result that carries data is taken as the country picker's reply. Its
        	// selected_country becomes the code label used by phone validation and receivemobile.
        	tv_select.setText(data.getStringExtra("selected_country"));
        	Log.i("OOOOER", requestCode+"--"+resultCode+"===="+data.getStringExtra("selected_country"));
        }

    }

    private void setText(int viewId, String text)
    {
        TextView textView = (TextView) findViewById(viewId);
        textView.setText(text);
    }

    /**
     * Builds one row per ticket item. A row shows either a sold-out label or a − / count / +
     * control. The count field's tag holds the item guid and the price view's tag holds the raw
     * price, and getSelectTickItem reads both back.
     */
    public class TicketItemListAdapter extends BaseAdapter
    {
        private List<TicketItem> mItems;

        public TicketItemListAdapter(List<TicketItem> list)
        {
            this.mItems = list;
        }

        @Override
        public int getCount()
        {
            return mItems.size();
        }

        @Override
        public TicketItem getItem(int position)
        {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            final TicketItem ticketItem = mItems.get(position);
            // A new row is inflated on every call and convertView is ignored, so every rebuild,
            // for example after setItems switches dates, starts each count at 0.
            View itemView = inflater.inflate(R.layout.listitem_ticketitem, null);
            ((TextView) itemView.findViewById(R.id.listitem_ticketitem_txt_title)).setText(ticketItem.getTicketitemname());
            TextView textPrice = ((TextView) itemView.findViewById(R.id.listitem_ticketitem_txt_money));
            textPrice.setText(getString(R.string.rmb) + ticketItem.getOfferprice());
            textPrice.setTag(ticketItem.getOfferprice());

            Button btnSub =(Button) itemView.findViewById(R.id.btnMinus);
            final Button btnPlus =(Button) itemView.findViewById(R.id.btnPlus);
            itemView.findViewById(R.id.txt_seldout).setVisibility(View.GONE); 
            itemView.findViewById(R.id.lin_con).setVisibility(View.GONE);
            
            if (ticketItem.getStock() == 0)
            {
            	itemView.findViewById(R.id.txt_seldout).setVisibility(View.VISIBLE);  // 票已售光
            } else
            {
            	itemView.findViewById(R.id.lin_con).setVisibility(View.VISIBLE);
            	final EditText editText =(EditText) itemView.findViewById(R.id.listitem_ticketitem_edit_count);
            	editText.setTag(ticketItem.getTicketitemguid());
            	editText.setText("0");
                // The + and − buttons tag each other so each click handler can re-enable the
                // opposite button.
                btnPlus.setTag(R.id.btnMinus, btnSub);
                btnSub.setTag(R.id.btnPlus, btnPlus);
                btnPlus.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View btnPlus)
                    {
                        int value = Integer.parseInt(editText.getText().toString()) + 1;
                        // The + button is disabled when the new count equals maxbuycount. With a
                        // maximum of 4, going from 3 to 4 disables it, and − re-enables it.
                        if (ticketItem.getMaxbuycount() == value)
                        {
                            btnPlus.setEnabled(false);
                            btnPlus.setBackgroundResource(R.drawable.mall_add);
                        } else
                        {
                        	btnPlus.setBackgroundResource(R.drawable.mall_add_enable);
                        	btnPlus.setEnabled(true);
                        }
                        editText.setText("" + value);    
                        Button btn=(Button) btnPlus.getTag(R.id.btnMinus);
                        btn.setEnabled(true);
                        btn.setBackgroundResource(R.drawable.mall_del_enable);
                        // Each count change recalculates the ticket total so the fee panel stays
                        // current.
                        mAladuiManager.setServiceFee(getRealAmount());

                    }
                });
                btnSub.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        int value = Integer.parseInt(editText.getText().toString()) - 1;
                        editText.setText("" + value);
                        // A count that would go below 0 is set back to 0, and the − button is
                        // disabled until + is pressed again.
                        if (value <= 0)
                        {
                            editText.setText("0");
                            v.setEnabled(false);
                            v.setBackgroundResource(R.drawable.mall_del);
                        } else
                        {
                        	v.setBackgroundResource(R.drawable.mall_del_enable);
                            v.setEnabled(true);
                        }
                        //将 ‘+’ 号按钮设置为可用
                        Button btn=(Button) v.getTag(R.id.btnPlus);
                        btn.setEnabled(true);
                        btn.setBackgroundResource(R.drawable.mall_add_enable);

                        mAladuiManager.setServiceFee(getRealAmount());
                    }
                });
            }
            return itemView;
        }

        /**
         * Replaces the rows and treats a null list as empty. The list is resized after
         * notifyDataSetChanged so every new row has an attached child view for getSelectTickItem.
         */
        public void setItems(List<TicketItem> items)
        {
            this.mItems = items;
            if (mItems == null)
            {
                this.mItems = new ArrayList<TicketItem>();
            }
            notifyDataSetChanged();
            setListViewHeightBasedOnChildren();
        }
    }
}
