/*
 * Android layout resource ID constants for the loading, title, one-button and two-button dialog
 * layouts.
 */
package com.calbelor.ui.dialog;

public final class R$layout {
  public static final int hl_dialog_loading = 2131624139;

  public static final int hl_dialog_onebutton = 2131624140;

  public static final int hl_dialog_title = 2131624141;

  public static final int hl_dialog_twobutton = 2131624142;
}
