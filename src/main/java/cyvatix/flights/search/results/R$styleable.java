/*
 * Attribute indexes for FixedWidthProgressBar. Each index points into the FixedWidthProgressBar
 * array; for example, progressWidth is index 1, the second attribute.
 */
package cyvatix.flights.search.results;

public final class R$styleable {
  public static final int FixedWidthProgressBar_progressColor = 0;

  public static final int FixedWidthProgressBar_progressWidth = 1;

  public static final int[] FixedWidthProgressBar = { 2130969626, 2130969627 };
}
