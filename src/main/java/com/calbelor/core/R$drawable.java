/*
 * Maps drawable resource names to integer identifiers, kept in name order with values rising along
 * with it. Related images share a name prefix, so groups such as amenity icons, property types,
 * visitor icons and map marker backgrounds sit in consecutive runs of values. The values are
 * identifiers for lookup, not image data. Because they are compile-time constants, other classes
 * keep inlined copies of them.
 */
package com.calbelor.core;

public final class R$drawable {

    /**
     * Gaps between neighbouring values are normal, as from 0x7f08017a here to 0x7f080183 on the
     * next line, so one identifier must never be computed from another by arithmetic.
     */
    public static final int hl_bkg_filter_label = 0x7f08017a;
    public static final int hl_bkg_poi_info_badge_distance = 0x7f080183;
    public static final int hl_bkg_poi_info_badge_poi = 0x7f080184;
    public static final int hl_bkg_poi_info_badge_search_point = 0x7f080185;
    public static final int hl_bkg_rating_score_circle = 0x7f080189;
    public static final int hl_calendar_picker_day_bkg_default = 0x7f0801a2;
    public static final int hl_hotel_screen_divider = 0x7f0801b2;
    public static final int hl_hotel_segment_divider = 0x7f0801b3;
    public static final int hl_ic_adult = 0x7f0801b5;
    /**
     * The amenity icons take 32 consecutive values, 0x7f0801b6 through 0x7f0801d5, one per line
     * down to hl_ic_amenity_wifi, with no gaps.
     */
    public static final int hl_ic_amenity_24hours = 0x7f0801b6;
    public static final int hl_ic_amenity_adults_only = 0x7f0801b7;
    public static final int hl_ic_amenity_air_conditioning = 0x7f0801b8;
    public static final int hl_ic_amenity_animation = 0x7f0801b9;
    public static final int hl_ic_amenity_babysitting = 0x7f0801ba;
    public static final int hl_ic_amenity_bar = 0x7f0801bb;
    public static final int hl_ic_amenity_bathrobes = 0x7f0801bc;
    public static final int hl_ic_amenity_bathroom = 0x7f0801bd;
    public static final int hl_ic_amenity_business_center = 0x7f0801be;
    public static final int hl_ic_amenity_children_activities = 0x7f0801bf;
    public static final int hl_ic_amenity_concierge = 0x7f0801c0;
    public static final int hl_ic_amenity_connecting_rooms = 0x7f0801c1;
    public static final int hl_ic_amenity_daily_housekeeping = 0x7f0801c2;
    /**
     * hl_ic_amenity_default sits in the middle of the run only because of its alphabetical
     * position, at 0x7f0801c3, not at either end of the amenity group.
     */
    public static final int hl_ic_amenity_default = 0x7f0801c3;
    public static final int hl_ic_amenity_gym = 0x7f0801c4;
    public static final int hl_ic_amenity_hairdryer = 0x7f0801c5;
    public static final int hl_ic_amenity_laundry = 0x7f0801c6;
    public static final int hl_ic_amenity_lgbt = 0x7f0801c7;
    public static final int hl_ic_amenity_low_mobility = 0x7f0801c8;
    public static final int hl_ic_amenity_medical_service = 0x7f0801c9;
    public static final int hl_ic_amenity_parking = 0x7f0801ca;
    public static final int hl_ic_amenity_pets = 0x7f0801cb;
    public static final int hl_ic_amenity_pool = 0x7f0801cc;
    public static final int hl_ic_amenity_private_beach = 0x7f0801cd;
    public static final int hl_ic_amenity_restaurant = 0x7f0801ce;
    public static final int hl_ic_amenity_safe = 0x7f0801cf;
    public static final int hl_ic_amenity_shower = 0x7f0801d0;
    public static final int hl_ic_amenity_smoking = 0x7f0801d1;
    public static final int hl_ic_amenity_spa = 0x7f0801d2;
    public static final int hl_ic_amenity_tea = 0x7f0801d3;
    public static final int hl_ic_amenity_tv = 0x7f0801d4;
    public static final int hl_ic_amenity_wifi = 0x7f0801d5;
    public static final int hl_ic_as_logo = 0x7f0801d8;
    public static final int hl_ic_back = 0x7f0801d9;
    public static final int hl_ic_booking_com_logo = 0x7f0801e9;
    /**
     * The three booking confirmation icons run consecutively from 0x7f0801ea to 0x7f0801ec, for
     * arrival, departure and guests.
     */
    public static final int hl_ic_booking_confirm_arrival = 0x7f0801ea;
    public static final int hl_ic_booking_confirm_departure = 0x7f0801eb;
    public static final int hl_ic_booking_confirm_guests = 0x7f0801ec;
    public static final int hl_ic_child = 0x7f0801f6;
    /**
     * hl_ic_filters and hl_ic_filters_selected have adjacent values, 0x7f080215 and 0x7f080216,
     * because the longer name sorts right after the shorter one.
     */
    public static final int hl_ic_filters = 0x7f080215;
    public static final int hl_ic_filters_selected = 0x7f080216;
    public static final int hl_ic_flash = 0x7f080217;
    public static final int hl_ic_forward = 0x7f080219;
    public static final int hl_ic_hotel = 0x7f08021d;
    /**
     * The five hotel_about icons run consecutively from 0x7f08021f to 0x7f080223.
     */
    public static final int hl_ic_hotel_about_check_access_time = 0x7f08021f;
    public static final int hl_ic_hotel_about_opening = 0x7f080220;
    public static final int hl_ic_hotel_about_renovation = 0x7f080221;
    public static final int hl_ic_hotel_about_rooms_count = 0x7f080222;
    public static final int hl_ic_hotel_about_staff_languages = 0x7f080223;
    public static final int hl_ic_hotel_info_name = 0x7f080225;
    public static final int hl_ic_hotel_price_group = 0x7f080226;
    public static final int hl_ic_hotel_review_rating_default = 0x7f080227;
    public static final int hl_ic_insecure_connection = 0x7f08022d;
    public static final int hl_ic_location_pin = 0x7f08022f;
    public static final int hl_ic_map_marker_hotel = 0x7f080231;
    public static final int hl_ic_map_poi_city_center = 0x7f080237;
    public static final int hl_ic_map_poi_my_location = 0x7f080244;
    public static final int hl_ic_map_poi_search_point = 0x7f08024a;
    /**
     * The marker highlight icons for discount, favorite and special offer use 0x7f080255 to
     * 0x7f080257 in that name order.
     */
    public static final int hl_ic_marker_highlight_discount = 0x7f080255;
    public static final int hl_ic_marker_highlight_favorite = 0x7f080256;
    public static final int hl_ic_marker_highlight_special_offer = 0x7f080257;
    public static final int hl_ic_notification = 0x7f08025b;
    public static final int hl_ic_poi_badge_distance = 0x7f080265;
    /**
     * The four property type icons take consecutive values 0x7f080279 to 0x7f08027c, from
     * apartment through villa.
     */
    public static final int hl_ic_property_type_apartment = 0x7f080279;
    public static final int hl_ic_property_type_hostel = 0x7f08027a;
    public static final int hl_ic_property_type_hotel = 0x7f08027b;
    public static final int hl_ic_property_type_villa = 0x7f08027c;
    public static final int hl_ic_results_list = 0x7f080281;
    public static final int hl_ic_results_map = 0x7f080282;
    public static final int hl_ic_secure_connection = 0x7f080287;
    public static final int hl_ic_sf_hotel = 0x7f080289;
    public static final int hl_ic_sf_location = 0x7f08028a;
    public static final int hl_ic_sort_item_location = 0x7f080296;
    /**
     * thumb_down comes before thumb_up by name, so it holds the lower value, 0x7f0802a0 against
     * 0x7f0802a1.
     */
    public static final int hl_ic_thumb_down = 0x7f0802a0;
    public static final int hl_ic_thumb_up = 0x7f0802a1;
    /**
     * The five visitor icons run consecutively from 0x7f0802a7 for business to 0x7f0802ab for
     * solo.
     */
    public static final int hl_ic_visitors_business = 0x7f0802a7;
    public static final int hl_ic_visitors_country = 0x7f0802a8;
    public static final int hl_ic_visitors_couple = 0x7f0802a9;
    public static final int hl_ic_visitors_family = 0x7f0802aa;
    public static final int hl_ic_visitors_solo = 0x7f0802ab;
    /**
     * The marker backgrounds named gray, green, red and yellow use four consecutive values,
     * 0x7f0802b6 to 0x7f0802b9.
     */
    public static final int hl_results_map_hotel_marker_gray_bkg = 0x7f0802b6;
    public static final int hl_results_map_hotel_marker_green_bkg = 0x7f0802b7;
    public static final int hl_results_map_hotel_marker_red_bkg = 0x7f0802b8;
    public static final int hl_results_map_hotel_marker_yellow_bkg = 0x7f0802b9;
    /**
     * Segment values step by two, with end at 0x7f0802be, middle at 0x7f0802c0 and start at
     * 0x7f0802c2, ordered by name rather than by position in a segment.
     */
    public static final int hl_segment_end = 0x7f0802be;
    public static final int hl_segment_middle = 0x7f0802c0;
    public static final int hl_segment_start = 0x7f0802c2;
}
