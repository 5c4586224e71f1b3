/*
 * Holds int IDs for carrier placeholder drawables, one per transport type. Unlike the matching
 * colour and badge-string sets, this set also has a plane entry.
 */
package cyvatix.flights.search.common.ui;

public final class R$drawable {
    public static final int carrier_placeholder_boat = 2131230988;
    public static final int carrier_placeholder_bus = 2131230989;
    public static final int carrier_placeholder_helicopter = 2131230990;
    public static final int carrier_placeholder_plane = 2131230991;
    public static final int carrier_placeholder_taxi = 2131230992;
    public static final int carrier_placeholder_train = 2131230993;
}
