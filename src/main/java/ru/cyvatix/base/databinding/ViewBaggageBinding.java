/*
 * Binds the view_baggage layout: a BaggageView root holding two sub-layouts under the ids
 * clBaggage and clHandbags. Each sub-view it finds is passed to its own part binding,
 * ViewBaggagePartBaggageBinding or ViewBaggagePartHandbagsBinding, which checks that part's
 * children. The composite binding is built only when both parts bind.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;
import ru.cyvatix.screen.agencies.view.adapter.groupedbygates.BaggageView;

public final class ViewBaggageBinding implements ViewBinding {
  @NonNull
  public final BaggageView rootView;

  public ViewBaggageBinding(@NonNull BaggageView rootView, @NonNull BaggageView root,
      @NonNull ViewBaggagePartBaggageBinding baggagePartBaggage,
      @NonNull ViewBaggagePartHandbagsBinding baggagePartHandbags) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BaggageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaggageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBaggageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_baggage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBaggageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a BaggageView fails with a
      // ClassCastException first.
      BaggageView root = (BaggageView) rootView;
      // id is set before each lookup rather than after a miss. Leaving the block then holds the id
      // of the view just searched for. For example, a null clBaggage skips the inner branch and
      // reaches the throw with id still clBaggage.
      id = R.id.clBaggage;
      View clBaggage = rootView.findViewById(id);
      if (clBaggage != null) {
        // If a child inside this part is missing, the part binding throws its own
        // NullPointerException, which names that child rather than clBaggage.
        ViewBaggagePartBaggageBinding binding_clBaggage = ViewBaggagePartBaggageBinding.bind(clBaggage);
        id = R.id.clHandbags;
        View clHandbags = rootView.findViewById(id);
        if (clHandbags != null) {
          ViewBaggagePartHandbagsBinding binding_clHandbags = ViewBaggagePartHandbagsBinding.bind(clHandbags);
          return new ViewBaggageBinding((BaggageView) rootView, root, binding_clBaggage, binding_clHandbags);
        } else {
          break missingId;
        }
      }
    }
    // Reached when clBaggage or clHandbags is absent, and names whichever id was last assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
