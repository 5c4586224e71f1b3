/*
 * Binds the view_baggage_part_baggage layout. bind requires emptyStubBaggageView, ivBaggage,
 * tvBaggage and tvBaggageDimensions under a ConstraintLayout root, and exposes the root and the
 * stub view as fields. ViewBaggageBinding calls bind on its clBaggage sub-view, so that view must
 * be this part's ConstraintLayout root.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class ViewBaggagePartBaggageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Plain View under R.id.emptyStubBaggageView. It is non-null whenever bind succeeds.
   */
  @NonNull
  public final View emptyStubBaggageView;

  public ViewBaggagePartBaggageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View emptyStubBaggageView, @NonNull ImageView ivBaggage,
      @NonNull TextView tvBaggage, @NonNull TextView tvBaggageDimensions) {
    this.rootView = rootView;
    this.emptyStubBaggageView = emptyStubBaggageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaggagePartBaggageBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form has no parent, so the root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBaggagePartBaggageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.view_baggage_part_baggage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBaggagePartBaggageBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: stub, icon, text, dimensions. The first null sets id and
    // leaves the block, so only one missing id is reported per call.
    missingId: {
      View emptyStubBaggageView = rootView.findViewById(R.id.emptyStubBaggageView);
      if (emptyStubBaggageView == null) {
        id = R.id.emptyStubBaggageView;
        break missingId;
      }
      ImageView ivBaggage = rootView.findViewById(R.id.ivBaggage);
      if (ivBaggage == null) {
        id = R.id.ivBaggage;
        break missingId;
      }
      TextView tvBaggage = rootView.findViewById(R.id.tvBaggage);
      if (tvBaggage == null) {
        id = R.id.tvBaggage;
        break missingId;
      }
      TextView tvBaggageDimensions = rootView.findViewById(R.id.tvBaggageDimensions);
      if (tvBaggageDimensions == null) {
        id = R.id.tvBaggageDimensions;
        break missingId;
      }
      // The ConstraintLayout cast comes after every lookup, so a wrong root type surfaces as a
      // ClassCastException only when all four children exist.
      return new ViewBaggagePartBaggageBinding((ConstraintLayout) rootView, emptyStubBaggageView,
          ivBaggage, tvBaggage, tvBaggageDimensions);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
