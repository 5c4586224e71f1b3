/*
 * Inflates the item_result_metropoly layout, whose root is a ResultsItemMetropolitanAreaView, and
 * binds it after confirming nine required children: two ConstraintLayout Groups, two images, a
 * progress bar and four text views. Both inflate overloads end in bind, which casts the root first
 * and then checks each child id in a fixed order, throwing a NullPointerException with the
 * resource name of the first missing one. The root is handed to the constructor twice, as the
 * binding's root and as the item view.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.ui.views.ResultsItemMetropolitanAreaView;

public final class ItemResultMetropolyBinding implements ViewBinding {
  @NonNull
  public final ResultsItemMetropolitanAreaView rootView;

  public ItemResultMetropolyBinding(@NonNull ResultsItemMetropolitanAreaView rootView,
      @NonNull ResultsItemMetropolitanAreaView itemView, @NonNull Group groupAll,
      @NonNull Group groupBack, @NonNull ImageView ivAlert, @NonNull ImageView ivLeft,
      @NonNull ProgressBar progressBar, @NonNull TextView tvBack, @NonNull TextView tvIatas,
      @NonNull TextView tvNearestAirports, @NonNull TextView tvNearestAirportsDescription) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ResultsItemMetropolitanAreaView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultMetropolyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultMetropolyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters; attaching by hand below keeps the returned view the
    // item itself for bind.
    View root = inflater.inflate(R.layout.item_result_metropoly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultMetropolyBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of the wrong type fails with ClassCastException
    // even when every child id is present.
    ResultsItemMetropolitanAreaView itemView = (ResultsItemMetropolitanAreaView) rootView;

    int id;
    missingId: {
      id = R.id.groupAll;
      // Group is a ConstraintLayout helper that sets the visibility of the views it references;
      // here it only has to exist in the layout with this id.
      Group groupAll = (Group) rootView.findViewById(id);
      if (groupAll == null) {
        break missingId;
      }

      id = R.id.groupBack;
      Group groupBack = (Group) rootView.findViewById(id);
      if (groupBack == null) {
        break missingId;
      }

      id = R.id.ivAlert;
      ImageView ivAlert = (ImageView) rootView.findViewById(id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = (ImageView) rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = (TextView) rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvIatas;
      TextView tvIatas = (TextView) rootView.findViewById(id);
      if (tvIatas == null) {
        break missingId;
      }

      id = R.id.tvNearestAirports;
      TextView tvNearestAirports = (TextView) rootView.findViewById(id);
      if (tvNearestAirports == null) {
        break missingId;
      }

      id = R.id.tvNearestAirportsDescription;
      TextView tvNearestAirportsDescription = (TextView) rootView.findViewById(id);
      if (tvNearestAirportsDescription == null) {
        break missingId;
      }

      return new ItemResultMetropolyBinding(itemView, itemView,
          groupAll, groupBack, ivAlert, ivLeft, progressBar, tvBack, tvIatas, tvNearestAirports,
          tvNearestAirportsDescription);
    }
    // Reached only by a break; id then holds the failed lookup, e.g. tvIatas when the six lookups
    // before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
