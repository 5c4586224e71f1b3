/*
 * Binds the view_offers layout, whose root is an OffersView, to typed view references. Both
 * inflate overloads inflate the layout without attaching it, add it to the parent when asked, then
 * pass the new root to bind. bind looks up each required child ID in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The binding keeps the OffersView root,
 * which getRoot returns.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;
import ru.cyvatix.screen.agencies.view.adapter.groupedbygates.BaggageDescriptionView;
import ru.cyvatix.screen.agencies.view.adapter.groupedbygates.OffersView;

public final class ViewOffersBinding implements ViewBinding {
  @NonNull
  public final OffersView rootView;

  public ViewOffersBinding(@NonNull OffersView rootView,
      @NonNull BaggageDescriptionView baggageItems, @NonNull TextView btnBuy,
      @NonNull OffersView offersView, @NonNull TextView tvAvailableSeats,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public OffersView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the parent can supply layout params for the
    // root while attaching is left to the step below; parent may be null here.
    View root = inflater.inflate(R.layout.view_offers, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOffersBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.baggageItems;
      BaggageDescriptionView baggageItems = rootView.findViewById(id);
      if (baggageItems == null) {
        break missingId;
      }

      id = R.id.btnBuy;
      TextView btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      // The root itself is cast to OffersView and passed twice, as root and as offersView. A root
      // of another type throws ClassCastException here, before the two remaining lookups run.
      OffersView offersView = (OffersView) rootView;

      id = R.id.tvAvailableSeats;
      TextView tvAvailableSeats = rootView.findViewById(id);
      if (tvAvailableSeats == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ViewOffersBinding((OffersView) rootView, baggageItems, btnBuy, offersView,
          tvAvailableSeats, tvPrice);
    }
    // Example: if baggageItems is present and btnBuy is absent, the block breaks with id equal to
    // R.id.btnBuy, and the message ends with that ID's resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
