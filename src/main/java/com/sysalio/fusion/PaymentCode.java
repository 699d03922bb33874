package com.sysalio.fusion;

public class PaymentCode {
    /**
     * Status codes are fixed numbers, not a sequence; 2 lies between paid and to-pay but is not
     * used.
     */
    public static final int ORDER_STATUS_PAID = 1;//支付
    public static final int ORDER_STATUS_TO_PAY = 3;//待支付

    /**
     * The pay subType is Cash.
     */
    public static final int PAY_MODE_CASH = 0;
    /**
     * The pay subType is SysalioWallet.
     */
    public static final int PAY_MODE_SYSALIO = 2;
    /**
     * The pay subType is Alipay.
     */
    public static final int PAY_MODE_ALIPAY = 11;
    /**
     * The pay subType is UnionPay.
     */
    public static final int PAY_MODE_UNIONPAY = 12;
    /** The pay subType is Aladui */
    public static final int PAY_MODE_ALADUI = 13;
    /** The pay subType is Wechat */
    public static final int PAY_MODE_Wechat = 14;
    /**The pay subType is ANDROID */
    public static final int PAY_MODE_ANDROID = 16;
    /**The pay subType is UNIONPAY_YUN */
    public static final int PAY_MODE_UNIONPAY_YUN = 17;


    /**
     * -1 matches no mode above, so it can stand for an unrecognised mode.
     */
    public static final int PAY_MODE_UNKNOWN = -1;

    /**
     * A string, so compare with equals rather than ==.
     */
    public static final String ALIPAY_PAY_STATUS_SUCCESS = "9000";
}
