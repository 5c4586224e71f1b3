/*
 * Connects the fragment_price_chart layout to code. Both inflate overloads build the view tree and
 * pass its root to bind, which checks for eight required child views by id before wrapping the
 * root. bind can also be called directly on a root that was inflated some other way. The result
 * exposes the root as a NestedScrollView through getRoot, as the AndroidX ViewBinding interface
 * requires.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.screen.pricechart.chart.PriceChartView;
import ru.cyvatix.ui.views.NewAutoResizeTextView;

public final class FragmentPriceChartBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  public FragmentPriceChartBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnStartSearch, @NonNull PriceChartView departureChart,
      @NonNull NewAutoResizeTextView departureHeader, @NonNull TextView departureSubheader,
      @NonNull PriceChartView returnChart, @NonNull NewAutoResizeTextView returnHeader,
      @NonNull TextView returnSubheader, @NonNull SwitchCompat switcherDirectOnly) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPriceChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriceChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when attachToParent is true, because attaching here
    // would make inflate return parent instead of the layout root. Passing parent still lets the
    // root's layout attributes resolve against it.
    View root = inflater.inflate(R.layout.fragment_price_chart, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriceChartBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. The first null result leaves the labelled block
    // with break, so id still names the missing view and no later lookups run. Example: if
    // departureHeader is absent, btnStartSearch and departureChart are found, id stays at
    // R.id.departureHeader, and the message ends in id/departureHeader.
    missingId: {
      id = R.id.btnStartSearch;
      AppCompatButton btnStartSearch = rootView.findViewById(id);
      if (btnStartSearch == null) {
        break missingId;
      }

      id = R.id.departureChart;
      PriceChartView departureChart = rootView.findViewById(id);
      if (departureChart == null) {
        break missingId;
      }

      id = R.id.departureHeader;
      NewAutoResizeTextView departureHeader = rootView.findViewById(id);
      if (departureHeader == null) {
        break missingId;
      }

      id = R.id.departureSubheader;
      TextView departureSubheader = rootView.findViewById(id);
      if (departureSubheader == null) {
        break missingId;
      }

      id = R.id.returnChart;
      PriceChartView returnChart = rootView.findViewById(id);
      if (returnChart == null) {
        break missingId;
      }

      id = R.id.returnHeader;
      NewAutoResizeTextView returnHeader = rootView.findViewById(id);
      if (returnHeader == null) {
        break missingId;
      }

      id = R.id.returnSubheader;
      TextView returnSubheader = rootView.findViewById(id);
      if (returnSubheader == null) {
        break missingId;
      }

      id = R.id.switcherDirectOnly;
      SwitchCompat switcherDirectOnly = rootView.findViewById(id);
      if (switcherDirectOnly == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast assumes the layout root is a
      // NestedScrollView and throws ClassCastException if it is not.
      return new FragmentPriceChartBinding((NestedScrollView) rootView, btnStartSearch,
          departureChart, departureHeader, departureSubheader, returnChart, returnHeader,
          returnSubheader, switcherDirectOnly);
    }
    // Turns the numeric id of the failed lookup into its full resource name, in the form
    // package:id/entry, so the message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
