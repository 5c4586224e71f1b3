/*
 * Integer string resource ids for the results module. They cover ticket badge labels, a range
 * template, search progress and found-count texts, and a saved-ticket message.
 */
package cyvatix.flights.search.results;

public final class R$string {
  /**
   * Fifteen badge_ ids follow, one string resource per ticket badge label. A new badge needs its
   * own string resource and a matching id alongside these.
   */
  public static final int badge_advert = 2132017430;

  public static final int badge_cheapest = 2132017431;

  public static final int badge_cheapest_direct = 2132017432;

  public static final int badge_cheapest_with_bags = 2132017433;

  public static final int badge_comfortable_stop = 2132017434;

  public static final int badge_comfortable_stop_bags = 2132017435;

  public static final int badge_convenient = 2132017436;

  public static final int badge_direct_with_bags = 2132017437;

  public static final int badge_fastest = 2132017438;

  public static final int badge_favorite = 2132017439;

  public static final int badge_morning_evening_way = 2132017440;

  public static final int badge_popular = 2132017441;

  public static final int badge_popular_direct = 2132017442;

  public static final int badge_selected = 2132017443;

  public static final int badge_single_direct = 2132017444;

  public static final int range_template_en_dash = 2132019104;

  public static final int results_progress_search = 2132019138;

  public static final int ticket_details_saved_new = 2132019427;

  public static final int tickets_found = 2132019494;
}
