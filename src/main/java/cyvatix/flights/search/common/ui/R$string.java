/*
 * Holds int IDs for the ticket-details vehicle badge labels, one per transport type, matching the
 * vehicle_badge colour set name for name.
 */
package cyvatix.flights.search.common.ui;

public final class R$string {
    public static final int ticket_details_vehicle_badge_boat = 2132019437;
    public static final int ticket_details_vehicle_badge_bus = 2132019438;
    public static final int ticket_details_vehicle_badge_helicopter = 2132019439;
    public static final int ticket_details_vehicle_badge_taxi = 2132019440;
    public static final int ticket_details_vehicle_badge_train = 2132019441;
}
