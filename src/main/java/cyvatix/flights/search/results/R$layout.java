/*
 * Integer layout resource ids for the results screen, its side menu panels, toolbars, placeholders
 * and list items. The binding classes' inflate methods load fragment_results, results_side_menu
 * and side_menu_price_calendar_view before binding their views.
 */
package cyvatix.flights.search.results;

public final class R$layout {
  public static final int fragment_results = 2131624091;

  public static final int item_result_ticket = 2131624469;

  public static final int results_side_menu = 2131624569;

  public static final int side_menu_filter_view = 2131624593;

  public static final int side_menu_price_calendar_view = 2131624594;

  public static final int side_menu_progress_view = 2131624595;

  public static final int side_menu_subscribe_view = 2131624596;

  public static final int view_result_item_clear_filters = 2131624690;

  public static final int view_search_params_toolbar = 2131624693;

  public static final int view_searching_placeholder = 2131624694;

  public static final int view_searching_toolbar = 2131624695;
}
