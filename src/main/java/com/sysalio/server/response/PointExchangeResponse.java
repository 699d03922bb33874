/*
 * Resolves the interface name of a point-exchange request to an event code, covering several
 * partner channels. The constants are not declared in numeric order, but no two of them share a
 * value; they are spread over 8 to 58 and 100 to 105. A static table, built when the class loads,
 * ties names to these codes. setRequestType records the name and immediately sets the inherited
 * responseEvent from that table, so the event read after the setter reflects the latest name.
 */
package com.sysalio.server.response;

import java.util.HashMap;

public class PointExchangeResponse extends AlaResponse {
    /* constant area */

    /**
     * 各类的事件类型
     */
    public static final int GET_CHANNEL_LIST = 15; // 获取渠道列表
    public static final int GET_CITY_AREA_LIST = 16; // 获取城市地区列表
    public static final int GET_CITY_LIST = 17; // 获取城市列表

    public static final int GET_AVAILABLE_STORE = 18; // 获取可用商城列
    public static final int GET_POINT_EXCHANGE_RECORD_BY_MEMBER_ID = 19; // 获取用户积分兑换历史
    public static final int GET_POINT_EXCHANGE_RECORD_BY_UDID = 20; // 获取用户积分兑换历史

    /**
     * Codes 22 and 23 separate exchange with activation registration from exchange without it.
     * Codes 26 and 48 are the variants of those two that also carry the registration confirmation
     * result.
     */
    public static final int PINGAN_MILES_EXCHANGE_ORDER = 22; // 平安里程兑换（激活注册）
    public static final int PINGAN_MILES_EXCHANGE_POINT = 23; // 平安里程兑换（无激活注册）
    public static final int PINGAN_MILES_REQUEST_CHECK_AUTH_CODE = 24; // 平安里程兑换获取验证码
    public static final int PINGAN_MILES_VALIDATE_ACTIVATION = 25; // 平安里程账号激活
    public static final int PINGAN_EXCHANGE_POINT = 26; // 平安里程兑换（无激活注册：带平安注册确认结果反馈功能）

    public static final int PINGAN_QUERY_ACCOUNT = 27; // 平安里程账号查询
    public static final int PINGAN_RESEND_PASSWORD = 28; // 平安里程密码重发
    public static final int SPD_BANK_CHECK_ACCOUNT = 43; // 浦发积分兑换账户确认
    public static final int SPD_BANK_EXHCANGE = 44; // 浦发积分兑换更新结果
    public static final int TELECOM_GET_AMOUNT = 46; // 电信积分兑换
    public static final int PINGAN_MILES_GET_AMOUNT = 47; // 万里通话费兑换积分
    public static final int PINGAN_MILES_ACTIVATE_EXCHANGE_ORDER = 48; // 平安里程兑换（激活注册：带平安注册确认结果反馈功能）

    /**
     * DELETE_ORDER_BY_ID takes 45, between the bank codes 43–44 and the 46–48 group, so numbers
     * stay unique across groups even though they are declared out of order.
     */
    public static final int DELETE_ORDER_BY_ID = 45; // 按ID删除订单

    public static final int SYSALIO_CHECK_CODE = 49; // 万里通卡-验证码确认
    public static final int SYSALIO_PHONE_CODE = 50; // 阿拉丁积分 电话号码发送验证码
    public static final int SYSALIO_CHECK_PHONE_CODE = 51; // 阿拉丁积分 验证电话验证码
    public static final int SYSALIO_ACTIVATION_IS_USE = 52; // 阿拉丁积分 验证限额
    public static final int SYSALIO_ACTIVATION_EXCHANGE = 53; // 阿拉丁积分 兑换
    public static final int JF_ACCOUNT_CHECK = 54; // 阿拉丁积分 积分校验
    public static final int POINT_CREATE_ORDER = 55; // 阿拉丁积分 创建兑换订单
    // 模板状态添加积分兑换
    public static final int TEMPLATE_2_ACCOUNT_CHECK = 56; // 模板二(南航号码百事通) 验证用户信息
    public static final int TEMPLATE_2_CREATE_ORDER = 57; // 模板二(南航号码百事通) 创建兑换订单
    public static final int TEMPLATE_2_GET_VALIDATE_CODE = 58; // 模板二(南航号码百事通)
                                                               // 获取验证码


    //银行卡渠道请求
    public static final int  TEMPLATE_CREDITCARD_CARDINFO_CHECK =100;
    public static final int  TEMPLATE_CREDITCARD_POINTERORDER_CREATE =101;

    //用户兑换码使用
    public static final int ALADINGACTIVATIONCODE=102;
    public static final int TEMPACTIVATIONCODE=103;
    public static final int ACTIVATIONCODESUCCESS=104;
    public static final int IMGADRESSS =105;

    // 电信E大陆
    public static final int TELECOM_QUERY_USER_POINT = 13; // 查询用户积分(智慧沃家:查询积分也查询到了需要输入的验证码)
    public static final int TELECOM_EXCHANGE_USER_POINT = 11; // 积分兑换
    public static final int TELECOM_CHECK_AUTH_CODE = 10; // 校验验证码
    public static final int TELECOM_CHECK_ACTIVATION_CODE = 9; // 校验激活码(智慧沃家：重新获取验证码)
    public static final int TELECOM_ACTIVATION_CODE_ORDER = 12; // 激活码积分兑换

    // 电信翼支付
    public static final int TELECOM_CHECK_ACTIVATION_CODE_MOBILE = 8; // 校验激活码(翼支付：重新获取验证码)
    public static final int TELECOM_GET_AUTH_CODE = 14; // 获取验证码

    // 招行快捷兑换
    public static final int QUICK_EXCHANGE_QUERY_ACCOUNT = 41;
    public static final int QUICK_EXCHANGE_DO_EXHCANGE = 42;

    // 春盟
    public static final int SMART_CLUB_CHECK_AUTH_CODE = 29;
    public static final int SMART_CLUB_EXCHAGE_POINT = 30;
    public static final int SMART_CLUB_GET_AUTH_CODE = 31;
    public static final int SMART_CLUB_GET_MEMBERID_BY_MOBILE = 32;
    public static final int SMART_CLUB_GET_POINT_BY_USERID = 33;

    // 吉祥通
    public static final int STAFF_WELFARE_CHECK_AUTH_CODE = 34; // 吉祥通-安全信息认证
    public static final int STAFF_WELFARE_EXCHANGE_POINT = 35; // 吉祥通-积分兑换
    public static final int STAFF_WELFARE_GET_AUTH_CODE = 36; // 吉祥通-获取验证码
    public static final int STAFF_WELFARE_GET_CARD_LIST = 37; // 吉祥通-获取商城积分列表
    public static final int STAFF_WELFARE_GET_CARD_IMAGE_URL = 38; // 吉祥通-获取商城图片URL
    public static final int STAFF_WELFARE_GET_MEMBER_SESSION_ID = 39; // 吉祥通-获取商城会员SessionId
    public static final int STAFF_WELFARE_GET_TERMINAL_SESSION_ID = 40; // 吉祥通-获取终端SessionId

    /**
     * Static and shared by all instances. The static block fills it once, and setRequestType only
     * reads it. Keys keep their mixed case, so "ChinaTelecomCheckMyCode" resolves to 10, while
     * "chinatelecomcheckmycode" resolves to null.
     */
    private static HashMap<String, Integer> mInterfaceTypeMapping = new HashMap<String, Integer>();

    static {
        mInterfaceTypeMapping.put("getchannels", GET_CHANNEL_LIST);
        mInterfaceTypeMapping.put("getavailableshops", GET_AVAILABLE_STORE);

        // Keys in this group vary in capitalization (Chinatelecom..., ChinaTelecom...,
        // chinatelecom...), and a request name must match each one character for character to get
        // a code.
        mInterfaceTypeMapping.put("Chinatelecomgetcheckcodealert", TELECOM_GET_AUTH_CODE);
        mInterfaceTypeMapping.put("ChinaTelecomCheckMyCode", TELECOM_CHECK_AUTH_CODE);

        mInterfaceTypeMapping.put("GetChinaTelcomUserPointNew", TELECOM_QUERY_USER_POINT);
        mInterfaceTypeMapping.put("chinatelecomjfdyqexecutenewalert", TELECOM_EXCHANGE_USER_POINT);
        mInterfaceTypeMapping.put("ChinaTelecomCheckChangeCode", TELECOM_CHECK_ACTIVATION_CODE);
        mInterfaceTypeMapping.put("chinatelecomchangecodeorderalert", TELECOM_ACTIVATION_CODE_ORDER);
        mInterfaceTypeMapping.put("CheckMobileByJhmdhNew", TELECOM_CHECK_ACTIVATION_CODE_MOBILE);
        // This key and pinganwanlitongcheckchangecodealert below differ only by the alert suffix,
        // yet they select different events: without the suffix the result is 47, with it 25.
        mInterfaceTypeMapping.put("pinganwanlitongcheckchangecode", PINGAN_MILES_GET_AMOUNT);

        mInterfaceTypeMapping.put("PingAnAccountQuery", PINGAN_QUERY_ACCOUNT);
        // performoperationsalert and sendvalidatecodealert carry no channel prefix, so this table
        // is the only place that ties them to PINGAN_MILES_EXCHANGE_POINT (23) and
        // PINGAN_MILES_REQUEST_CHECK_AUTH_CODE (24).
        mInterfaceTypeMapping.put("performoperationsalert", PINGAN_MILES_EXCHANGE_POINT);
        mInterfaceTypeMapping.put("sendvalidatecodealert", PINGAN_MILES_REQUEST_CHECK_AUTH_CODE);
        mInterfaceTypeMapping.put("pinganwanlitongcheckchangecodealert",
                PINGAN_MILES_VALIDATE_ACTIVATION);
        mInterfaceTypeMapping.put("pinganwanlitongchangecodeorderalert",
                PINGAN_MILES_ACTIVATE_EXCHANGE_ORDER);

        // Each name in this group maps to its own code, from 29 to 33, so no two of these names
        // share an event.
        mInterfaceTypeMapping.put("SmartClubCheckMyCode", SMART_CLUB_CHECK_AUTH_CODE);
        mInterfaceTypeMapping.put("insertintoprizeredeementry", SMART_CLUB_EXCHAGE_POINT);
        mInterfaceTypeMapping.put("SmartClubGetCheckCode", SMART_CLUB_GET_AUTH_CODE);
        mInterfaceTypeMapping.put("GetSmartClubUserIdByMobile", SMART_CLUB_GET_MEMBERID_BY_MOBILE);
        mInterfaceTypeMapping.put("getsmartclubpointbyuserid", SMART_CLUB_GET_POINT_BY_USERID);

        // The staff welfare names map one-to-one onto their own codes within 34 to 40; lookups
        // here are case-sensitive, like the rest of the table.
        mInterfaceTypeMapping.put("JixiangtongCheckMyCode", STAFF_WELFARE_CHECK_AUTH_CODE);
        mInterfaceTypeMapping.put("ChangeMemberPoint", STAFF_WELFARE_EXCHANGE_POINT);
        mInterfaceTypeMapping.put("JixiangtongGetCheckCode", STAFF_WELFARE_GET_AUTH_CODE);
        mInterfaceTypeMapping.put("GetCardList", STAFF_WELFARE_GET_CARD_LIST);
        mInterfaceTypeMapping.put("GetMemberSessionId", STAFF_WELFARE_GET_MEMBER_SESSION_ID);
        mInterfaceTypeMapping.put("GetTerminalSessionId", STAFF_WELFARE_GET_TERMINAL_SESSION_ID);

        mInterfaceTypeMapping.put("pufajfaccountuse", SPD_BANK_EXHCANGE);

        // The mixture* names cover the check-code, phone-code and activation steps as codes 49 to
        // 53. jfaccountcheck (54) and createintegralorder (55) follow them.
        mInterfaceTypeMapping.put("mixtureaccountcheckbycode", SYSALIO_CHECK_CODE);
        mInterfaceTypeMapping.put("mixturegetcheckcode", SYSALIO_PHONE_CODE);
        mInterfaceTypeMapping.put("mixturecheckmycode", SYSALIO_CHECK_PHONE_CODE);
        mInterfaceTypeMapping.put("mixtureaccountcheck", SYSALIO_ACTIVATION_IS_USE);
        mInterfaceTypeMapping.put("mixtureaccountuse", SYSALIO_ACTIVATION_EXCHANGE);
        mInterfaceTypeMapping.put("jfaccountcheck", JF_ACCOUNT_CHECK);
        mInterfaceTypeMapping.put("createintegralorder", POINT_CREATE_ORDER);

        // The template names extend the plain jf names with a suffix, and the suffix decides the
        // event. For example, jfaccountcheck gives 54, jfaccountcheckfortemplatenav gives 56, and
        // jfaccountcheckforbanktemplatenav gives 100.
        mInterfaceTypeMapping.put("jfaccountcheckfortemplatenav", TEMPLATE_2_ACCOUNT_CHECK);
        mInterfaceTypeMapping.put("createintegralorderfortemplatenav", TEMPLATE_2_CREATE_ORDER);
        mInterfaceTypeMapping.put("jfsendvalidatecodefortemplatenav", TEMPLATE_2_GET_VALIDATE_CODE);
        mInterfaceTypeMapping.put("jfaccountcheckforbanktemplatenav",
        		TEMPLATE_CREDITCARD_CARDINFO_CHECK);//取得银行卡账号信息(模板渠道)
        
        mInterfaceTypeMapping.put("createintegralorderforbanktemplatenav",
        		TEMPLATE_CREDITCARD_POINTERORDER_CREATE);//银行类组合模板主账户积分兑换下单

        // The redemption-code pair maps the check to 102 and order creation to 104; getjhmaddress
        // then gives 105.
        mInterfaceTypeMapping.put("redemptioncodecheck_v31", ALADINGACTIVATIONCODE);//校验用户兑换码
        mInterfaceTypeMapping.put("createredemptioncodeorder_v31", ACTIVATIONCODESUCCESS);
        mInterfaceTypeMapping.put("getjhmaddress", IMGADRESSS);
    }

    /**
     * 事件类型关联的接口名
     */
    private String requestType;

    public String getRequestType() {
        return requestType;
    }

    /**
     * An unknown name, or null, makes get return null, because the table never stores a null key.
     */
    public void setRequestType(String requestType) {
        this.requestType = requestType;
        this.responseEvent = mInterfaceTypeMapping.get(requestType);
    }
}
