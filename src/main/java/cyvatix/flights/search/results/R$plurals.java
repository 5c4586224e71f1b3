/*
 * Integer plural-string resource ids for a sightseeing badge and a dates-and-passengers label.
 */
package cyvatix.flights.search.results;

public final class R$plurals {
  public static final int badge_sightseeing = 2131886086;

  public static final int label_dates_passengers = 2131886139;
}
