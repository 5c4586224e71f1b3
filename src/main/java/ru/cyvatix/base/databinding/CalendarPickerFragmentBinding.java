/*
 * Binds the calendar_picker_fragment layout to typed views, including the custom
 * CalendarPickerView and toolbar widgets. inflate builds the tree and calls bind, which looks up
 * eleven ids in a fixed order. It throws on any required view that is absent and lets three
 * optional ones pass as null. The root is kept uncast as a plain View, and legendView is the only
 * child kept in a field.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cyvatix.common.ui.widget.fap.FloatingActionPanel;
import cyvatix.common.ui.widget.toolbar.AppBar;
import cyvatix.common.ui.widget.toolbar.AsToolbar;

import ru.cyvatix.screen.calendar.view.CalendarPickerView;

public final class CalendarPickerFragmentBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View legendView;

  /**
   * The three Nullable parameters match the lookups in bind that have no null check; every other
   * parameter comes from a checked lookup.
   */
  public CalendarPickerFragmentBinding(@NonNull View rootView, @Nullable AppBar appBar,
      @NonNull AppCompatButton btnSelectOneWay, @NonNull CalendarPickerView calendarPickerView,
      @NonNull FloatingActionPanel fapPriceChart, @Nullable Group legendGroup,
      @NonNull View legendView, @Nullable RelativeLayout tabletHeaderView,
      @NonNull AsToolbar toolbar, @NonNull TextView tvLegendBadPrice,
      @NonNull TextView tvLegendGoodPrice, @NonNull TextView tvLegendNeutralPrice) {
    this.rootView = rootView;
    this.legendView = legendView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarPickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarPickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the later addView; a null parent with true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.calendar_picker_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarPickerFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    // appBar, legendGroup and tabletHeaderView are optional and may be null.
    int id;
    missingId: {
      id = R.id.appBar;
      // No break follows, so a null appBar never ends the block. The id assigned here is
      // overwritten by the next lookup and is never reported.
      AppBar appBar = rootView.findViewById(id);

      id = R.id.btnSelectOneWay;
      AppCompatButton btnSelectOneWay = rootView.findViewById(id);
      if (btnSelectOneWay == null) {
        break missingId;
      }

      id = R.id.calendarPickerView;
      CalendarPickerView calendarPickerView = rootView.findViewById(id);
      if (calendarPickerView == null) {
        break missingId;
      }

      id = R.id.fapPriceChart;
      FloatingActionPanel fapPriceChart = rootView.findViewById(id);
      if (fapPriceChart == null) {
        break missingId;
      }

      id = R.id.legendGroup;
      Group legendGroup = rootView.findViewById(id);

      // legendView is required and is the one child stored in a field, next to the root.
      id = R.id.legendView;
      View legendView = rootView.findViewById(id);
      if (legendView == null) {
        break missingId;
      }

      id = R.id.tabletHeaderView;
      RelativeLayout tabletHeaderView = rootView.findViewById(id);

      id = R.id.toolbar;
      AsToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvLegendBadPrice;
      TextView tvLegendBadPrice = rootView.findViewById(id);
      if (tvLegendBadPrice == null) {
        break missingId;
      }

      id = R.id.tvLegendGoodPrice;
      TextView tvLegendGoodPrice = rootView.findViewById(id);
      if (tvLegendGoodPrice == null) {
        break missingId;
      }

      id = R.id.tvLegendNeutralPrice;
      TextView tvLegendNeutralPrice = rootView.findViewById(id);
      if (tvLegendNeutralPrice == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type works as the root, unlike the bindings
      // that cast to a layout class.
      return new CalendarPickerFragmentBinding(rootView, appBar, btnSelectOneWay, calendarPickerView,
          fapPriceChart, legendGroup, legendView, tabletHeaderView, toolbar, tvLegendBadPrice,
          tvLegendGoodPrice, tvLegendNeutralPrice);
    }
    // Only a required lookup reaches here, and id names the first required view found missing. For
    // example, with toolbar and tvLegendBadPrice both absent it is R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
