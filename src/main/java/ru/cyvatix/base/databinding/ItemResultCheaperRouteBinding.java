/*
 * Inflates the item_result_cheaper_route layout and binds it after checking four required
 * children: a route icon and three text views. bind is the one path to a binding, shared by both
 * inflate overloads; the checks stop at the first missing id and report it by resource name, and
 * the root must be a CardView.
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

public final class ItemResultCheaperRouteBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ItemResultCheaperRouteBinding(@NonNull CardView rootView, @NonNull ImageView ivRouteIcon,
      @NonNull TextView tvApplyCard, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultCheaperRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultCheaperRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout parameters while the returned view
    // stays the card, which bind needs; it is attached afterwards when asked.
    View root = inflater.inflate(R.layout.item_result_cheaper_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultCheaperRouteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRouteIcon;
      ImageView ivRouteIcon = (ImageView) rootView.findViewById(id);
      if (ivRouteIcon == null) {
        break missingId;
      }

      id = R.id.tvApplyCard;
      TextView tvApplyCard = (TextView) rootView.findViewById(id);
      if (tvApplyCard == null) {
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

      // Runs only after all four lookups succeeded; a root that is not a CardView still fails
      // here, with ClassCastException rather than the missing-view error.
      return new ItemResultCheaperRouteBinding((CardView) rootView, ivRouteIcon, tvApplyCard,
          tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
