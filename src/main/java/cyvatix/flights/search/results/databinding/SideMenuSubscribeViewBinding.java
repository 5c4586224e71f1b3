/*
 * Holds only the subscription block's root. bind does no child lookups, and its cast to
 * LinearLayout is its one check: a root of another type throws ClassCastException.
 */
package cyvatix.flights.search.results.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout side_menu_subscribe_view: the side menu's block of the price subscription. */
public final class SideMenuSubscribeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SideMenuSubscribeViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideMenuSubscribeViewBinding bind(@NonNull View rootView) {
    return new SideMenuSubscribeViewBinding((LinearLayout) rootView);
  }
}
