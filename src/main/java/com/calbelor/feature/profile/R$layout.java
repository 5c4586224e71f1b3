/*
 * Holds static final int constants that are inlined into any class that reads them, so a changed
 * value takes effect there only after recompiling. Values climb with the alphabetical order of the
 * names.
 */
package com.calbelor.feature.profile;

/**
 * Resource IDs of layouts.
 */
public final class R$layout {
  public static final int hl_currency_item_view=2131624137;

  public static final int hl_fragment_about_us=2131624146;

  public static final int hl_fragment_account_info=2131624147;

  public static final int hl_fragment_currencies=2131624153;

  public static final int hl_fragment_license=2131624166;

  public static final int hl_fragment_profile=2131624173;

  /**
   * The seven hl_view_account_item_ constants take consecutive values, and hl_view_appbar_search
   * directly follows them.
   */
  public static final int hl_view_account_item_avatar=2131624274;

  public static final int hl_view_account_item_delete=2131624275;

  public static final int hl_view_account_item_gdpr_initial=2131624276;

  public static final int hl_view_account_item_gdpr_progress=2131624277;

  public static final int hl_view_account_item_gdpr_result=2131624278;

  public static final int hl_view_account_item_logout=2131624279;

  public static final int hl_view_account_item_title=2131624280;

  public static final int hl_view_appbar_search=2131624281;

  /**
   * The seven hl_view_profile_item_ constants also take consecutive values, but each must still be
   * referenced by its own name.
   */
  public static final int hl_view_profile_item_action_button=2131624325;

  public static final int hl_view_profile_item_app_version=2131624326;

  public static final int hl_view_profile_item_authorized=2131624327;

  public static final int hl_view_profile_item_checkable_preference=2131624328;

  public static final int hl_view_profile_item_preference=2131624329;

  public static final int hl_view_profile_item_space=2131624330;

  public static final int hl_view_profile_item_unauthorized=2131624331;
}
