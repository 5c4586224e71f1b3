/*
 * Holds int IDs for the filter module's layouts: the sorting dialog and its picker row, the filter
 * and sublist-picker fragments, and one view per filter kind, such as airport, arrival and
 * departure time, note, picker, switch, range bar, airline, popular and segment filters.
 */
package cyvatix.flights.search.filters.impl;

public final class R$layout {
    public static final int dialog_results_sorting = 2131624016;
    public static final int fragment_filters_sublist_picker = 2131624067;
    public static final int fragment_ticket_filters = 2131624102;
    public static final int li_sorting_picker = 2131624501;
    public static final int view_filter_airport = 2131624653;
    public static final int view_filter_arrival_time = 2131624654;
    public static final int view_filter_departure_time = 2131624655;
    public static final int view_filter_note = 2131624656;
    public static final int view_filter_picker = 2131624657;
    public static final int view_filter_section_header = 2131624658;
    public static final int view_filter_sightseeing = 2131624659;
    public static final int view_filter_switch = 2131624660;
    /**
     * Both view_filter_ and view_filters_ prefixes occur, so a search by one prefix alone misses
     * view_filters_airline and view_filters_checked.
     */
    public static final int view_filters_airline = 2131624661;
    public static final int view_filters_checked = 2131624662;
    public static final int view_popular_filters = 2131624680;
    public static final int view_range_bar_filter = 2131624689;
    public static final int view_segment_filters_item = 2131624697;
    public static final int view_use_prev_filters = 2131624707;
}
