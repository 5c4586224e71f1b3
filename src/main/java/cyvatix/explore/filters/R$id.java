/*
 * Integer view ID constants for the explore layover filters: the apply button, comfortable layover
 * summary, convenient info image, switch and text, and the direct switch.
 */
package cyvatix.explore.filters;

public final class R$id {
  public static final int applyFilterButton = 2131427470;
  
  public static final int comfortableLayoverSummaryTextView = 2131427835;
  
  public static final int convenientInfoImageView = 2131427865;
  
  public static final int convenientSwitch = 2131427869;
  
  public static final int convenientTextView = 2131427870;
  
  public static final int directSwitch = 2131427971;
}
