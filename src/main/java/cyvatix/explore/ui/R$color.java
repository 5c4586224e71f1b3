/*
 * Integer color resource IDs for the explore placeholder icon tint and the button text colors.
 */
package cyvatix.explore.ui;

public final class R$color {
  public static final int explore_placeholder_icon_tint = 2131100037;
  
  public static final int text_button_primary = 2131100643;
  
  public static final int text_button_secondary = 2131100644;
}
