/*
 * Holds int IDs for the hide and show-all labels of direct tickets.
 */
package cyvatix.flights.search.directtickets;

public final class R$string {
    public static final int direct_tickets_hide = 2132017805;
    public static final int direct_tickets_show_all = 2132017807;
}
