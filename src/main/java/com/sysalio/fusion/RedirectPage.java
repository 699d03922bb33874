/*
 * Numbers the in-app destinations a redirect can point to, as int constants with no logic. Values
 * are unique but not contiguous: 1, 2, 6, 10 to 19 and 30 to 45, so a code in a gap, such as 3 or
 * 25, matches no constant here.
 */
package com.sysalio.fusion;

/**
 * Three prefixes share one number space: REIDRECT_PAGE_ for 1 and 2, REDIRECT_MENU_ for 38 to 41
 * and REDIRECT_PAGE_ for the rest, so a new entry needs an unused number such as 46 whatever its
 * prefix. Destinations with similar descriptions still get separate codes, such as 14 and 41 for
 * the card package and 1 and 42 for traffic violations, and they compare unequal.
 */
public class RedirectPage {

    /**
     * 违章
     */
    public final static int REIDRECT_PAGE_TRAFFIC_VIOLATION = 1;

    /**
     * 发票
     */
    public final static int REIDRECT_PAGE_FILL_INVOICE = 2;

    /**
     * 我的-->礼品列表
     */
    public final static int REDIRECT_PAGE_GIFT_LIST = 6;

    /**
     * 我的-->系统设置
     */
    public final static int REDIRECT_PAGE_USER_CENTER = 10;

    /**
     * 我的-->钱包
     */
    public final static int REDIRECT_PAGE_WALLET = 11;

    /**
     * 我的-->阿拉团
     */
    public final static int REDIRECT_PAGE_GIFT = 12;

    /**
     * 我的 -->积分
     */
    public final static int REDIRECT_PAGE_POINT = 13;

    /**
     * 我的 -->卡券夹
     */
    public final static int REDIRECT_PAGE_VOUCHER = 14;

    /**
     * 我的 -->福利
     */
    public final static int REDIRECT_PAGE_WELFARE = 15;

    /**
     * 我的-->阿拉团--赠送记录
     */
    public final static int REDIRECT_PAGE_GIFT_PRESENT = 16;

    /**
     * 礼品汇-->阿拉团--消息详情
     */
    public final static int REDIRECT_PAGE_MESSAGE_INFO = 17;

    /**
     * 交易记录查询
     */
    public final static int REDIRECT_PAGE_TRANSACTIONRECORDS = 18;

    /**
     * 充值
     */
    public final static int REDIRECT_PAGE_RECHARGE = 19;

    /**
     * 游戏卡充值
     */
    public final static int REDIRECT_PAGE_GAMECARD = 30;

    /**
     * 查询还款
     */
    public final static int REDIRECT_PAGE_PAYREPAYMENT = 31;

    /**
     * 理财产品
     */
    public final static int REDIRECT_PAGE_FINANCE = 32;

    /**
     * 充值卡券
     */
    public final static int REDIRECT_PAGE_TICKET = 33;

    /**
     * 消息
     */
    public final static int REDIRECT_PAGE_MESSAGE = 34;

    /**
     * 系统消息详情
     */
    public final static int REDIRECT_PAGE_SYSTEM_MESSAGE_DETAIL = 35;

    /**
     * 个人消息详情
     */
    public final static int REDIRECT_PAGE_PERSON_MESSAGE_DETAIL = 36;
    /**
     * 自提人
     */
    public final static int REDIRECT_PAGE_PERSON_ZTR = 37;
    /**
     * 兑换
     */
    public final static int REDIRECT_MENU_EXCHANGE = 38;
    /**
     * 充值缴费交易记录查询
     */
    public final static int REDIRECT_MENU_PAY = 39;

    /**
     * 票券夹
     */
    public final static int REDIRECT_MENU_TICKETPACKAGE = 40;

    /**
     * 卡券夹
     */
    public final static int REDIRECT_MENU_CARDPACKAGE = 41;

    /**
     * 交通违规
     */
    public final static int REDIRECT_PAGE_JTWZ = 42;


    /**
     * health 健康码
     */
    public final static int REDIRECT_PAGE_HEALTH = 43;

    /**
     * 登登 -> 车达达
     */
    public final static int REDIRECT_PAGE_DINGDONG = 44;

    /**
     * auth
     */
    public final static int REDIRECT_PAGE_auth = 45;


}
