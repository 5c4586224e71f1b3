/*
 * Maps each string resource name under com.calbelor.core to a fixed int id, as public static final
 * fields that callers read directly by name and pass wherever a string resource id is expected.
 * There are no methods, no mutable state and no required call order. Every field has a literal
 * initializer, so each one is a compile-time constant. Declaration order, name order and value
 * order all agree, which makes a misplaced or duplicated entry easy to spot by scanning either
 * column.
 */
package com.calbelor.core;

/**
 * Holds the integer ids of string resources for com.calbelor.core. The values are opaque handles
 * to pass to Resources.getString or Context.getString. They are not text, indices or counts, so
 * arithmetic on them has no meaning.
 */
public final class R$string {
   /**
    * This is the smallest value in the class, 2132018203. Each later field holds a strictly larger
    * number, so the list is sorted both by name and by value. A new field keeps that property only
    * if its value falls between its neighbours'. For example, a name sorting between
    * hl_about_hostel and hl_about_hotel would need a value above 2132018203 and below 2132018204,
    * and no such int exists.
    */
   public static final int hl_about_hostel = 2132018203;
   public static final int hl_about_hotel = 2132018204;
   /**
    * The values are not contiguous. hl_about_hotel is 2132018204 and this one is 2132018207, a gap
    * of 3, so adding 1 to an id does not reach the next field. A number like 2132018205 or
    * 2132018206 matches no constant here.
    */
   public static final int hl_about_mail_title = 2132018207;
   public static final int hl_about_motel = 2132018208;
   public static final int hl_about_property = 2132018209;
   /**
    * Every value here is positive and none is 0. A caller can therefore use 0 or any negative int
    * to mean "no string" without colliding with a field of this class.
    */
   public static final int hl_advanced_filters = 2132018213;
   public static final int hl_airports = 2132018214;
   public static final int hl_all_reviews_gate_btn = 2132018218;
   /**
    * The hostel, hotel, motel and property variants each get their own id, 2132018220 to
    * 2132018223, and nothing in this class links them. Code that picks one by case must map every
    * case itself, and an unmapped case has no fallback here.
    */
   public static final int hl_amenities_hostel = 2132018220;
   public static final int hl_amenities_hotel = 2132018221;
   public static final int hl_amenities_motel = 2132018222;
   public static final int hl_amenities_property = 2132018223;
   public static final int hl_apply = 2132018224;
   public static final int hl_auth_title = 2132018238;
   public static final int hl_beaches = 2132018245;
   /**
    * Because the values are strictly increasing, no two fields share a number. A switch with one
    * case per field compiles without duplicate-label errors, and a map keyed by these ids holds
    * exactly one entry per field.
    */
   public static final int hl_best_offer_error_message = 2132018246;
   public static final int hl_best_offer_error_title = 2132018247;
   public static final int hl_best_offer_no_active_search_button = 2132018248;
   public static final int hl_best_offer_no_active_search_message = 2132018249;
   public static final int hl_best_offer_no_active_search_title = 2132018250;
   public static final int hl_best_offer_no_rooms_title = 2132018251;
   public static final int hl_best_offer_sold_out_title = 2132018252;
   public static final int hl_best_price_per_night = 2132018253;
   /**
    * As compile-time constants, these values are copied into every class that reads them when that
    * class is compiled. Changing a literal here therefore has no effect on readers until they are
    * recompiled too, and the same holds when a value is used as a switch case label.
    */
   public static final int hl_booking_confirm_arrival_details_format = 2132018258;
   public static final int hl_booking_confirm_arrival_details_with_24_desk_format = 2132018259;
   public static final int hl_booking_confirm_arrival_title_format = 2132018260;
   public static final int hl_booking_confirm_change_currency_on = 2132018261;
   public static final int hl_booking_confirm_departure_details_format = 2132018262;
   public static final int hl_booking_confirm_departure_title_format = 2132018263;
   public static final int hl_booking_confirm_excluded_taxes_info_not_found = 2132018264;
   public static final int hl_booking_confirm_guests_format = 2132018266;
   public static final int hl_booking_confirm_price_by_nights_format = 2132018268;
   public static final int hl_booking_help_support_email_subject = 2132018273;
   public static final int hl_browser_help_support = 2132018282;
   public static final int hl_browser_help_title = 2132018283;
   public static final int hl_browser_place_holder_tip = 2132018285;
   public static final int hl_calendar_day_name_format = 2132018291;
   public static final int hl_calendar_month_name_format = 2132018293;
   public static final int hl_calendar_month_name_without_year_format = 2132018294;
   public static final int hl_care_for_children = 2132018295;
   public static final int hl_chain_unknown = 2132018296;
   public static final int hl_check_connection = 2132018298;
   public static final int hl_city_center = 2132018300;
   public static final int hl_days_today = 2132018304;
   public static final int hl_de_guests = 2132018308;
   public static final int hl_destination_by_location = 2132018311;
   public static final int hl_dialog_cancel = 2132018313;
   public static final int hl_dialog_remove = 2132018324;
   public static final int hl_dialog_repeat = 2132018325;
   public static final int hl_dont_show_poi_zone = 2132018332;
   /**
    * Lines like these form a run of consecutive values: seven fields from 2132018333 to
    * 2132018339, each one more than the last. Runs are the exception rather than the rule, so a
    * loop that steps by 1 only covers this list inside a run.
    */
   public static final int hl_dp_group_title_airports = 2132018333;
   public static final int hl_dp_group_title_cities = 2132018334;
   public static final int hl_dp_group_title_history = 2132018335;
   public static final int hl_dp_group_title_hotels = 2132018336;
   public static final int hl_dp_group_title_local = 2132018337;
   public static final int hl_dp_group_title_pois = 2132018338;
   public static final int hl_dp_not_found = 2132018339;
   /**
    * The jump from hl_dp_not_found, 2132018339, to this field, 2132018380, is 41. Stepping by 1
    * past a run's end lands on numbers that no field declares, such as 2132018340.
    */
   public static final int hl_error_message_server = 2132018380;
   public static final int hl_es_guests = 2132018392;
   public static final int hl_favorites_remove_hotel_dialog_message = 2132018397;
   public static final int hl_favorites_remove_hotel_dialog_title = 2132018398;
   public static final int hl_filter_accessibility = 2132018400;
   public static final int hl_filter_agencies = 2132018407;
   public static final int hl_filter_apartments = 2132018408;
   public static final int hl_filter_bed_type_double = 2132018409;
   public static final int hl_filter_bed_type_twin = 2132018410;
   public static final int hl_filter_chains = 2132018411;
   public static final int hl_filter_condition = 2132018412;
   public static final int hl_filter_districts = 2132018414;
   public static final int hl_filter_fitness = 2132018416;
   public static final int hl_filter_hairdyer = 2132018417;
   public static final int hl_filter_hostels = 2132018418;
   public static final int hl_filter_hotels = 2132018422;
   public static final int hl_filter_laundry = 2132018423;
   public static final int hl_filter_noctidial_reception = 2132018424;
   public static final int hl_filter_parking = 2132018426;
   public static final int hl_filter_pets = 2132018427;
   public static final int hl_filter_pool = 2132018428;
   public static final int hl_filter_private_bathroom = 2132018430;
   public static final int hl_filter_private_beach = 2132018431;
   public static final int hl_filter_private_pool = 2132018432;
   public static final int hl_filter_restaurant = 2132018433;
   public static final int hl_filter_safe = 2132018437;
   public static final int hl_filter_smoking = 2132018438;
   public static final int hl_filter_spa = 2132018439;
   public static final int hl_filter_tv = 2132018442;
   public static final int hl_filter_view = 2132018446;
   public static final int hl_filter_villas = 2132018447;
   /**
    * These two ids differ by exactly 1, 2132018450 and 2132018451. Only equality tests tell them
    * apart in a meaningful way; ordering comparisons such as "less than" say nothing about the
    * strings.
    */
   public static final int hl_filters_multi_choice_all = 2132018450;
   public static final int hl_filters_multi_choice_any = 2132018451;
   public static final int hl_filters_select_on_map = 2132018452;
   public static final int hl_filters_unavailable_message = 2132018453;
   public static final int hl_fr_guests = 2132018457;
   public static final int hl_free = 2132018458;
   public static final int hl_free_cancellation_date_format = 2132018460;
   public static final int hl_free_cancellation_date_unknown = 2132018461;
   public static final int hl_free_cancellation_day_before_arrival = 2132018462;
   public static final int hl_free_cancellation_formatted_date = 2132018463;
   public static final int hl_from = 2132018464;
   public static final int hl_gate_hotels_websites = 2132018465;
   public static final int hl_general = 2132018466;
   public static final int hl_guests_adults_sub_title = 2132018467;
   public static final int hl_guests_adults_title = 2132018468;
   public static final int hl_guests_age_zero = 2132018469;
   public static final int hl_guests_kid_id = 2132018471;
   public static final int hl_guests_kid_sub_title = 2132018472;
   public static final int hl_guests_kid_title = 2132018473;
   public static final int hl_guests_title = 2132018474;
   public static final int hl_hide = 2132018475;
   public static final int hl_hotel_all_rooms_btn = 2132018479;
   public static final int hl_hotel_book_btn = 2132018480;
   public static final int hl_hotel_book_with_price_btn = 2132018481;
   public static final int hl_hotel_change_search_params_btn = 2132018482;
   public static final int hl_hotel_error_btn = 2132018485;
   public static final int hl_hotel_hint_city = 2132018489;
   public static final int hl_hotel_hint_metro = 2132018490;
   public static final int hl_hotel_hint_rating = 2132018491;
   public static final int hl_hotel_hint_transport = 2132018492;
   public static final int hl_hotel_info_details_access_time_format = 2132018493;
   public static final int hl_hotel_no_rooms_tip = 2132018497;
   public static final int hl_hotel_opening_year = 2132018500;
   public static final int hl_hotel_price_group = 2132018503;
   public static final int hl_hotel_renovation_year = 2132018512;
   public static final int hl_hotel_reviews_detailed = 2132018514;
   public static final int hl_hotel_reviews_detailed_gate_selector_title = 2132018516;
   public static final int hl_hotel_reviews_detailed_header_subtitle_secondary = 2132018517;
   public static final int hl_hotel_reviews_error = 2132018519;
   public static final int hl_hotel_reviews_error_btn = 2132018520;
   public static final int hl_hotel_reviews_summarized = 2132018521;
   public static final int hl_hotel_room_option_all_inclusive = 2132018524;
   public static final int hl_hotel_room_option_breakfast = 2132018529;
   public static final int hl_hotel_room_option_full_board = 2132018533;
   public static final int hl_hotel_room_option_half_board = 2132018534;
   public static final int hl_hotel_room_option_pay_in_hotel = 2132018538;
   public static final int hl_hotel_room_option_pay_now = 2132018539;
   public static final int hl_hotel_room_option_refund = 2132018542;
   public static final int hl_hotel_room_option_ultra_all_inclusive = 2132018544;
   public static final int hl_hotel_room_option_wifi = 2132018545;
   public static final int hl_hotel_room_select_btn = 2132018546;
   public static final int hl_hotel_search_timestamp = 2132018551;
   public static final int hl_hotel_sharing_chooser_title = 2132018553;
   public static final int hl_hotel_sold_out_tip = 2132018556;
   public static final int hl_hotel_staff_languages = 2132018557;
   public static final int hl_hotel_suggestions_error = 2132018559;
   public static final int hl_hotels_search_finished = 2132018561;
   public static final int hl_interesting_places = 2132018570;
   public static final int hl_it_guests = 2132018571;
   public static final int hl_ja_guests = 2132018575;
   public static final int hl_kilometers_symbol = 2132018580;
   public static final int hl_ko_guests = 2132018582;
   public static final int hl_location_chooser_title = 2132018593;
   /**
    * hl_kilometers_symbol is 2132018580 and this is 2132018607, a gap of 27 even though the names
    * are related. This class offers no lookup from a unit to its id, so a caller choosing between
    * the two must branch on the unit itself.
    */
   public static final int hl_miles_symbol = 2132018607;
   public static final int hl_no_hotels = 2132018610;
   /**
    * This starts the longest stretch of consecutive ids in the notification and offer-hint area:
    * nine fields from 2132018614 to 2132018622. It still ends at 2132018622, and the next field,
    * hl_offers_filters_tab_agencies, is 2132018628.
    */
   public static final int hl_notification_channel_name = 2132018614;
   public static final int hl_offer_hint_breakfast = 2132018615;
   public static final int hl_offer_hint_cleanliness = 2132018616;
   public static final int hl_offer_hint_comfort = 2132018617;
   public static final int hl_offer_hint_popular = 2132018618;
   public static final int hl_offer_hint_quiet = 2132018619;
   public static final int hl_offer_hint_room = 2132018620;
   public static final int hl_offer_hint_top = 2132018621;
   public static final int hl_offer_hint_vibe = 2132018622;
   public static final int hl_offers_filters_tab_agencies = 2132018628;
   public static final int hl_offers_filters_tab_prices = 2132018629;
   public static final int hl_offers_filters_tab_rooms = 2132018630;
   public static final int hl_official_hotel_websites = 2132018634;
   /**
    * A consecutive run can cross name groups. hl_percent_solo is 2132018645, and 2132018646 is
    * hl_photos_hostel rather than another percent entry. Any code that walks ids by +1 to stay
    * within one name prefix would silently move into an unrelated group.
    */
   public static final int hl_percent_base = 2132018641;
   public static final int hl_percent_business = 2132018642;
   public static final int hl_percent_families = 2132018643;
   public static final int hl_percent_pairs = 2132018644;
   public static final int hl_percent_solo = 2132018645;
   public static final int hl_photos_hostel = 2132018646;
   public static final int hl_photos_hotel = 2132018647;
   public static final int hl_photos_motel = 2132018648;
   public static final int hl_photos_property = 2132018649;
   public static final int hl_pin_on_map = 2132018650;
   public static final int hl_poi_city_center = 2132018653;
   public static final int hl_poi_current_location = 2132018654;
   public static final int hl_poi_my_location = 2132018656;
   public static final int hl_poi_search_point = 2132018657;
   public static final int hl_poi_zone_selector_title = 2132018663;
   public static final int hl_pois = 2132018664;
   public static final int hl_preview_photos_placeholder_hostel = 2132018665;
   public static final int hl_preview_photos_placeholder_hotel = 2132018666;
   public static final int hl_preview_photos_placeholder_motel = 2132018667;
   public static final int hl_preview_photos_placeholder_property = 2132018668;
   public static final int hl_primary_points = 2132018669;
   /**
    * Here the gap is 35: hl_primary_points is 2132018669 and this field is 2132018704. Large gaps
    * like this one, 339 to 380 earlier, and 828 at the end show that the spacing cannot be
    * predicted from the names.
    */
   public static final int hl_pt_guests = 2132018704;
   public static final int hl_rating_highlights_more = 2132018719;
   public static final int hl_results_state_list = 2132018724;
   public static final int hl_results_state_map = 2132018725;
   public static final int hl_results_title_hotel_search = 2132018726;
   public static final int hl_results_title_hotel_search_other = 2132018727;
   public static final int hl_results_title_hotel_search_suggestions = 2132018728;
   public static final int hl_room_photos = 2132018734;
   public static final int hl_rooms_amenities = 2132018735;
   public static final int hl_rooms_group_not_defined = 2132018736;
   public static final int hl_ru_guests = 2132018738;
   public static final int hl_search_finished_notif_body = 2132018746;
   public static final int hl_search_form_promo = 2132018748;
   public static final int hl_search_hotels = 2132018749;
   public static final int hl_search_prices = 2132018757;
   public static final int hl_search_type_name_location = 2132018759;
   public static final int hl_select_hotels_format = 2132018761;
   public static final int hl_sharing_timestamp = 2132018764;
   public static final int hl_short_dates = 2132018765;
   public static final int hl_show_hotels_format = 2132018770;
   public static final int hl_show_more = 2132018771;
   public static final int hl_ski_lifts = 2132018772;
   public static final int hl_sort_discount = 2132018773;
   public static final int hl_sort_popularity = 2132018775;
   public static final int hl_sort_price = 2132018776;
   public static final int hl_sort_rank = 2132018777;
   public static final int hl_sort_rating = 2132018778;
   public static final int hl_sort_trending_speed = 2132018779;
   public static final int hl_sorting = 2132018780;
   public static final int hl_th_guests = 2132018784;
   public static final int hl_title_check_in = 2132018789;
   public static final int hl_title_check_out = 2132018790;
   public static final int hl_title_dates = 2132018791;
   public static final int hl_train_stations = 2132018797;
   public static final int hl_up_to_num = 2132018804;
   /**
    * Fourteen consecutive values, 2132018806 through 2132018819, cover the hl_upsale_ fields down
    * to hl_upsale_ultra_all_inclusive_and_refundable. Each of these fields is distinct from the
    * similarly named hl_filter_bed_type_ and hl_hotel_room_option_ fields earlier. For example,
    * hl_upsale_bed_type_double is 2132018808 while hl_filter_bed_type_double is 2132018409.
    */
   public static final int hl_upsale_all_inclusive = 2132018806;
   public static final int hl_upsale_all_inclusive_and_refundable = 2132018807;
   public static final int hl_upsale_bed_type_double = 2132018808;
   public static final int hl_upsale_bed_type_double_and_twin = 2132018809;
   public static final int hl_upsale_bed_type_twin = 2132018810;
   public static final int hl_upsale_breakfast = 2132018811;
   public static final int hl_upsale_breakfast_and_refundable = 2132018812;
   public static final int hl_upsale_full_board = 2132018813;
   public static final int hl_upsale_full_board_and_refundable = 2132018814;
   public static final int hl_upsale_half_board = 2132018815;
   public static final int hl_upsale_half_board_and_refundable = 2132018816;
   public static final int hl_upsale_refundable = 2132018817;
   public static final int hl_upsale_ultra_all_inclusive = 2132018818;
   public static final int hl_upsale_ultra_all_inclusive_and_refundable = 2132018819;
   /**
    * This is the last and largest value, 2132018828, which is 15464819 below Integer.MAX_VALUE of
    * 2147483647, so every field fits in a signed int. A raw number saved to storage only matches
    * these fields while the literals stay the same, whereas a field name read in code follows any
    * new value after recompiling.
    */
   public static final int hl_zh_guests = 2132018828;
}
