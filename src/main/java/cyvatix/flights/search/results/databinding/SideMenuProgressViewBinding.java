/*
 * Keeps just the progress block's root: bind checks no child views and casts the given view to
 * FrameLayout, which throws ClassCastException when the layout's root is of another class.
 */
package cyvatix.flights.search.results.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout side_menu_progress_view: the side menu's block of the search's progress. */
public final class SideMenuProgressViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SideMenuProgressViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideMenuProgressViewBinding bind(@NonNull View rootView) {
    return new SideMenuProgressViewBinding((FrameLayout) rootView);
  }
}
