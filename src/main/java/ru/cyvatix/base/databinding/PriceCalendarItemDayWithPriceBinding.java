/*
 * Binds the price calendar day cell layout by inflating it straight into a given parent, so the
 * parent serves as the binding's root. `bind` checks the day text, overlay and price views in
 * order and keeps the root and overlay as fields. The first missing child is reported by resource
 * name in a NullPointerException.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixdelia.ui.calendar.view.DayTextView;

import ru.cyvatix.base.R;

public final class PriceCalendarItemDayWithPriceBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View overlayView;

  public PriceCalendarItemDayWithPriceBinding(@NonNull View rootView,
      @NonNull DayTextView dayTextView, @NonNull View overlayView, @NonNull TextView priceTextView) {
    this.rootView = rootView;
    // `overlayView` is the only child kept as a public field besides the root.
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceCalendarItemDayWithPriceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with a NullPointerException named "parent"
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because `parent` is non-null, this overload attaches the inflated views to it, so they
    // become children of `parent`.
    inflater.inflate(R.layout.price_calendar_item_day_with_price, parent);
    // The new views now sit inside `parent`, so lookups run against it and `parent` becomes the
    // binding's root.
    return bind(parent);
  }

  @NonNull
  public static PriceCalendarItemDayWithPriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dayTextView;
      DayTextView dayTextView = (DayTextView) rootView.findViewById(id);
      if (dayTextView == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = rootView.findViewById(id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = (TextView) rootView.findViewById(id);
      if (priceTextView == null) {
        break missingId;
      }

      return new PriceCalendarItemDayWithPriceBinding(rootView, dayTextView, overlayView,
          priceTextView);
    }
    // `id` holds the first id in lookup order whose view was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
