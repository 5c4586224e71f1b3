package com.calbelor.feature.locationpicker;

/**
 * Resource IDs of layouts.
 */
public final class R$layout {
  /**
   * The field name matches the layout resource it refers to.
   */
  public static final int hl_fragment_search_form_location_picker=2131624186;
}
