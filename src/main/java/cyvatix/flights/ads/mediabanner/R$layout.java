package cyvatix.flights.ads.mediabanner;

/**
 * Layout resource id for the media banner view.
 */
public final class R$layout {
  public static final int view_mediabanner = 2131624672;
}
