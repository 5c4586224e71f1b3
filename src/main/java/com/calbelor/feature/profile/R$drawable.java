/*
 * Each value is a compile-time constant, so classes that use one embed the number and must be
 * recompiled if it changes.
 */
package com.calbelor.feature.profile;

/**
 * Resource IDs of drawables.
 */
public final class R$drawable {
  public static final int hl_horizontal_divider=2131231151;

  public static final int hl_ic_dev_settings=2131231224;

  public static final int hl_ic_info_about_us=2131231273;

  public static final int hl_ic_info_feedback=2131231274;

  public static final int hl_ic_info_rate=2131231275;
}
