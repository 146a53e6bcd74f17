/*
 * Gives each named property a fixed integer id. The constants are listed in name order, not value
 * order, and their values fill 0 through 31 with no gaps or repeats, so each name maps to exactly
 * one id and each id back to one name.
 */
package com.zenvolin;

public class BR {
  /**
   * The next free value is 32, not one more than the last constant listed, because the ids are
   * sorted by name rather than by number.
   */
  public static final int _all = 0;

  public static final int activity = 2;

  public static final int addressModel = 9;

  public static final int amount = 14;

  public static final int background = 26;

  public static final int bottomAmtViewShow = 13;

  public static final int callerType = 10;

  public static final int citySpinnerAdapter = 30;

  public static final int feedbackVisibity = 24;

  public static final int isBigImgHeight = 18;

  public static final int isEditable = 8;

  public static final int isFeedbackAdded = 19;

  public static final int isNewNinjaVisible = 11;

  public static final int isPendingCaller = 6;

  public static final int listener = 5;

  public static final int log = 3;

  public static final int manager = 16;

  public static final int nodataVisible = 12;

  public static final int obj = 25;

  public static final int position = 29;

  public static final int selectedPosition = 23;

  public static final int serviceCallerType = 31;

  public static final int serviceChargeVisible = 22;

  public static final int serviceSelectedType = 20;

  public static final int serviceType = 1;

  public static final int showServiceTag = 27;

  public static final int subServiceCategoryAdapter = 4;

  public static final int topAmtViewShow = 7;

  public static final int viewModel = 28;

  public static final int visibleKin = 15;

  public static final int walletActivity = 17;

  public static final int walletAmount = 21;
}
