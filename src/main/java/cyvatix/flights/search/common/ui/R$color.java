/*
 * Holds int IDs for the colour resources that tint vehicle badges: one each for boat, bus,
 * helicopter, taxi and train.
 */
package cyvatix.flights.search.common.ui;

public final class R$color {
    public static final int vehicle_badge_boat = 2131100729;
    public static final int vehicle_badge_bus = 2131100730;
    public static final int vehicle_badge_helicopter = 2131100731;
    public static final int vehicle_badge_taxi = 2131100733;
    public static final int vehicle_badge_train = 2131100734;
}
