/*
 * Inflates the item_result_cheaper_dates layout, a CardView with a calendar icon and four text
 * views, and binds it. Both inflate overloads funnel into bind, which looks up the five required
 * ids in a fixed order and stops at the first one not found, throwing a NullPointerException with
 * its resource name; when all exist the root is cast to CardView and wrapped.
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

import ru.cyvatix.base.R;

public final class ItemResultCheaperDatesBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ItemResultCheaperDatesBinding(@NonNull CardView rootView, @NonNull ImageView ivCalendar,
      @NonNull TextView tvApplyCard, @NonNull TextView tvCalendarDate,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultCheaperDatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultCheaperDatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the card itself; when attachToParent
    // is true it is then added by hand.
    View root = inflater.inflate(R.layout.item_result_cheaper_dates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultCheaperDatesBinding bind(@NonNull View rootView) {
    int id;
    // The label gives one exit for every failed check: id is reassigned before each lookup, so
    // after a break it still holds the missing one, e.g. tvCalendarDate when the icon and
    // apply-card text were found.
    missingId: {
      id = R.id.ivCalendar;
      ImageView ivCalendar = (ImageView) rootView.findViewById(id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.tvApplyCard;
      TextView tvApplyCard = (TextView) rootView.findViewById(id);
      if (tvApplyCard == null) {
        break missingId;
      }

      id = R.id.tvCalendarDate;
      TextView tvCalendarDate = (TextView) rootView.findViewById(id);
      if (tvCalendarDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemResultCheaperDatesBinding((CardView) rootView, ivCalendar, tvApplyCard,
          tvCalendarDate, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
