/*
 * Resolves the interface name of a recharge, game-card or topup request to an event code. The
 * constants are grouped by channel and are not declared in numeric order, but no two share a
 * value. A static table, built when the class loads, links names to codes. setRequestType stores
 * the name and sets the inherited responseEvent from that table in the same call.
 */
package com.sysalio.server.response;

import java.util.HashMap;

public class RechargeResponse extends AlaResponse {
	/* constant area */

	/**
	 * 各类的事件类型
	 */
	// 充值通道
	public static final int RECHARGE_AMOUNT_CHECK = 1; // 校验充值额
	public static final int RECHARGE_CREATE_ORDER = 2; // 创建充值订单
	public static final int RECHARGE_USER_LOGIN = 3; // 充值账号登陆
	public static final int RECHARGE_USER_ACCOUNT = 4; // 账号查询
	public static final int RECHARGE_UPDATE_TOPUP = 5; // 充值通道
	public static final int RECHARGE_CHECK_ALIPAY = 6; // 查询支付宝服务是否可用

	public static final int RECHARGE_CREATE_ALIPAY_ORDER = 7; // 创建支付宝订单
	public static final int RECHARGE_UPDATE_ALIPAY_RODER = 8; // 更新支付宝订单信息

	// 游戏点卡
	public static final int RSP_RECHARGE_CREATE_GAME_ORDER = 11; // 游戏点卡创建充值订单
	public static final int RSP_RECHARGE_UPDATE_GAMECARD_PAYMODE = 12; // 游戏点卡更新订单支付方式
	public static final int RSP_RECHARGE_UPDATE_GAME_ORDER = 13; // 游戏点卡提交订单并完成支付
	public static final int RECHARGE_GET_GAME_CARD_LIST = 17;
	public static final int RECHARGE_GET_GAME_CARD_IVENTORY = 18;
	public static final int RECHARGE_GET_GAME_PRODUCT_LIST = 19;
	public static final int RECHARGE_GET_GAME_AREA = 20;

	// 充值缴费
	public static final int RECHARGE_UPDATE_TOPUP_OLD = 40;

	// 通信支付宝
	public static final int RECHARGE_ALIPAY_RECHARGE_CREATE = 35; // 创建充值订单
	public static final int RECHARGE_ALIPAY_CREATE_ORDER_AND_GIVE = 36; // 根据充值金額生成订单及赠金
	public static final int RECHARGE_ALIPAY_UPDATE_ORDER_AND_GIVE = 37; // 充值订单更新及赠金处理
	public static final int RECHARGE_ALIPAY_UPDATE_ORDER_DIRECT = 38; // 充值订单更新及确定

	// 游戏点卡
	public static final int RECHARGE_GET_GAME_CARD_LIST_NEW = 39; // 获取游戏点卡产品列表

	// 充值缴费
	public static final int RSP_CREATE_PHONE_RECHARGE_ORDER = 41; // 阿拉丁充值缴费充值订单_新
	public static final int RSP_UPDATE_PHONE_RECHARGE_ORDER_PAYMODE = 42; // 阿拉丁充值缴费及阿拉丁充值缴费版选择充值方式_新
	public static final int RSP_UPDATE_PHONE_RECHARGE_ORDER = 43; // 阿拉丁充值缴费及阿拉丁充值缴费更新订单信息完成支付_新

	// 组合产品发行
	public static final int RSP_RECHARGE_CREATORDER_AMAZON = 26; // 创建充值订单
	public static final int RSP_RECHARGE_UPDATE_AMAZONORDER_PAYMODE = 27; // 更新订单及选择充值方式
	public static final int RSP_RECHARGE_UPDATE_AMAZONORDER_OK = 28; // 更新订单信息完成支付
	public static final int RECHARGE_TOPORDER_CREATEORDER = 25; // 通讯类充值缴费创建订单

    /**
     * Static table, filled once at class load and only read by setRequestType. Keys are exact,
     * case-sensitive strings.
     */
    private static HashMap<String, Integer> mInterfaceTypeMapping = new HashMap<String, Integer>();
    static {
        // 充值
        mInterfaceTypeMapping.put("ckecktopuponline", RECHARGE_AMOUNT_CHECK);
        // The same stem with _v31 selects a different code: createrechargetopuporder gives 25, and
        // createrechargetopuporder_v31 gives 41.
        mInterfaceTypeMapping.put("createrechargetopuporder", RECHARGE_TOPORDER_CREATEORDER);
        // 充值缴费
        mInterfaceTypeMapping.put("createrechargeamazonorder_v31", RSP_RECHARGE_CREATORDER_AMAZON);// 创建订单，并由选择充值方式
        mInterfaceTypeMapping.put("updaterechargeamazonorderpaytype_v31", RSP_RECHARGE_UPDATE_AMAZONORDER_PAYMODE);// 取得支付方式
        mInterfaceTypeMapping.put("updaterechargeamazonorder_v31", RSP_RECHARGE_UPDATE_AMAZONORDER_OK);// 更新订单信息，进入支付
        // 账号
        mInterfaceTypeMapping.put("useraccountuse", RECHARGE_USER_ACCOUNT);
        // 支付宝充值
        mInterfaceTypeMapping.put("ckeckalipayenable", RECHARGE_CHECK_ALIPAY);
        mInterfaceTypeMapping.put("createalipayorder", RECHARGE_CREATE_ALIPAY_ORDER);
        mInterfaceTypeMapping.put("updatealipayorder", RECHARGE_UPDATE_ALIPAY_RODER);
        // 游戏点卡
        mInterfaceTypeMapping.put("creategamecardorder_v31", RSP_RECHARGE_CREATE_GAME_ORDER);
        mInterfaceTypeMapping.put("updategamecardorderpaytype_v31",
                RSP_RECHARGE_UPDATE_GAMECARD_PAYMODE);
        mInterfaceTypeMapping.put("updategamecardorder_v31", RSP_RECHARGE_UPDATE_GAME_ORDER);
        mInterfaceTypeMapping.put("getgamecardlistnew", RECHARGE_GET_GAME_CARD_LIST_NEW);
        mInterfaceTypeMapping.put("getiventory", RECHARGE_GET_GAME_CARD_IVENTORY);
        mInterfaceTypeMapping.put("getgameproductitemlist", RECHARGE_GET_GAME_PRODUCT_LIST);
        mInterfaceTypeMapping.put("getgameaeraservice", RECHARGE_GET_GAME_AREA);

        // 通信类充值缴费
        mInterfaceTypeMapping.put("createrechargealipayorder", RECHARGE_ALIPAY_RECHARGE_CREATE);
        mInterfaceTypeMapping.put("createalipayorderandgive",
                RECHARGE_ALIPAY_CREATE_ORDER_AND_GIVE);
        mInterfaceTypeMapping.put("updatealipayorderandgive",
                RECHARGE_ALIPAY_UPDATE_ORDER_AND_GIVE);
        mInterfaceTypeMapping.put("updaterechargealipayorder", RECHARGE_ALIPAY_UPDATE_ORDER_DIRECT);

        // This capitalised key yields 40. updaterechargetopuporder_v31 below differs in case and
        // suffix and yields 43 instead.
        mInterfaceTypeMapping.put("UpdateRechargeTopupOrder", RECHARGE_UPDATE_TOPUP_OLD);

        // 通信类充值缴费_新
        mInterfaceTypeMapping.put("createrechargetopuporder_v31", RSP_CREATE_PHONE_RECHARGE_ORDER);// 创建订单，并由选择充值方式
        mInterfaceTypeMapping.put("updaterechargepaytype_v31",
                RSP_UPDATE_PHONE_RECHARGE_ORDER_PAYMODE);// 取得支付方式
        mInterfaceTypeMapping.put("updaterechargetopuporder_v31",
                RSP_UPDATE_PHONE_RECHARGE_ORDER);// 更新订单信息，进入支付
    }
    /**
     *  事件类型关联的接口名
     */
    private String requestType;

    public String getRequestType() {
        return requestType;
    }

    /**
     * The event is looked up again on every call, so it follows the latest name. A name absent
     * from the table makes get return null.
     */
    public void setRequestType(String requestType) {
        this.requestType = requestType;
        this.responseEvent = mInterfaceTypeMapping.get(requestType);
    }
}
