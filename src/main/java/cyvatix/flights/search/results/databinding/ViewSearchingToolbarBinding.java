/*
 * Gives the searching toolbar a binding with nothing but its root: bind casts the view to
 * FrameLayout, throws ClassCastException for a root of another class, and reads no children.
 */
package cyvatix.flights.search.results.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout view_searching_toolbar: the results' toolbar while the search runs. */
public final class ViewSearchingToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewSearchingToolbarBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchingToolbarBinding bind(@NonNull View rootView) {
    return new ViewSearchingToolbarBinding((FrameLayout) rootView);
  }
}
