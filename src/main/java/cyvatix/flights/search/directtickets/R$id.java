/*
 * Holds int IDs for the views named in the direct-tickets layouts: carrier logos and aliases,
 * departure and return dates and times, prices, the schedule and suggestion lists, gradients, the
 * expand button and the shimmering title. Each value is a static final int set from a literal, so
 * Java copies it into every class that reads it, and such classes pick up a changed value only
 * after they are recompiled.
 */
package cyvatix.flights.search.directtickets;

public final class R$id {
    public static final int carrierAlias = 2131427727;
    public static final int carrierLogo = 2131427728;
    public static final int carriersLogoView = 2131427731;
    public static final int clickSpace = 2131427807;
    public static final int departureDate = 2131427936;
    public static final int departureTime = 2131427943;
    public static final int directTickets = 2131427972;
    public static final int divider = 2131427994;
    public static final int endGradient = 2131428053;
    public static final int expandButton = 2131428076;
    public static final int layoversCountTextView = 2131428389;
    public static final int phantomDateTextView = 2131428654;
    public static final int price = 2131428706;
    public static final int priceTextView = 2131428738;
    public static final int returnDate = 2131428842;
    public static final int returnTime = 2131428848;
    public static final int scheduleRecycler = 2131428914;
    public static final int startGradient = 2131429096;
    public static final int suggestionItemsRecycler = 2131429129;
    public static final int titleShimmerLayout = 2131429222;
    public static final int titleTextView = 2131429224;
}
