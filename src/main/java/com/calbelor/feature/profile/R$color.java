package com.calbelor.feature.profile;

/**
 * Resource IDs of colors.
 */
public final class R$color {
  public static final int hl_accent=2131100130;

  public static final int orange_FFB433=2131100378;
}
