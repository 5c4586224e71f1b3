/*
 * Three int layout identifiers: the rate-us dialog fragment and the emoji and star rating views.
 */
package com.calbelor.rateus;

public final class R$layout {
  public static final int hl_fragment_rate_us_dialog = 0x7f0e00ee;
  public static final int hl_view_emoji_rate = 0x7f0e016a;
  public static final int hl_view_stars_rate = 0x7f0e0192;
}
