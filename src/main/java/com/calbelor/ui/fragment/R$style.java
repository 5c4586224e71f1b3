/*
 * Android style resource ID constant for the style named DialogFragment.
 */
package com.calbelor.ui.fragment;

public final class R$style {
  public static final int DialogFragment = 2132082982;
}
