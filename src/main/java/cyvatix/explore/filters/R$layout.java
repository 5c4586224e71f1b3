/*
 * Integer layout resource IDs for the explore filters module's layouts.
 */
package cyvatix.explore.filters;

public final class R$layout {
  public static final int fragment_direction_offers_convenient_layover_info = 2131624059;
  
  public static final int view_explore_layover_filters = 2131624651;
}
