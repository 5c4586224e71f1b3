/*
 * Integer color resource ids that the results module uses for the brand primary shade and icon
 * tinting.
 */
package cyvatix.flights.search.results;

public final class R$color {
  public static final int brand_primary_500 = 2131099792;

  public static final int icon_tint = 2131100238;
}
