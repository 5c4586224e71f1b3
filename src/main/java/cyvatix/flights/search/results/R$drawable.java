/*
 * Integer drawable resource id for the bell control icon used in search results.
 */
package cyvatix.flights.search.results;

public final class R$drawable {
  public static final int controls_bell = 2131231043;
}
