/*
 * Binds the price chart bubble layout by inflating it into a required parent that then serves as
 * the root. `bind` confirms the price text and progress bar exist before building the binding. A
 * missing child raises a NullPointerException with its resource name.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class PriceChartBubblePriceBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public PriceChartBubblePriceBinding(@NonNull View rootView, @NonNull TextView priceTextView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceChartBubblePriceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the views are attached to `parent`, which is why `bind` is called on
    // `parent` and not on a separate inflated root.
    inflater.inflate(R.layout.price_chart_bubble_price, parent);
    return bind(parent);
  }

  @NonNull
  public static PriceChartBubblePriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The price text is checked before the progress bar, so if both are absent the price text's
      // id is reported.
      id = R.id.priceTextView;
      TextView priceTextView = (TextView) rootView.findViewById(id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new PriceChartBubblePriceBinding(rootView, priceTextView, progressBar);
    }
    // Converts the missing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
