/*
 * Holds int IDs for the filter module's text: stop-count labels, time and price formats, filter
 * and section titles, notes, sorting options, symbols, a seekbar label and visa-stop country
 * names. Each field is a static final int set from a literal, so it is a compile-time constant
 * that Java inlines into callers and that can serve as a switch case label. A changed value does
 * not reach callers until they are recompiled.
 */
package cyvatix.flights.search.filters.impl;

public final class R$string {
    /**
     * These two generic names come first because values rise in alphabetical name order across the
     * whole class, with gaps between some neighbours.
     */
    public static final int all = 2132017216;
    public static final int btn_great = 2132017468;
    /**
     * Stop-count labels: non-stop, more than two stops, only with stops, and an up-to variant.
     */
    public static final int filter_num_stops_non_stops = 2132018078;
    public static final int filter_num_stops_text_only_more_than_two_stops = 2132018079;
    public static final int filter_num_stops_text_only_with_stops = 2132018080;
    public static final int filter_num_stops_up_to = 2132018081;
    public static final int filters_btn_apply = 2132018082;
    /**
     * Format entries for the arrival day offset and for time ranges; the text itself lives in the
     * string resources, not in this class.
     */
    public static final int filters_format_arrival_days_delta = 2132018085;
    public static final int filters_format_arrival_time_range = 2132018086;
    public static final int filters_format_time_range = 2132018087;
    public static final int filters_label_hours_and_minutes = 2132018088;
    public static final int filters_label_no_alliance_airlines = 2132018089;
    public static final int filters_label_only_direct = 2132018090;
    public static final int filters_label_picker_selected = 2132018091;
    public static final int filters_label_price = 2132018092;
    public static final int filters_label_select_all = 2132018093;
    public static final int filters_label_show_tickets = 2132018094;
    public static final int filters_label_too_strong_no_results = 2132018095;
    public static final int filters_note_body_aircrafts = 2132018096;
    public static final int filters_note_title_aircrafts = 2132018097;
    public static final int filters_title_baggage = 2132018100;
    public static final int filters_title_bicycle = 2132018101;
    public static final int filters_title_diving = 2132018103;
    public static final int filters_title_flights_duration = 2132018104;
    public static final int filters_title_multimedia = 2132018105;
    public static final int filters_title_overnight_allowed = 2132018107;
    public static final int filters_title_price = 2132018108;
    public static final int filters_title_same_airports = 2132018109;
    public static final int filters_title_section_agencies = 2132018110;
    public static final int filters_title_section_aircrafts = 2132018111;
    public static final int filters_title_section_airlines = 2132018112;
    public static final int filters_title_section_airports = 2132018113;
    public static final int filters_title_section_alliances = 2132018114;
    public static final int filters_title_section_arrival_airports = 2132018115;
    public static final int filters_title_section_departure = 2132018116;
    public static final int filters_title_section_departure_airports = 2132018117;
    public static final int filters_title_section_equipment_transfer = 2132018118;
    public static final int filters_title_section_multimedia = 2132018119;
    public static final int filters_title_section_segment_filters = 2132018120;
    public static final int filters_title_section_stopovers = 2132018121;
    public static final int filters_title_select_lowcosters = 2132018122;
    public static final int filters_title_stopover_duration = 2132018123;
    /**
     * The stopover count title has separate full and short IDs, so code must choose one
     * explicitly.
     */
    public static final int filters_title_stopovers_count_full = 2132018124;
    public static final int filters_title_stopovers_count_short = 2132018125;
    public static final int filters_title_unknown_aircraft = 2132018126;
    public static final int filters_title_usb = 2132018127;
    public static final int filters_title_wifi = 2132018128;
    public static final int filters_title_winter = 2132018129;
    public static final int filters_title_without_visa_stops = 2132018131;
    /**
     * Hour and minute format IDs, separate from filters_label_hours_and_minutes above.
     */
    public static final int format_time_hours = 2132018168;
    public static final int format_time_minutes = 2132018169;
    public static final int label_sort = 2132018875;
    public static final int sightseeing_filter_info_message = 2132019239;
    public static final int sightseeing_filter_info_title = 2132019240;
    /**
     * Sorting options: departure and arrival each have a second on_return ID alongside the plain
     * one.
     */
    public static final int sorting_best_by_price = 2132019242;
    public static final int sorting_by_arrival = 2132019243;
    public static final int sorting_by_arrival_on_return = 2132019244;
    public static final int sorting_by_departure = 2132019245;
    public static final int sorting_by_departure_on_return = 2132019246;
    public static final int sorting_by_duration = 2132019247;
    public static final int sorting_by_price = 2132019248;
    public static final int sorting_by_rating = 2132019249;
    public static final int symbol_comma = 2132019365;
    public static final int symbol_no_break_space = 2132019368;
    public static final int talk_back_seekbar = 2132019383;
    /**
     * Stopover delay text has a plain form and an up_to form with separate IDs.
     */
    public static final int text_stop_over_delay = 2132019417;
    public static final int text_stop_over_delay_up_to = 2132019418;
    public static final int title_populars_filter = 2132019498;
    public static final int visa_stop_filter_and = 2132019546;
    /**
     * Visa-stop entries: a joining label followed by four country names keyed by the two-letter
     * codes au, ca, gb and us.
     */
    public static final int visa_stop_filter_country_au = 2132019547;
    public static final int visa_stop_filter_country_ca = 2132019548;
    public static final int visa_stop_filter_country_gb = 2132019549;
    public static final int visa_stop_filter_country_us = 2132019550;
}
