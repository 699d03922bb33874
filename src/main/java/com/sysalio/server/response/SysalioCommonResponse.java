/*
 * Resolves account, basic-data and voucher interface names to event codes. Constants are declared
 * in groups, and some values are reused: 19, 20 and 21 each belong to two names. A static table,
 * built when the class loads, links names to codes. setRequestType stores the name and sets the
 * inherited responseEvent from that table. Because of the shared values, code that must tell
 * paired names apart has to check requestType as well as the event.
 */
package com.sysalio.server.response;

import java.util.HashMap;

public class SysalioCommonResponse extends AlaResponse {
	/**
	 * 各类的事件类型
	 */
	public static final int USER_CAHNGE_PASSWORD = 0;// 修改密码
	public static final int USER_CHECK_AUTH_CODE = 1;// 校验验证码
	public static final int USER_SET_LOGIN_PASSWORD = 2;// 设置登录密码
	public static final int USER_GET_AUTH_CODE = 3;// 获取验证码
	public static final int USER_LOGIN = 4; // 登录
	public static final int USER_REGISTER = 5; // 注册

	public static final int CHECK_UPDATE = 6;// 校验更新
	public static final int GET_AD_INFO = 8; // 获取广告
	public static final int GET_DATA_VERSION = 9;// 获取数据版本
	public static final int GET_BASIC_PROVINCE = 10; // 获取基础省份
	public static final int GET_BASIC_CITY = 11; // 获取基础城市
	public static final int GET_BASIC_AREA = 12; // 获取基础地区
	public static final int USER_GET_SHIP_ADDRESS = 13; // 获取收货地址
	public static final int USER_SAVE_SHIP_ADDRESS = 14; // 保存收货地址
	/**
	 * This value, 19, is also GET_USER_RECHARGE below, so an event of 19 does not say which of the
	 * two was meant.
	 */
	public static final int USER_SEND_FEEDBACK = 19; // 发送反馈信息

	/**
	 * 20 is shared with CREATE_RECHARGE_ORDER, and 21 is shared between GET_USER_USER_INFO and
	 * USER_QUICK_LOGIN, so a comparison against either name of a pair matches the same events.
	 */
	public static final int USER_UPDATE = 20; // 更新用户信息
	public static final int GET_RECHARGE_AMOUNT = 18;
	public static final int GET_USER_RECHARGE = 19;
	public static final int CREATE_RECHARGE_ORDER = 20;
	/**
	 * SAVE_TO_TOKENID is 35, out of line with its neighbours 18 to 21, and it stays clear of every
	 * other value in the class.
	 */
	public static final int SAVE_TO_TOKENID = 35;
	public static final int GET_USER_USER_INFO = 21;

	// 使用UDID自己登录
	public static final int USER_QUICK_LOGIN = 21;
	public static final int USER_QUICK_LOGIN_CORRELATION = 22; // 快捷登录进行手机号关联
	public static final int USER_QUICK_LOGIN_FINISH_REGISTER = 23; // 完成注册
	public static final int USER_UPDATE_PHOTO = 24; // 更新头像

	// 邮箱验证码
	public static final int USER_GET_EMAIL_AUTH_CODE = 25;
	public static final int USER_CHECK_EMAIL_AUTH_CODE = 26;

	public static final int USER_DELETE_SHOP_ADDRESS = 27; // 删除常用地址
	public static final int UNION_PAY_TRANSACTION_SERIAL = 28; // 银联商户订单号
	public static final int USER_FEEDBACK_ADD = 29; // 反馈
	public static final int USER_SYSALIO_INFO = 30; // 阿拉丁广告数据
	public static final int USER_GET_TRADERECORDS = 31; // 取得交易记录
	public static final int USER_GET_TRADERECORDS_INFO = 32; // 取得交易记录详情
	public static final int USER_CANCEL_TRAN = 33; // 交易取消
	public static final int USER_OPEN_MEMBER = 34; // 开通免费会员权益
	/**
	 * Codes from 100 upward are kept apart from the account codes 0–35 listed above.
	 */
	public static final int RSP_ALADUI_GET_SUBBIZ_FEE = 100; // ALADUI子业务用户下单
	public static final int RSP_ALADUI_GET_USERAVAIL_SUBBIZ_VOUCHER = 101; // 取得ALADUI子业务可用的VOUCHER

	/**
	 * Static and shared by all instances. The static block fills it once before any setter call
	 * can read it, and keys are matched exactly.
	 */
	private static HashMap<String, Integer> mInterfaceTypeMapping = new HashMap<String, Integer>();
	static {
        mInterfaceTypeMapping.put("ChangePassword",USER_CAHNGE_PASSWORD);
        mInterfaceTypeMapping.put("aladinguserloginv32", USER_LOGIN);
        mInterfaceTypeMapping.put("UserSendValidateCode", USER_GET_AUTH_CODE);
        mInterfaceTypeMapping.put("createaladingaccount", USER_REGISTER);
        mInterfaceTypeMapping.put("checkvalidatecode", USER_CHECK_AUTH_CODE);
        mInterfaceTypeMapping.put("setloginpasswordv32", USER_SET_LOGIN_PASSWORD);
        mInterfaceTypeMapping.put("getshippinginfobyuserid", USER_GET_SHIP_ADDRESS);
        mInterfaceTypeMapping.put("bindshippinginfo", USER_SAVE_SHIP_ADDRESS);
        // suggestadd is put twice. The later put further down replaces this value, so after the
        // static block the name maps to USER_FEEDBACK_ADD (29), not 19.
        mInterfaceTypeMapping.put("suggestadd", USER_SEND_FEEDBACK);
        mInterfaceTypeMapping.put("userinfoupdate", USER_UPDATE);
        mInterfaceTypeMapping.put("checkusershort", USER_QUICK_LOGIN_CORRELATION);
        mInterfaceTypeMapping.put("usershortcutreign", USER_QUICK_LOGIN_FINISH_REGISTER);
        mInterfaceTypeMapping.put("userimageupdate", USER_UPDATE_PHOTO);
        mInterfaceTypeMapping.put("appupdatecheck", CHECK_UPDATE);
        mInterfaceTypeMapping.put("getadinfo", GET_AD_INFO);
        mInterfaceTypeMapping.put("getbasicversion", GET_DATA_VERSION);
        mInterfaceTypeMapping.put("savetokenid", SAVE_TO_TOKENID);
        mInterfaceTypeMapping.put("getbasicprovince", GET_BASIC_PROVINCE);
        mInterfaceTypeMapping.put("getbasiccity", GET_BASIC_CITY);
        mInterfaceTypeMapping.put("getbasiclocation", GET_BASIC_AREA);
        mInterfaceTypeMapping.put("getrechamount", GET_RECHARGE_AMOUNT);
        mInterfaceTypeMapping.put("openfreeratevouchermember", USER_OPEN_MEMBER);
        // aladingtopupupdate yields 19 through GET_USER_RECHARGE, which is also the value of
        // USER_SEND_FEEDBACK.
        mInterfaceTypeMapping.put("aladingtopupupdate", GET_USER_RECHARGE);
        // aladingtopupcreate yields USER_UPDATE, which is 20, the same value as userinfoupdate
        // above and as CREATE_RECHARGE_ORDER.
        mInterfaceTypeMapping.put("aladingtopupcreate", USER_UPDATE);
        // getloginuserinfobyidv51 yields 21, which equals both USER_QUICK_LOGIN and
        // GET_USER_USER_INFO.
        mInterfaceTypeMapping.put("getloginuserinfobyidv51", USER_QUICK_LOGIN);
        mInterfaceTypeMapping.put("senduservalidatecodeviamail", USER_GET_EMAIL_AUTH_CODE);
        mInterfaceTypeMapping.put("checkvalidatemailcode", USER_CHECK_EMAIL_AUTH_CODE);
        mInterfaceTypeMapping.put("shippinginfodelete", USER_DELETE_SHOP_ADDRESS);
        mInterfaceTypeMapping.put("unionpayorder", UNION_PAY_TRANSACTION_SERIAL);
        mInterfaceTypeMapping.put("suggestadd", USER_FEEDBACK_ADD);
        mInterfaceTypeMapping.put("getaladingadinfolist", USER_SYSALIO_INFO);
        mInterfaceTypeMapping.put("getusertraderecordsv355", USER_GET_TRADERECORDS);
        mInterfaceTypeMapping.put("gettradeinfobyordernumberv31", USER_GET_TRADERECORDS_INFO);
        mInterfaceTypeMapping.put("usercanceltrade", USER_CANCEL_TRAN);
        // The two voucher names take 100 and 101, the only codes above 35.
        mInterfaceTypeMapping.put("getuseraladuivoucherbysubbussinessid", RSP_ALADUI_GET_SUBBIZ_FEE);
        mInterfaceTypeMapping.put("getavailablevoucherbysubbussinessidforuser", RSP_ALADUI_GET_USERAVAIL_SUBBIZ_VOUCHER);
    }
    /**
     *  事件类型关联的接口名
     */
    private String requestType;

    public String getRequestType() {
        return requestType;
    }

    /**
     * An unmapped name leaves the lookup returning null; a later call with a mapped name replaces
     * the event.
     */
    public void setRequestType(String requestType) {
        this.requestType = requestType;
        this.responseEvent = mInterfaceTypeMapping.get(requestType);
    }
}
