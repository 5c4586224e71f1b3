/*
 * Maps dimension resource names to integer identifiers, sorted by name with values increasing in
 * that order. Each value identifies a dimension rather than measuring one, so the actual size has
 * to be read through the platform's resources at run time. The constants are compile-time, so
 * referencing classes hold their own copies of these numbers.
 */
package com.calbelor.core;

public final class R$dimen {

    public static final int bottom_sheet_peek_height = 0x7f07006b;
    /**
     * Logo size pairs list height before width because entries follow name order, for example
     * 0x7f07011c for height and then 0x7f07011d for width.
     */
    public static final int hl_browser_gate_logo_height = 0x7f07011c;
    public static final int hl_browser_gate_logo_width = 0x7f07011d;
    public static final int hl_button_height = 0x7f070120;
    public static final int hl_calendar_cell_spacing = 0x7f070121;
    public static final int hl_calendar_days_of_week_height = 0x7f070122;
    /**
     * hl_disabled_alpha and hl_enabled_alpha are not adjacent, because sorting by name puts
     * hl_dp_list_top_offset between them.
     */
    public static final int hl_disabled_alpha = 0x7f070124;
    public static final int hl_dp_list_top_offset = 0x7f070125;
    public static final int hl_enabled_alpha = 0x7f070126;
    public static final int hl_filter_label_height = 0x7f070131;
    public static final int hl_gate_list_item_offset = 0x7f070137;
    public static final int hl_gate_logo_height = 0x7f070138;
    public static final int hl_gate_logo_width = 0x7f070139;
    public static final int hl_hotel_segment_list_item_height = 0x7f07013c;
    public static final int hl_hotel_segment_list_item_width = 0x7f07013d;
    public static final int hl_map_poi_bounds_padding = 0x7f070142;
    public static final int hl_max_bottom_sheet_width = 0x7f070143;
    public static final int hl_offer_gate_logo_height = 0x7f070144;
    public static final int hl_offer_gate_logo_width = 0x7f070145;
    public static final int hl_offers_list_top_offset = 0x7f070148;
    public static final int hl_polygon_stroke_width = 0x7f070149;
    public static final int hl_results_content_width_percent = 0x7f07014f;
    /**
     * The four map bounds paddings run contiguously from 0x7f070151 to 0x7f070154, and the four
     * offset limits follow at 0x7f070155 to 0x7f070158, with big before small in each direction by
     * name.
     */
    public static final int hl_results_map_bounds_padding_attached_marker_top = 0x7f070151;
    public static final int hl_results_map_bounds_padding_general_view = 0x7f070152;
    public static final int hl_results_map_bounds_padding_top = 0x7f070153;
    public static final int hl_results_map_bounds_padding_user_location = 0x7f070154;
    public static final int hl_results_map_offset_limit_horizontal_big = 0x7f070155;
    public static final int hl_results_map_offset_limit_horizontal_small = 0x7f070156;
    public static final int hl_results_map_offset_limit_vertical_big = 0x7f070157;
    public static final int hl_results_map_offset_limit_vertical_small = 0x7f070158;
    public static final int hl_review_comment_negative_icon_top_margin = 0x7f07015a;
    public static final int hl_review_provider_logo_height = 0x7f07015b;
    public static final int hl_review_provider_logo_width = 0x7f07015c;
    public static final int hl_standard_offset = 0x7f07016c;
    public static final int hl_toggles_group_padding = 0x7f070171;
    public static final int hl_wide_screen_content_width = 0x7f070172;
}
