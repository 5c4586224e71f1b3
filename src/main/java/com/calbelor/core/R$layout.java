/*
 * Holds one int constant per layout resource, which calling code passes wherever a layout ID is
 * expected, for example when inflating a view or setting a fragment's content. There are no
 * methods, no mutable state and no call order to keep; the class is only a table of names to IDs.
 * Every value is distinct, and reading down the list each value is larger than the one above it,
 * though the step between neighbours is not one everywhere.
 */
package com.calbelor.core;

/**
 * Each field is a static final int set to a literal, so Java copies its value into any class that
 * reads it when that class is compiled, and it can serve as a switch case label; a changed value
 * here reaches callers only after they are recompiled.
 */
public final class R$layout {
    /**
     * Neighbouring IDs here differ by one: hl_adapter_item_highlight is 2131624109 and
     * hl_adapter_item_review is 2131624110. The step from 2131624111 to 2131624113 below skips a
     * value, so no code should derive one layout ID from another by adding an offset.
     */
    public static final int hl_adapter_item_highlight = 2131624109;
    public static final int hl_adapter_item_review = 2131624110;
    public static final int hl_advanced_filters_title = 2131624111;
    /**
     * Separate from hl_fragment_root_search_form further down (2131624113 here against 2131624183
     * there); the names differ only in the as_ part, so picking the wrong one loads a different
     * layout.
     */
    public static final int hl_as_fragment_root_search_form = 2131624113;
    /**
     * The eight booking-confirm constants run without gaps from 2131624119 to 2131624126, so
     * inside this run each is the previous plus one; that spacing is not a rule for the rest of
     * the class.
     */
    public static final int hl_booking_confirm_dates_view = 2131624119;
    public static final int hl_booking_confirm_excluded_tax_item_layout = 2131624120;
    public static final int hl_booking_confirm_excluded_taxes_view = 2131624121;
    public static final int hl_booking_confirm_free_cancel_view = 2131624122;
    public static final int hl_booking_confirm_hotel_info_view = 2131624123;
    public static final int hl_booking_confirm_included_tax_item_layout = 2131624124;
    public static final int hl_booking_confirm_offer_view = 2131624125;
    public static final int hl_booking_confirm_price_details_view = 2131624126;
    public static final int hl_bottom_sheet_sharing_hotel = 2131624127;
    /**
     * The hl_card_filter_* entries are distinct from the hl_item_filter_* ones below:
     * hl_card_filter_price is 2131624131 while hl_item_filter_price is 2131624233.
     */
    public static final int hl_card_adjust_filters = 2131624128;
    public static final int hl_card_filter_distance = 2131624129;
    public static final int hl_card_filter_distance_top = 2131624130;
    public static final int hl_card_filter_price = 2131624131;
    public static final int hl_card_filter_price_placeholder = 2131624132;
    public static final int hl_card_filter_rating = 2131624133;
    public static final int hl_card_group_title = 2131624134;
    public static final int hl_card_progress_header = 2131624135;
    /**
     * Not the same layout as hl_offers_tough_filters: this one is 2131624136, that one 2131624255.
     */
    public static final int hl_card_tough_filters = 2131624136;
    public static final int hl_destination_map_point_item = 2131624138;
    public static final int hl_error_view = 2131624143;
    public static final int hl_external_browser_dialog = 2131624144;
    public static final int hl_filters_location_picker_item_view = 2131624145;
    /**
     * The hl_fragment_* constants span 2131624148 to 2131624188 with holes, e.g.
     * hl_fragment_chains_picker at 2131624152 is followed by hl_fragment_date_picker at
     * 2131624154.
     */
    public static final int hl_fragment_agencies_picker = 2131624148;
    public static final int hl_fragment_booking_confirm = 2131624149;
    public static final int hl_fragment_browser = 2131624150;
    public static final int hl_fragment_browser_help = 2131624151;
    public static final int hl_fragment_chains_picker = 2131624152;
    public static final int hl_fragment_date_picker = 2131624154;
    public static final int hl_fragment_destination_picker = 2131624155;
    public static final int hl_fragment_distance_target_picker = 2131624156;
    public static final int hl_fragment_districts_picker = 2131624157;
    public static final int hl_fragment_filters = 2131624160;
    public static final int hl_fragment_filters_location_picker = 2131624161;
    public static final int hl_fragment_gallery_grid = 2131624162;
    public static final int hl_fragment_guests_picker = 2131624163;
    public static final int hl_fragment_hotel = 2131624164;
    public static final int hl_fragment_hotel_name_selector = 2131624165;
    public static final int hl_fragment_map_poi = 2131624168;
    public static final int hl_fragment_offers = 2131624169;
    public static final int hl_fragment_offers_filter = 2131624170;
    public static final int hl_fragment_poi_scores_bottom_sheet_dialog = 2131624171;
    public static final int hl_fragment_poi_zone_selector = 2131624172;
    public static final int hl_fragment_results_list = 2131624175;
    public static final int hl_fragment_results_map = 2131624176;
    /**
     * The bottom-sheet and side hotel-group layouts are two separate IDs, 2131624177 and
     * 2131624178, so a caller names one explicitly; neither follows from hl_fragment_results_map
     * at 2131624176.
     */
    public static final int hl_fragment_results_map_hotel_group_bottom_sheet = 2131624177;
    public static final int hl_fragment_results_map_hotel_group_side = 2131624178;
    public static final int hl_fragment_review_gate_selector = 2131624179;
    public static final int hl_fragment_reviews = 2131624180;
    public static final int hl_fragment_reviews_detailed = 2131624181;
    public static final int hl_fragment_reviews_summarized = 2131624182;
    public static final int hl_fragment_root_search_form = 2131624183;
    public static final int hl_fragment_search = 2131624184;
    public static final int hl_fragment_search_form = 2131624185;
    public static final int hl_fragment_search_progress = 2131624187;
    public static final int hl_fragment_sort_choice = 2131624188;
    public static final int hl_gate_progress_item = 2131624189;
    public static final int hl_guests_age_picker_item = 2131624190;
    public static final int hl_guests_picker_item = 2131624191;
    public static final int hl_hotel_amenity_item_view = 2131624192;
    public static final int hl_hotel_appbar_view = 2131624193;
    public static final int hl_hotel_info_badges_view = 2131624195;
    public static final int hl_hotel_info_item_view = 2131624196;
    public static final int hl_hotel_name_list_item = 2131624197;
    /**
     * The six hl_hotel_rating_item_highlight* constants are consecutive, 2131624198 to 2131624203.
     */
    public static final int hl_hotel_rating_item_highlight = 2131624198;
    public static final int hl_hotel_rating_item_highlight_header = 2131624199;
    public static final int hl_hotel_rating_item_highlight_quote = 2131624200;
    public static final int hl_hotel_rating_item_highlight_rating = 2131624201;
    public static final int hl_hotel_rating_item_highlight_visitors = 2131624202;
    public static final int hl_hotel_rating_item_highlight_visitors_item = 2131624203;
    /**
     * Unrelated to hl_adapter_item_review at 2131624110; the hl_hotel_review_item* run is
     * consecutive from 2131624204 to 2131624209.
     */
    public static final int hl_hotel_review_item = 2131624204;
    public static final int hl_hotel_review_item_comment = 2131624205;
    public static final int hl_hotel_review_item_footer = 2131624206;
    public static final int hl_hotel_review_item_gate_selector = 2131624207;
    public static final int hl_hotel_review_item_header = 2131624208;
    public static final int hl_hotel_review_item_trusted_gate = 2131624209;
    /**
     * Eleven hl_hotel_segment_* constants sit at consecutive IDs 2131624210 through 2131624220;
     * hl_hotel_segment_best_offer (2131624212) is separate from the hl_view_best_offer_* entries
     * further down.
     */
    public static final int hl_hotel_segment_amenities = 2131624210;
    public static final int hl_hotel_segment_banner = 2131624211;
    public static final int hl_hotel_segment_best_offer = 2131624212;
    public static final int hl_hotel_segment_card = 2131624213;
    public static final int hl_hotel_segment_info = 2131624214;
    public static final int hl_hotel_segment_location = 2131624215;
    public static final int hl_hotel_segment_ratings = 2131624216;
    public static final int hl_hotel_segment_ratings_overall = 2131624217;
    public static final int hl_hotel_segment_ratings_overall_more = 2131624218;
    public static final int hl_hotel_segment_reviews = 2131624219;
    public static final int hl_hotel_segment_suggestions = 2131624220;
    public static final int hl_item_distance_target_picker_destination_point = 2131624221;
    public static final int hl_item_distance_target_picker_group_title = 2131624222;
    public static final int hl_item_distance_target_picker_poi = 2131624223;
    public static final int hl_item_distance_target_picker_user_location = 2131624224;
    /**
     * Sixteen hl_item_filter_* names follow each other at consecutive IDs, from
     * hl_item_filter_agencies at 2131624225 to hl_item_filter_vibe at 2131624240.
     */
    public static final int hl_item_filter_agencies = 2131624225;
    public static final int hl_item_filter_chains = 2131624226;
    public static final int hl_item_filter_distance = 2131624227;
    public static final int hl_item_filter_districts = 2131624228;
    public static final int hl_item_filter_hotel_amenities = 2131624229;
    public static final int hl_item_filter_hotel_name = 2131624230;
    public static final int hl_item_filter_meals_payment = 2131624231;
    public static final int hl_item_filter_multi_choice = 2131624232;
    public static final int hl_item_filter_price = 2131624233;
    public static final int hl_item_filter_property_types = 2131624234;
    public static final int hl_item_filter_rating = 2131624235;
    public static final int hl_item_filter_reviews_count = 2131624236;
    public static final int hl_item_filter_room_amenities = 2131624237;
    public static final int hl_item_filter_star_rating = 2131624238;
    public static final int hl_item_filter_user_language = 2131624239;
    public static final int hl_item_filter_vibe = 2131624240;
    public static final int hl_item_multi_choice_group = 2131624241;
    public static final int hl_item_restore_filters = 2131624242;
    public static final int hl_item_sort = 2131624243;
    public static final int hl_item_view_poi_score_header = 2131624244;
    public static final int hl_item_view_room_footer = 2131624245;
    public static final int hl_item_view_room_header = 2131624246;
    public static final int hl_item_view_show_more_footer = 2131624247;
    /**
     * The step from hl_item_view_show_more_footer (2131624247) to here is five, and hl_error_view
     * (2131624143) is a separate ID, so loading and error states need their own constants.
     */
    public static final int hl_loading_view = 2131624252;
    public static final int hl_my_location_dp_list_item = 2131624254;
    public static final int hl_offers_tough_filters = 2131624255;
    public static final int hl_poi_info_badge_view = 2131624256;
    public static final int hl_poi_info_map_view = 2131624257;
    /**
     * The seven map annotation constants run consecutively from 2131624259 to 2131624265;
     * hl_results_map_annotation_view_hotel_with_price_group (2131624263) differs from
     * hl_view_results_map_hotel_group at 2131624334.
     */
    public static final int hl_results_map_annotation_view_current_hotel = 2131624259;
    public static final int hl_results_map_annotation_view_destination_hotel = 2131624260;
    public static final int hl_results_map_annotation_view_hotel_with_price = 2131624261;
    public static final int hl_results_map_annotation_view_hotel_with_price_cluster = 2131624262;
    public static final int hl_results_map_annotation_view_hotel_with_price_group = 2131624263;
    public static final int hl_results_map_annotation_view_hotel_without_price = 2131624264;
    public static final int hl_results_map_annotation_view_poi = 2131624265;
    /**
     * The next constant, hl_view_best_offer_content_final, is 2131624284, eleven above this one.
     */
    public static final int hl_unlimited_container = 2131624273;
    public static final int hl_view_best_offer_content_final = 2131624284;
    public static final int hl_view_best_offer_content_live = 2131624285;
    public static final int hl_view_best_offer_initial = 2131624286;
    public static final int hl_view_best_offer_message = 2131624287;
    public static final int hl_view_best_offer_room_photo = 2131624288;
    public static final int hl_view_calendar_month = 2131624289;
    /**
     * The hl_view_dp_list_* IDs (2131624293 to 2131624296) are apart from
     * hl_my_location_dp_list_item at 2131624254.
     */
    public static final int hl_view_dp_list_divider = 2131624293;
    public static final int hl_view_dp_list_group_title = 2131624294;
    public static final int hl_view_dp_list_item = 2131624295;
    public static final int hl_view_dp_list_item_location = 2131624296;
    public static final int hl_view_filter_label = 2131624303;
    public static final int hl_view_filter_multi_choice = 2131624304;
    public static final int hl_view_gallery_title = 2131624305;
    public static final int hl_view_hotel_name_title = 2131624311;
    public static final int hl_view_hotel_poi_item = 2131624312;
    public static final int hl_view_hotel_poi_score_item = 2131624313;
    public static final int hl_view_hotel_poi_scores = 2131624314;
    public static final int hl_view_hotel_pois_with_scores = 2131624315;
    public static final int hl_view_hotel_pois_without_scores = 2131624316;
    public static final int hl_view_hotel_sharing = 2131624317;
    public static final int hl_view_hotel_sharing_item = 2131624318;
    /**
     * A different layout from hl_fragment_offers (2131624169): 2131624319 here.
     */
    public static final int hl_view_offer = 2131624319;
    public static final int hl_view_poi_score_distance_item = 2131624320;
    public static final int hl_view_poi_score_item = 2131624321;
    public static final int hl_view_poi_zone_selector_header = 2131624322;
    public static final int hl_view_poi_zone_selector_item = 2131624323;
    public static final int hl_view_radio_button = 2131624332;
    public static final int hl_view_results_map_hotel_group = 2131624334;
    /**
     * Three gate-related layouts exist with distinct IDs: this one at 2131624335,
     * hl_fragment_review_gate_selector at 2131624179 and hl_hotel_review_item_gate_selector at
     * 2131624207.
     */
    public static final int hl_view_review_gate_item = 2131624335;
    /**
     * The four toggle layouts take consecutive IDs 2131624339 to 2131624342.
     */
    public static final int hl_view_toggle_shimmerable = 2131624339;
    public static final int hl_view_toggle_stars = 2131624340;
    public static final int hl_view_toggle_text = 2131624341;
    public static final int hl_view_toggle_text_icon = 2131624342;
    public static final int hl_view_upsale_checkable_text = 2131624343;
    /**
     * The highest value in the class; with 2131624109 at the top, the 165 constants span 235
     * numbers, which is why neither their count nor their position gives a constant's value.
     */
    public static final int hl_view_upsale_divider = 2131624344;
}
