package cyvatix.flights.search.results.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout view_result_item_clear_filters: the results' row that tells that the filters leave no ticket; a tap on it resets them. */
public final class ViewResultItemClearFiltersBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewResultItemClearFiltersBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResultItemClearFiltersBinding bind(@NonNull View rootView) {
    return new ViewResultItemClearFiltersBinding((TextView) rootView);
  }
}
