/*
 * Binds one variant row layout with duration, price, radio button and time views under a
 * ConstraintLayout root. `inflate` builds the tree and calls `bind`, which checks each looked-up
 * child in order and then constructs the binding. A missing child raises a NullPointerException
 * with its resource name.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class SapsanVariantViewItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public SapsanVariantViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView durationTextView, @NonNull TextView priceTextView,
      @NonNull RadioButton radioButton, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView timeTextView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SapsanVariantViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the returned root is unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SapsanVariantViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `parent` is passed only for layout params. The root is added to `parent` afterwards and only
    // when `attachToParent` is true.
    View root = inflater.inflate(R.layout.sapsan_variant_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SapsanVariantViewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.durationTextView;
      TextView durationTextView = (TextView) rootView.findViewById(id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = (TextView) rootView.findViewById(id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = (RadioButton) rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      // `rootLayout` is the root cast, not a looked-up child, so it has no id check. A root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.timeTextView;
      TextView timeTextView = (TextView) rootView.findViewById(id);
      if (timeTextView == null) {
        break missingId;
      }

      // The same ConstraintLayout is passed both as the root and as `rootLayout`.
      return new SapsanVariantViewItemBinding((ConstraintLayout) rootView, durationTextView,
          priceTextView, radioButton, rootLayout, timeTextView);
    }
    // Only reached via a break, so `id` is the first of duration, price, radio button or time
    // whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
