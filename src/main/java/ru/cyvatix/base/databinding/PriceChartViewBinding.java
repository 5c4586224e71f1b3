/*
 * Binds the price chart layout, which holds a centered bar chart, a month label and a bubble price
 * label, by inflating it into a required parent. That parent then acts as the binding's root.
 * `bind` verifies the three children in a fixed order and throws a NullPointerException naming the
 * first one absent.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cyvatix.common.ui.widget.barchart.CenteredBarchartView;

import ru.cyvatix.screen.pricechart.chart.BubbleView;

public final class PriceChartViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public PriceChartViewBinding(@NonNull View rootView,
      @NonNull CenteredBarchartView barChartView, @NonNull TextView monthNameTextView,
      @NonNull BubbleView priceLabel) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", since this layout can only be
    // inflated into an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are added to `parent`, so they are found by searching `parent` in `bind`.
    inflater.inflate(R.layout.price_chart_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PriceChartViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of checks is chart, month label, then price label. If the chart and the label are
      // both missing, only the chart's id is reported.
      id = R.id.barChartView;
      CenteredBarchartView barChartView = (CenteredBarchartView) rootView.findViewById(id);
      if (barChartView == null) {
        break missingId;
      }

      id = R.id.monthNameTextView;
      TextView monthNameTextView = (TextView) rootView.findViewById(id);
      if (monthNameTextView == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      BubbleView priceLabel = (BubbleView) rootView.findViewById(id);
      if (priceLabel == null) {
        break missingId;
      }

      return new PriceChartViewBinding(rootView, barChartView, monthNameTextView, priceLabel);
    }
    // Reached only after a break, with `id` left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
