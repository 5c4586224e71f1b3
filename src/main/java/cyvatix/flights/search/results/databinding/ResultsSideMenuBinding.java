/*
 * Binds the results side menu layout, whose root must be a ResultsSideMenu. inflate loads
 * results_side_menu and delegates to bind. bind requires the filter, progress, price calendar and
 * subscribe sections, the scroll view and the no_internet_view view. It wraps each section include
 * in its own binding. The first missing required id stops binding with a NullPointerException that
 * names it.
 */
package cyvatix.flights.search.results.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cyvatix.common.ui.widget.nointernet.NoInternetView;
import cyvatix.flights.search.results.R;
import cyvatix.flights.search.results.ui.view.sidemenu.ResultsSideMenu;

public final class ResultsSideMenuBinding implements ViewBinding {
  @NonNull
  public final ResultsSideMenu rootView;

  /**
   * Wraps the filterView include; its binding is built only after the include is found.
   */
  @NonNull
  public final SideMenuFilterViewBinding filterView;

  @NonNull
  public final SideMenuProgressViewBinding menuProgressView;

  @NonNull
  public final SideMenuPriceCalendarViewBinding priceCalendarView;

  @NonNull
  public final ScrollView rightMenuScrollView;

  @NonNull
  public final SideMenuSubscribeViewBinding subscribeView;

  /**
   * Stores the bindings as given, without checks; bind is the path that guarantees they are
   * non-null.
   */
  public ResultsSideMenuBinding(@NonNull ResultsSideMenu rootView,
      @NonNull SideMenuFilterViewBinding filterView,
      @NonNull SideMenuProgressViewBinding menuProgressView, @NonNull NoInternetView noInternetView,
      @NonNull SideMenuPriceCalendarViewBinding priceCalendarView,
      @NonNull ScrollView rightMenuScrollView,
      @NonNull SideMenuSubscribeViewBinding subscribeView) {
    this.rootView = rootView;
    this.filterView = filterView;
    this.menuProgressView = menuProgressView;
    this.priceCalendarView = priceCalendarView;
    this.rightMenuScrollView = rightMenuScrollView;
    this.subscribeView = subscribeView;
  }

  @Override
  @NonNull
  public ResultsSideMenu getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultsSideMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultsSideMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is always the side menu view itself and
    // never the parent.
    View root = inflater.inflate(R.layout.results_side_menu, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultsSideMenuBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing id is reported after the block.
    int id;
    // A break leaves id on the first required view that is missing. The code after the block turns
    // that id into a resource name for the exception.
    missingId: {
      id = R.id.filterView;
      View _filterView = rootView.findViewById(id);
      if (_filterView == null) {
        break missingId;
      }
      SideMenuFilterViewBinding filterView = SideMenuFilterViewBinding.bind(_filterView);

      id = R.id.menuProgressView;
      View _menuProgressView = rootView.findViewById(id);
      if (_menuProgressView == null) {
        break missingId;
      }
      SideMenuProgressViewBinding menuProgressView = SideMenuProgressViewBinding.bind(_menuProgressView);

      // Looked up by no_internet_view, a different id from the results screen's noInternetView,
      // and required for binding to succeed.
      id = R.id.no_internet_view;
      NoInternetView noInternetView = rootView.findViewById(id);
      if (noInternetView == null) {
        break missingId;
      }

      id = R.id.priceCalendarView;
      View _priceCalendarView = rootView.findViewById(id);
      if (_priceCalendarView == null) {
        break missingId;
      }
      SideMenuPriceCalendarViewBinding priceCalendarView = SideMenuPriceCalendarViewBinding.bind(_priceCalendarView);

      id = R.id.rightMenuScrollView;
      ScrollView rightMenuScrollView = rootView.findViewById(id);
      if (rightMenuScrollView == null) {
        break missingId;
      }

      id = R.id.subscribeView;
      View _subscribeView = rootView.findViewById(id);
      if (_subscribeView == null) {
        break missingId;
      }
      SideMenuSubscribeViewBinding subscribeView = SideMenuSubscribeViewBinding.bind(_subscribeView);

      // The cast means a layout root other than ResultsSideMenu fails with ClassCastException even
      // after every lookup succeeded.
      return new ResultsSideMenuBinding((ResultsSideMenu) rootView, filterView, menuProgressView,
          noInternetView, priceCalendarView, rightMenuScrollView, subscribeView);
    }
    // Only the first missing id is reported, because the labeled block exits at the first failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
