/*
 * Builds the price chart suggestion card, whose required children are an IconizedButton, a close
 * image and a text view. Both inflate overloads hand their result to bind, which can also wrap an
 * existing tree. bind checks the three IDs in order, casts the root to CardView and fails on the
 * first missing child.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cyvatix.common.ui.widget.iconizedbutton.IconizedButton;

import ru.cyvatix.base.R;

public final class ViewWaitingSuggestionPricechartBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ViewWaitingSuggestionPricechartBinding(@NonNull CardView rootView,
      @NonNull IconizedButton btnPriceChartSuggestion,
      @NonNull ImageView btnPriceChartSuggestionClose, @NonNull TextView tvPriceChartSuggestionText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWaitingSuggestionPricechartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent creates the card detached, and its root layout attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWaitingSuggestionPricechartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_waiting_suggestion_pricechart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWaitingSuggestionPricechartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPriceChartSuggestion;
      // findViewById searches the root and its descendants. A view with this ID but another type
      // fails the assignment with ClassCastException instead of reaching the null check.
      IconizedButton btnPriceChartSuggestion = rootView.findViewById(id);
      if (btnPriceChartSuggestion == null) {
        break missingId;
      }

      id = R.id.btnPriceChartSuggestionClose;
      ImageView btnPriceChartSuggestionClose = rootView.findViewById(id);
      if (btnPriceChartSuggestionClose == null) {
        break missingId;
      }

      id = R.id.tvPriceChartSuggestionText;
      TextView tvPriceChartSuggestionText = rootView.findViewById(id);
      if (tvPriceChartSuggestionText == null) {
        break missingId;
      }

      return new ViewWaitingSuggestionPricechartBinding((CardView) rootView,
          btnPriceChartSuggestion, btnPriceChartSuggestionClose, tvPriceChartSuggestionText);
    }
    // This line is reached only through a break, so id is the ID of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
