package cyvatix.flights.ads.mediabanner;

/**
 * String resource id for the close label.
 */
public final class R$string {
  public static final int label_close = 2132018857;
}
