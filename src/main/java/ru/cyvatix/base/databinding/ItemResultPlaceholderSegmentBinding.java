/*
 * Inflates the item_result_placeholder_segment layout, a ConstraintLayout, and binds it after
 * checking a duration Guideline and six placeholder views. bind looks up the seven ids in a fixed
 * order, breaking to a single error path that throws a NullPointerException naming the first one
 * missing. The six views are kept as public final fields next to the root, each found by bind
 * before the binding is built.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class ItemResultPlaceholderSegmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This and the five fields below are plain View references, so callers can change visibility or
   * layout but get no widget-specific methods.
   */
  @NonNull
  public final View durationTitleView;

  @NonNull
  public final View durationView;

  @NonNull
  public final View iataView;

  @NonNull
  public final View layover;

  @NonNull
  public final View layoverTitleView;

  @NonNull
  public final View timeView;

  public ItemResultPlaceholderSegmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline durationGuideline, @NonNull View durationTitleView,
      @NonNull View durationView, @NonNull View iataView, @NonNull View layover,
      @NonNull View layoverTitleView, @NonNull View timeView) {
    this.rootView = rootView;
    this.durationTitleView = durationTitleView;
    this.durationView = durationView;
    this.iataView = iataView;
    this.layover = layover;
    this.layoverTitleView = layoverTitleView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultPlaceholderSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultPlaceholderSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so bind gets the ConstraintLayout itself; the parent
    // is added to only on request.
    View root = inflater.inflate(R.layout.item_result_placeholder_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultPlaceholderSegmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.durationGuideline;
      // Guideline is a ConstraintLayout helper that positions other views; it is checked first, so
      // a layout lacking it reports durationGuideline before any placeholder.
      Guideline durationGuideline = (Guideline) rootView.findViewById(id);
      if (durationGuideline == null) {
        break missingId;
      }

      id = R.id.durationTitleView;
      // The placeholder ids from here on are read as plain View without a cast, so any widget type
      // with the id is accepted.
      View durationTitleView = rootView.findViewById(id);
      if (durationTitleView == null) {
        break missingId;
      }

      id = R.id.durationView;
      View durationView = rootView.findViewById(id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.iataView;
      View iataView = rootView.findViewById(id);
      if (iataView == null) {
        break missingId;
      }

      id = R.id.layover;
      View layover = rootView.findViewById(id);
      if (layover == null) {
        break missingId;
      }

      id = R.id.layoverTitleView;
      View layoverTitleView = rootView.findViewById(id);
      if (layoverTitleView == null) {
        break missingId;
      }

      id = R.id.timeView;
      View timeView = rootView.findViewById(id);
      if (timeView == null) {
        break missingId;
      }

      // Only a root that is not a ConstraintLayout can fail at this point, with
      // ClassCastException.
      return new ItemResultPlaceholderSegmentBinding((ConstraintLayout) rootView, durationGuideline,
          durationTitleView, durationView, iataView, layover, layoverTitleView, timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
