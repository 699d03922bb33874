/*
 * Gives each listed name a fixed int id, numbered consecutively from 0 to 27 in ASCII order after
 * _all, so other code can refer to a property by number instead of by name.
 */
package com.sysalio.mobclient;

public class BR {
  /**
   * _all holds 0, apart from every named id, which all start at 1.
   */
  public static final int _all = 0;
  public static final int ConsumptionBean = 1;
  public static final int GiftTypeBean = 2;
  public static final int PersonalCenterItemBean = 3;
  public static final int adPicUrl = 4;
  public static final int adapter = 5;
  public static final int adbean = 6;
  public static final int birthDay = 7;
  public static final int content = 8;
  public static final int dataList = 9;
  public static final int email = 10;
  public static final int iDCardNumber = 11;
  public static final int image = 12;
  public static final int imgUrl = 13;
  public static final int isFreeRateVoucherUser = 14;
  public static final int menubean = 15;
  public static final int mobile = 16;
  public static final int name = 17;
  public static final int password = 18;
  public static final int plus = 19;
  public static final int realityName = 20;
  public static final int sex = 21;
  public static final int show = 22;
  public static final int test = 23;
  public static final int title = 24;
  public static final int totalPrice = 25;
  public static final int userBean = 26;
  public static final int userID = 27;
}
