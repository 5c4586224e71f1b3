package cyvatix.flights.ads.mediabanner;

/**
 * View ids for the media banner layout. Reference them by name.
 */
public final class R$id {
  public static final int collapseButton = 2131427816;
  
  public static final int collapseTextView = 2131427817;
  
  public static final int overlayView = 2131428603;
  
  public static final int webViewContainer = 2131429504;
}
