/*
 * Holds int IDs for the direct-tickets layouts: the outer view, the ticket item, and the schedule,
 * schedule-board and layover rows.
 */
package cyvatix.flights.search.directtickets;

public final class R$layout {
    public static final int item_direct_tickets = 2131624422;
    public static final int item_layover = 2131624447;
    public static final int item_schedule = 2131624470;
    public static final int item_schedule_board = 2131624471;
    public static final int view_direct_tickets = 2131624650;
}
