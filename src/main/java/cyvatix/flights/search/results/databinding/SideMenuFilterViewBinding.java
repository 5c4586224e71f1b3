/*
 * Wraps the side menu's filter block by its root alone: bind looks up no children and only casts
 * the view to LinearLayout, so a root of any other type fails there with a ClassCastException.
 */
package cyvatix.flights.search.results.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout side_menu_filter_view: the side menu's block of the results' filters. */
public final class SideMenuFilterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SideMenuFilterViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideMenuFilterViewBinding bind(@NonNull View rootView) {
    return new SideMenuFilterViewBinding((LinearLayout) rootView);
  }
}
