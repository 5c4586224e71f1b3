/*
 * Android color resource ID constant for the hl_appbar_menu_item color.
 */
package com.calbelor.ui.fragment;

public final class R$color {
  public static final int hl_appbar_menu_item = 2131100136;
}
