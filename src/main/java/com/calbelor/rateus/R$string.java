/*
 * Six int string identifiers for the rate-us feature: two mail entries and four rate dialog labels
 * and titles.
 */
package com.calbelor.rateus;

public final class R$string {
  public static final int hl_about_mail_subject = 0x7f14041e;
  public static final int hl_about_mail_title = 0x7f14041f;
  public static final int hl_rate_dialog_btn_send = 0x7f140614;
  public static final int hl_rate_dialog_to_google_play = 0x7f140615;
  public static final int hl_rate_us_dialog_send_title = 0x7f140616;
  public static final int hl_rate_us_dialog_thanks_title = 0x7f140617;
}
