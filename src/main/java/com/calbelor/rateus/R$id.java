/*
 * Holds int view identifiers for the rate-us dialog: buttons, a dim view, emoji and star rating
 * views, a title and numbered rate entries. As compile-time constants they can serve as case
 * labels in a switch over a view id.
 */
package com.calbelor.rateus;

public final class R$id {
  public static final int confirmButton = 0x7f0b01fc;
  public static final int dimView = 0x7f0b027d;
  public static final int emojiRateView = 0x7f0b02ce;
  public static final int laterButton = 0x7f0b041d;
  /**
   * rateN and rateNContainer form pairs for N from 1 to 5, and each pair has consecutive values.
   */
  public static final int rate1 = 0x7f0b05aa;
  public static final int rate1Container = 0x7f0b05ab;
  public static final int rate2 = 0x7f0b05ac;
  public static final int rate2Container = 0x7f0b05ad;
  public static final int rate3 = 0x7f0b05ae;
  public static final int rate3Container = 0x7f0b05af;
  public static final int rate4 = 0x7f0b05b0;
  public static final int rate4Container = 0x7f0b05b1;
  public static final int rate5 = 0x7f0b05b2;
  public static final int rate5Container = 0x7f0b05b3;
  public static final int starsRateView = 0x7f0b06e5;
  public static final int titleTextView = 0x7f0b0768;
}
