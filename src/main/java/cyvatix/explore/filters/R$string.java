/*
 * Integer string resource ID for the comfortable layover summary text.
 */
package cyvatix.explore.filters;

public final class R$string {
  public static final int direction_offers_comfortable_layover_summary = 2132017822;
}
