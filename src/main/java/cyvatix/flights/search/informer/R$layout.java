/*
 * Integer layout resource ids for the emergency informer's details bottom sheet and its list item.
 */
package cyvatix.flights.search.informer;

public final class R$layout {
  public static final int emergency_informer_details_bottom_sheet = 2131624025;

  public static final int item_emergency_informer = 2131624430;
}
