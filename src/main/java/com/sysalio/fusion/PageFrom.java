/*
 * String tags that name a page or the page a screen was opened from, for callers to pass and
 * compare; every value is distinct, so no two tags match each other. BACK_TAG differs from the
 * rest: it is a non-final static int starting at 1 that any class can reassign, so it is shared
 * state.
 */
package com.sysalio.fusion;

public class PageFrom {

    public static int BACK_TAG = 1;

    public static final String PAGE_CARDPACKAGE = "cardpackage";
    public static final String PAGE_DETAILS = "details";
    public static final String PAGE_PERSONAL_MSG = "personal_msg";
    public static final String PAGE_ACTIVATIONCODE = "ActivationCode";
    public static final String PAGE_FROM_CHARGE = "charge";
    public static final String PAGE_FROM_GIFT = "gift";
    /**
     * Differs from PAGE_DETAILS ("details"), so the two tags never compare equal.
     */
    public static final String PAGE_FROM_DETAILS = "page_from_details";
    public static final String PAGE_FROM_TRANSDETAILS = "trans";
    public static final String PAGE_FROM_TYPE_SJ = "ssjl";
    public static final String PAGE_FROM_TYPE_ZS = "zslj";
    public static final String PAGE_FROM_SUDOKU = "sudoku";

    public static final String PAGE_ORDER_ADDRESS = "order_address";
    public static final String PAGE_VOUCHER_DETAILS = "voucher_details";

    public static final String PAGE_FROM_PRESENTATION = "page_from_presentation";
    public static final String PAGE_FROM_RECEPTION = "page_from_reception";
    public static final String PAGE_FROM_TRANSVOUCHER = "page_from_transvoucher";

    public static final String PAGE_VOUCHER_ITEM = "voucher_item";
}
