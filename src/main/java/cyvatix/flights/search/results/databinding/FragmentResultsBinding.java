/*
 * Binds the results screen layout to typed view references. inflate loads fragment_results and
 * hands the root to bind. bind looks up every view by id, wraps the included sub-layouts in their
 * own bindings and passes everything to the constructor. A missing required view stops binding
 * with a NullPointerException that names its id. clearFilters, fapActions and sideMenu are
 * optional and may be null, so code reading them must check first.
 */
package cyvatix.flights.search.results.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cyvatix.common.ui.widget.fap.FloatingActionPanel;
import cyvatix.common.ui.widget.nointernet.NoInternetView;
import cyvatix.common.ui.widget.toolbar.AppBar;
import cyvatix.flights.search.results.R;
import cyvatix.flights.search.results.ui.view.FixedWidthProgressBar;
import cyvatix.flights.search.results.ui.view.SearchingPlaceHolder;

import com.google.android.material.appbar.AppBarLayout;

public final class FragmentResultsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBar appBar;

  @NonNull
  public final AppCompatButton btnUpdateScripts;

  /**
   * Null when the layout has no clear_filters view; bind treats this include as optional.
   */
  @Nullable
  public final ViewResultItemClearFiltersBinding clearFilters;

  @Nullable
  public final FloatingActionPanel fapActions;

  @NonNull
  public final NoInternetView noInternetView;

  @NonNull
  public final SearchingPlaceHolder noResultsView;

  @NonNull
  public final FixedWidthProgressBar realtimeProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootView, because bind passes the cast root for this field.
   */
  @NonNull
  public final ConstraintLayout resultsContainer;

  @NonNull
  public final ViewSearchParamsToolbarBinding searchParamsView;

  /**
   * Null when the layout has no sideMenu view; otherwise it wraps that view in a
   * ResultsSideMenuBinding.
   */
  @Nullable
  public final ResultsSideMenuBinding sideMenu;

  @NonNull
  public final FrameLayout toolbarWrapper;

  @NonNull
  public final AppBarLayout vFiltersAppBar;

  @NonNull
  public final ViewSearchingToolbarBinding viewSearchingToolbar;

  /**
   * Stores the views as given and performs no lookups or null checks, so the nullability rules are
   * enforced only when construction goes through bind.
   */
  public FragmentResultsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBar appBar,
      @NonNull AppCompatButton btnUpdateScripts,
      @Nullable ViewResultItemClearFiltersBinding clearFilters,
      @Nullable FloatingActionPanel fapActions, @NonNull NoInternetView noInternetView,
      @NonNull SearchingPlaceHolder noResultsView,
      @NonNull FixedWidthProgressBar realtimeProgressBar, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout resultsContainer, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ViewSearchParamsToolbarBinding searchParamsView,
      @Nullable ResultsSideMenuBinding sideMenu, @NonNull FrameLayout toolbarWrapper,
      @NonNull AppBarLayout vFiltersAppBar,
      @NonNull ViewSearchingToolbarBinding viewSearchingToolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnUpdateScripts = btnUpdateScripts;
    this.clearFilters = clearFilters;
    this.fapActions = fapActions;
    this.noInternetView = noInternetView;
    this.noResultsView = noResultsView;
    this.realtimeProgressBar = realtimeProgressBar;
    this.recyclerView = recyclerView;
    this.resultsContainer = resultsContainer;
    this.searchParamsView = searchParamsView;
    this.sideMenu = sideMenu;
    this.toolbarWrapper = toolbarWrapper;
    this.vFiltersAppBar = vFiltersAppBar;
    this.viewSearchingToolbar = viewSearchingToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be resolved against a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, then adds the view manually. The parent still supplies
    // layout params, and the returned root is the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_results, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultsBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing id is reported after the block.
    int id;
    // Each break leaves id set to the view that was not found, so the code after the block
    // resolves that exact name. For example, if recyclerView is absent, id equals
    // R.id.recyclerView when the block exits.
    missingId: {
      id = R.id.appBar;
      AppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnUpdateScripts;
      AppCompatButton btnUpdateScripts = rootView.findViewById(id);
      if (btnUpdateScripts == null) {
        break missingId;
      }

      // The clear-filters include is optional. If it is absent the binding field is null; if
      // present, its own binding is built from it.
      View _clearFilters = rootView.findViewById(R.id.clear_filters);
      ViewResultItemClearFiltersBinding clearFilters;
      if (_clearFilters == null) {
        clearFilters = null;
      } else {
        clearFilters = ViewResultItemClearFiltersBinding.bind(_clearFilters);
      }

      // fapActions has no null check, so a layout without it yields a null field instead of an
      // exception.
      FloatingActionPanel fapActions = rootView.findViewById(R.id.fapActions);

      id = R.id.noInternetView;
      NoInternetView noInternetView = rootView.findViewById(id);
      if (noInternetView == null) {
        break missingId;
      }

      id = R.id.noResultsView;
      SearchingPlaceHolder noResultsView = rootView.findViewById(id);
      if (noResultsView == null) {
        break missingId;
      }

      id = R.id.realtimeProgressBar;
      FixedWidthProgressBar realtimeProgressBar = rootView.findViewById(id);
      if (realtimeProgressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting the root means a layout whose root is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout resultsContainer = (ConstraintLayout) rootView;

      id = R.id.resultsContainer;
      // This view is required even though the binding does not expose it as a field.
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.searchParamsView;
      View _searchParamsView = rootView.findViewById(id);
      if (_searchParamsView == null) {
        break missingId;
      }
      // The nested binding is created only after the include view is confirmed present.
      ViewSearchParamsToolbarBinding searchParamsView = ViewSearchParamsToolbarBinding.bind(_searchParamsView);

      // Optional like clear_filters: a layout without sideMenu produces a null sideMenu field.
      View _sideMenu = rootView.findViewById(R.id.sideMenu);
      ResultsSideMenuBinding sideMenu;
      if (_sideMenu == null) {
        sideMenu = null;
      } else {
        sideMenu = ResultsSideMenuBinding.bind(_sideMenu);
      }

      id = R.id.toolbarWrapper;
      FrameLayout toolbarWrapper = rootView.findViewById(id);
      if (toolbarWrapper == null) {
        break missingId;
      }

      id = R.id.vFiltersAppBar;
      AppBarLayout vFiltersAppBar = rootView.findViewById(id);
      if (vFiltersAppBar == null) {
        break missingId;
      }

      id = R.id.viewSearchingToolbar;
      View _viewSearchingToolbar = rootView.findViewById(id);
      if (_viewSearchingToolbar == null) {
        break missingId;
      }
      ViewSearchingToolbarBinding viewSearchingToolbar = ViewSearchingToolbarBinding.bind(_viewSearchingToolbar);

      // Every required lookup succeeded. The cast root fills both rootView and resultsContainer.
      return new FragmentResultsBinding((ConstraintLayout) rootView, appBar, btnUpdateScripts,
          clearFilters, fapActions, noInternetView, noResultsView, realtimeProgressBar, recyclerView,
          resultsContainer, coordinatorLayout, searchParamsView, sideMenu, toolbarWrapper, vFiltersAppBar,
          viewSearchingToolbar);
    }
    // getResourceName turns the numeric id into its resource name for the message, so the failure
    // names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
