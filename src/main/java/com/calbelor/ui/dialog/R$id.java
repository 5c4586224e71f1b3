/*
 * Android view resource ID constants that code uses to find the buttons, message and
 * gatesListWaiter views in dialog layouts.
 */
package com.calbelor.ui.dialog;

public final class R$id {
  public static final int button = 2131427697;

  public static final int first_btn = 2131428114;

  public static final int gatesListWaiter = 2131428166;

  public static final int message = 2131428468;

  public static final int second_btn = 2131428974;
}
