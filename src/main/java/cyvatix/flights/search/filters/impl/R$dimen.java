/*
 * Holds int IDs for filter-screen dimensions: carrier logo height, place icon padding, section
 * margin and sort screen gap.
 */
package cyvatix.flights.search.filters.impl;

public final class R$dimen {
    public static final int carrier_logo_height = 2131165313;
    public static final int filters_place_icon_padding = 2131165437;
    public static final int filters_section_margin = 2131165438;
    public static final int sort_screen_gap = 2131165857;
}
