/*
 * Integer string resource IDs for explore placeholder texts: the connection-error title, subtitle
 * and retry action, the empty-data title and subtitle, the filtered empty-data title with its
 * change-filters action, an unknown-error subtitle and a search error title.
 */
package cyvatix.explore.ui;

public final class R$string {
  public static final int explore_placeholder_connection_error_action_retry = 2132017984;
  
  public static final int explore_placeholder_connection_error_subtitle = 2132017985;
  
  public static final int explore_placeholder_connection_error_title = 2132017986;
  
  public static final int explore_placeholder_empty_data_subtitle = 2132017987;
  
  public static final int explore_placeholder_empty_data_title = 2132017988;
  
  public static final int explore_placeholder_filters_empty_data_action_change_filters = 2132017989;
  
  public static final int explore_placeholder_filters_empty_data_title = 2132017990;
  
  public static final int explore_placeholder_unknown_error_subtitle = 2132017993;
  
  public static final int search_error_title = 2132019162;
}
