/*
 * Integer resource ids for the emergency informer's title and message views, used to find those
 * views by id.
 */
package cyvatix.flights.search.informer;

public final class R$id {
  public static final int emergencyMessageView = 2131428042;

  public static final int emergencyTitleView = 2131428043;
}
