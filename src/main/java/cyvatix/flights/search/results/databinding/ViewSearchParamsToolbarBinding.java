/*
 * Keeps the results toolbar's root and its three children as fields, found once in bind, so
 * callers can set the title and subtitle and the form button's click with no further lookups. Each
 * child goes through required, which fails with the missing id's resource name.
 */
package cyvatix.flights.search.results.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cyvatix.flights.search.results.R;

/**
 * View binding of layout view_search_params_toolbar: the results' toolbar with the search's route
 * over its dates and passengers, and the button back to the search form.
 */
public final class ViewSearchParamsToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView resultsTitle;

  @NonNull
  public final TextView resultsSubtitle;

  @NonNull
  public final Button btnShowSearchForm;

  private ViewSearchParamsToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView resultsTitle, @NonNull TextView resultsSubtitle,
      @NonNull Button btnShowSearchForm) {
    this.rootView = rootView;
    this.resultsTitle = resultsTitle;
    this.resultsSubtitle = resultsSubtitle;
    this.btnShowSearchForm = btnShowSearchForm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchParamsToolbarBinding bind(@NonNull View rootView) {
    // Java evaluates arguments left to right, so a root that is not a ConstraintLayout fails
    // before any child is looked up.
    return new ViewSearchParamsToolbarBinding((ConstraintLayout) rootView,
        required(rootView, R.id.resultsTitle), required(rootView, R.id.resultsSubtitle),
        required(rootView, R.id.btnShowSearchForm));
  }

  /**
   * T is inferred at each call from the constructor parameter it fills, so a child of the wrong
   * class fails with ClassCastException back in bind, not here.
   */
  private static <T extends View> T required(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
