/*
 * Holds the integer resource id for the mail info string, for lookups through Android resources.
 */
package com.calbelor.core.email;

public final class R$string {
  public static final int hl_about_mail_info = 2132018205;
}
