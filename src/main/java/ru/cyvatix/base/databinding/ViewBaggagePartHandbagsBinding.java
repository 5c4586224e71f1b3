/*
 * Binds the view_baggage_part_handbags layout. bind requires emptyStubHandbaggageView, ivHandbags,
 * tvHandbags and tvHandbagsDimensions under a ConstraintLayout root, and keeps the root and the
 * stub view as fields. ViewBaggageBinding binds its clHandbags sub-view through this class, so
 * that sub-view has to be this ConstraintLayout.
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

public final class ViewBaggagePartHandbagsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Plain View under R.id.emptyStubHandbaggageView. bind returns a binding only after finding it.
   */
  @NonNull
  public final View emptyStubHandbaggageView;

  public ViewBaggagePartHandbagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View emptyStubHandbaggageView, @NonNull ImageView ivHandbags,
      @NonNull TextView tvHandbags, @NonNull TextView tvHandbagsDimensions) {
    this.rootView = rootView;
    this.emptyStubHandbaggageView = emptyStubHandbaggageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaggagePartHandbagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means no parent layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBaggagePartHandbagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. attaching happens through addView, so attachToParent
    // true requires a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_baggage_part_handbags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBaggagePartHandbagsBinding bind(@NonNull View rootView) {
    int id;
    // The checks stop at the first view that findViewById cannot locate. id then holds that view's
    // id, and control jumps past the return to the throw.
    missingId: {
      View emptyStubHandbaggageView = rootView.findViewById(R.id.emptyStubHandbaggageView);
      if (emptyStubHandbaggageView == null) {
        id = R.id.emptyStubHandbaggageView;
        break missingId;
      }
      ImageView ivHandbags = rootView.findViewById(R.id.ivHandbags);
      if (ivHandbags == null) {
        id = R.id.ivHandbags;
        break missingId;
      }
      TextView tvHandbags = rootView.findViewById(R.id.tvHandbags);
      if (tvHandbags == null) {
        id = R.id.tvHandbags;
        break missingId;
      }
      TextView tvHandbagsDimensions = rootView.findViewById(R.id.tvHandbagsDimensions);
      if (tvHandbagsDimensions == null) {
        id = R.id.tvHandbagsDimensions;
        break missingId;
      }
      // The root is cast to ConstraintLayout only after all four lookups pass. A root of another
      // type then throws a ClassCastException.
      return new ViewBaggagePartHandbagsBinding((ConstraintLayout) rootView,
          emptyStubHandbaggageView, ivHandbags, tvHandbags, tvHandbagsDimensions);
    }
    // The message carries the resource name of the first missing view, not its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
