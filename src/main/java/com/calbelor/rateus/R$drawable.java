/*
 * Holds five int drawable identifiers, rate 1 through rate 5, as compile-time constants that Java
 * inlines into every class reading them.
 */
package com.calbelor.rateus;

public final class R$drawable {
  public static final int hl_ic_emoji_rate_1_40dp = 0x7f080207;
  public static final int hl_ic_emoji_rate_2_40dp = 0x7f080209;
  public static final int hl_ic_emoji_rate_3_40dp = 0x7f08020b;
  public static final int hl_ic_emoji_rate_4_40dp = 0x7f08020d;
  public static final int hl_ic_emoji_rate_5_40dp = 0x7f08020f;
}
