/*
 * Binds the map marker layout, a single TextView that is both the root and the marker. bind only
 * null-checks and casts, and inflate creates the view and then calls bind.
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

public final class MapMarkerBinding implements ViewBinding {
  /**
   * The marker TextView, returned by getRoot and also passed as marker.
   */
  @NonNull
  public final TextView rootView;

  public MapMarkerBinding(@NonNull TextView rootView, @NonNull TextView marker) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the parent, if any, only shapes layout params before the optional
    // addView.
    View root = inflater.inflate(R.layout.map_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerBinding bind(@NonNull View rootView) {
    // A null argument throws NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView, or this cast throws ClassCastException.
    TextView marker = (TextView) rootView;

    return new MapMarkerBinding((TextView) rootView, marker);
  }
}
