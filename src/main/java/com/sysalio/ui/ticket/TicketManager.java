/*
 * Turns server JSON bodies into Ticket and TicketItem objects and sends the requests that update
 * ticket orders. The parsers share one pattern: read a named array and build one object per entry.
 * An entry missing a key or holding a non-numeric count throws JSONException and is dropped, so a
 * null array gives an empty result rather than null. The request helpers fill an HttpRequestParam
 * from the order, the logged-in user in FusionField and the default prefs, then pass it to
 * SysalioHttpUtil. The caller's callback receives the result, except in getTicketCacheByTranId,
 * which writes successful responses into the cache prefs.
 */
package com.sysalio.ui.ticket;

import android.content.Context;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.SysalioOrder;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.Ticket;
import com.sysalio.entity.TicketItem;
import com.sysalio.entity.TicketOrder;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.AsyncResultCode;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketManager {
	
	/**
	 * Parses the TicketList array into tickets in array order. Every field is set before
	 * result.add, so a failing entry adds nothing rather than a half-filled ticket.
	 */
	public static List<Ticket> handleTicket(JsonResponse jsonResponse) {

        List<Ticket> result = new ArrayList<Ticket>();
        JSONArray jsonArray = jsonResponse.getBodyArray("TicketList");
        if(jsonArray==null){
        	return result;
        }
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject jo = jsonArray.getJSONObject(i);
                Ticket ticket = new Ticket();
                ticket.setTicketGuid(jo.getString("TicketGuid"));
                ticket.setTicketName(jo.getString("TicketName"));
                ticket.setDispayStatus(jo.getString("DispayStatus"));
                ticket.setTicketSmallLogo(jo.getString("TicketSmallLogo"));
                ticket.setIsjoinGiveActive(jo.getString("IsjoinGiveActive"));
                ticket.setGiveActiveDesc(jo.getString("GiveActiveDesc"));
                ticket.setCityID(jo.getString("CityID"));
                ticket.setCityName(jo.getString("CityName"));
                // Keeps only the part before the first space and swaps hyphens for dots, so
                // "YYYY-MM-DD hh:mm" becomes "YYYY.MM.DD". The same is done for the end time.
                ticket.setTicketStartTime(jo.getString("TicketStartTime").split(" ")[0].replaceAll("-", "."));
                ticket.setTicketEndTime(jo.getString("TicketEndTime").split(" ")[0].replaceAll("-", "."));
                ticket.setMinPrice(jo.getString("MinPrice"));
                ticket.setTicketBanner(jo.getString("TicketBanner"));
                ticket.setTicketAddress(jo.getString("TicketAddress"));
                ticket.setIsDisplayMobile(jo.getString("IsDisplayMobile"));
                ticket.setTicketDesc(jo.getString("TicketDesc"));
                ticket.setTickeSaleStartTime(jo.getString("TickeSaleStartTime"));
                ticket.setTickeSaleEndTime(jo.getString("TickeSaleEndTime"));
                ticket.setPublishTime(jo.getString("PublishTime"));
                ticket.setIsSupportChooseDate(jo.getString("IsSupportChooseDate"));
                // subBussinessID is a public field set directly. TicketActivity stores it into the
                // prefs when a ticket is tapped.
                ticket.subBussinessID=jo.getString("SubBussinessID");
                result.add(ticket);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Groups the ticketItem entries by their TicketItemDate string. Within one date, items keep
     * array order, but the map's keys have no order.
     */
    public static Map<String, List<TicketItem>> handleTicketItem(JsonResponse jsonResponse) {

        Map<String, List<TicketItem>> result = new HashMap<String, List<TicketItem>>();
        JSONArray jsonArray = jsonResponse.getBodyArray("ticketItem");
        if (jsonArray == null) {
            return result;
        }
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject jo = jsonArray.getJSONObject(i);
                TicketItem ticketItem = new TicketItem();
                ticketItem.setTicketguid(jo.getString("ticketguid"));
                ticketItem.setTicketitemguid(jo.getString("ticketitemguid"));
                ticketItem.setTicketitemname(jo.getString("ticketitemname"));
                ticketItem.setOfferprice(jo.getString("offerprice"));
                ticketItem.setTicketItemDate(jo.getString("TicketItemDate"));
                ticketItem.setMaxbuycount(jo.getInt("maxbuycount"));
                ticketItem.setSortorder(jo.getString("sortorder"));
                ticketItem.setStock(jo.getInt("stock"));

                // The first item for a date creates its list, and later ones append. For example,
                // dates a, b, a give key a with two items and key b with one.
                if(result.containsKey(ticketItem.getTicketItemDate())){
                    List<TicketItem> items= result.get(ticketItem.getTicketItemDate());
                    items.add(ticketItem);
                }else{
                    List<TicketItem> items = new ArrayList<TicketItem>();
                    items.add(ticketItem);
                    result.put(ticketItem.getTicketItemDate(),items);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    /**
     * Same parse as handleTicketItem but as one flat list in array order. TicketItemDate is not
     * read here.
     */
    public static List<TicketItem> handleTicketItem2(JsonResponse jsonResponse) {

        List<TicketItem> result = new ArrayList<TicketItem>();
        JSONArray jsonArray = jsonResponse.getBodyArray("ticketItem");
        if (jsonArray == null) {
            return result;
        }
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject jo = jsonArray.getJSONObject(i);
                TicketItem ticketItem = new TicketItem();
                ticketItem.setTicketguid(jo.getString("ticketguid"));
                ticketItem.setTicketitemguid(jo.getString("ticketitemguid"));
                ticketItem.setTicketitemname(jo.getString("ticketitemname"));
                ticketItem.setOfferprice(jo.getString("offerprice"));
                ticketItem.setMaxbuycount(jo.getInt("maxbuycount"));
                ticketItem.setSortorder(jo.getString("sortorder"));
                ticketItem.setStock(jo.getInt("stock"));
                result.add(ticketItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**更新订单的支付方式
     * @param context
     * @param order
     * @param aladuiMoney
     * @param cb
     */
    public static void updateOrderPay(final Context context,
                                      TicketOrder order,String aladuiMoney,
                                      IHttpRequestCallBack cb){
        // Uses the sub-business id saved by the last ticket tap in TicketActivity, not a value
        // from the order. The pay type, transaction record and voucher detail come from the
        // order's fields.
        HttpRequestParam param=new HttpRequestParam("updateticketorderpaytype_v31");
        param.addParam("subbussinessid",PrefFactory.getDefaultPref().getLastSubBusinessId());
        param.addParam("ordernumber",order.orderNumber);
        param.addParam("paytype",order.orderPayMode);
        param.addParam("transactionrecordid", order.transactionRecordId);
        param.addParam("vouchertransactionrecorddetail", order.voucherDetail);
        param.addParam("userid", FusionField.user.getMemberID());
        param.addParam("udid", FusionField.user.getUdid());
        param.addParam("aladuimoney", aladuiMoney);
        // The request runs asynchronously; its result reaches only cb.
        SysalioHttpUtil.getInstance(context).sendHttpRequest(param,cb);
    }

    /**根据交易号从服务器获取票券列表并缓存
     * @param context
     * @param tranId
     */
    public static void getTicketCacheByTranId(Context context,final String tranId){
        // The response is cached under tranId, so a later read of the cache prefs with the same
        // transaction id finds the whole response as a string.
        HttpRequestParam param=new HttpRequestParam("getticketvoucherlist");
        param.addParam("transactionrecordid",tranId);
        SysalioHttpUtil.getInstance(context).sendHttpRequest(param, new IHttpRequestCallBack() {

            @Override
            public void onSuccessd(int resultCode, AlaResponse responseObj) {
                // Only SUCCESS writes to the cache. Other result codes and transport failures
                // leave any earlier entry as it is.
                if(resultCode==AsyncResultCode.SUCCESS){
                    JsonResponse jsonResponse=responseObj.getResponseContent();
                 PrefFactory.getCachePref().putStringKey(tranId,jsonResponse.toString());
                }
            }

            @Override
            public void onFailed(HttpException error, String msg) {

            }
        });
    }

    /**提交支付密码，更新票务订单
     * @param context
     * @param order
     * @param password
     */
    public static void updateticketorder(Context context,SysalioOrder order,String password,IHttpRequestCallBack cb) {
        // Sends the user's mobile number from FusionField and the order's transaction record along
        // with the password.
        HttpRequestParam param=new HttpRequestParam("updateticketorder_v31");
        param.addParam("ordernumber",order.orderNumber);
        param.addParam("mobile", FusionField.user.getMobile());
        param.addParam("transactionrecordid",order.transactionRecordId);
        param.addParam("password",password);
        SysalioHttpUtil.getInstance(context).sendHttpRequest(param,cb);
    }

}
