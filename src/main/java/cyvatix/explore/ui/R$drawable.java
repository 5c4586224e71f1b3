/*
 * Integer drawable resource IDs for explore button backgrounds, an error icon and an empty-search
 * icon.
 */
package cyvatix.explore.ui;

public final class R$drawable {
  public static final int bg_button_text = 2131230861;
  
  public static final int btn_accent = 2131230954;
  
  public static final int ic_error = 2131231568;
  
  public static final int ic_explore_empty_state_search = 2131231573;
}
