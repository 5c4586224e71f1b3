/*
 * Holds static final int constants that are inlined into any class that reads them, so a changed
 * value reaches that class only after it is recompiled. Values increase with the alphabetical
 * order of the names.
 */
package com.calbelor.feature.profile;

/**
 * Resource IDs of strings.
 */
public final class R$string {
  /**
   * The mail subject and title constants are adjacent values but separate entries, as are the two
   * account-delete email constants below.
   */
  public static final int hl_about_mail_subject=2132018206;

  public static final int hl_about_mail_title=2132018207;

  public static final int hl_account_delete_email_body=2132018210;

  public static final int hl_account_delete_email_subject=2132018211;

  public static final int hl_drawer_item_dev=2132018341;

  public static final int hl_info_item_currency_select=2132018565;

  public static final int hl_info_item_feedback=2132018566;

  public static final int hl_info_item_rate=2132018567;

  public static final int hl_kilometers=2132018579;

  public static final int hl_license=2132018590;

  public static final int hl_measurement_system_setting=2132018602;

  public static final int hl_miles=2132018606;

  public static final int hl_offer_total_price_style=2132018623;

  public static final int hl_profile_account_default_name=2132018670;

  public static final int hl_profile_account_management=2132018673;

  public static final int hl_profile_gdpr_file=2132018679;

  public static final int hl_search_currency=2132018743;

  public static final int hl_show_dormitory_rooms_and_shared_bathrooms_summary=2132018768;

  public static final int hl_show_dormitory_rooms_and_shared_bathrooms_title=2132018769;

  public static final int hl_title_about_us=2132018788;

  /**
   * Per-night and per-offer totals are two independent constants, and neither is derived from the
   * other.
   */
  public static final int hl_total_price_per_night=2132018795;

  public static final int hl_total_price_per_offer=2132018796;
}
