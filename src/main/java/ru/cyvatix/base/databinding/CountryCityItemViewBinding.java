/*
 * Binds country_city_item_view, a ConstraintLayout root with three required TextViews. bind casts
 * the root before any lookup, then finds tvAirportName, tvBottomSubname and tvIata in that order,
 * and the first missing one is named in the exception. The root reaches the constructor twice, as
 * rootView and as rootLayout.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class CountryCityItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public CountryCityItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvAirportName,
      @NonNull TextView tvBottomSubname, @NonNull TextView tvIata) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCityItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryCityItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so bind gets it directly; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.country_city_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCityItemViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // rootLayout is the root itself, not a child lookup, so it cannot be missing. A root of
      // another type throws ClassCastException here before any id is set.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tvAirportName;
      // For example, if only tvIata is absent, both earlier lookups pass and the exception gives
      // the tvIata resource name.
      TextView tvAirportName = rootView.findViewById(id);
      if (tvAirportName == null) {
        break missingId;
      }

      id = R.id.tvBottomSubname;
      TextView tvBottomSubname = rootView.findViewById(id);
      if (tvBottomSubname == null) {
        break missingId;
      }

      id = R.id.tvIata;
      TextView tvIata = rootView.findViewById(id);
      if (tvIata == null) {
        break missingId;
      }

      return new CountryCityItemViewBinding((ConstraintLayout) rootView, rootLayout, tvAirportName,
          tvBottomSubname, tvIata);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
