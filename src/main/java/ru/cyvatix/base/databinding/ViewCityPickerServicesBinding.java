/*
 * Binds the view_city_picker_services layout: a ConstraintLayout root holding a Flow helper and
 * four CityPickerServiceView children with the ids anywhereView, multicityView, vsepokaView and
 * weekendsView. bind checks them in a fixed order, casts the root and wraps it. The same root
 * object is passed to the constructor twice, once as rootView and once as root.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;
import ru.cyvatix.screen.searchform.openjaw.view.CityPickerServiceView;

public final class ViewCityPickerServicesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ViewCityPickerServicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CityPickerServiceView anywhereView, @NonNull ConstraintLayout root,
      @NonNull Flow flow, @NonNull CityPickerServiceView multicityView,
      @NonNull CityPickerServiceView vsepokaView, @NonNull CityPickerServiceView weekendsView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCityPickerServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and lacks parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCityPickerServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. the explicit addView does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_city_picker_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCityPickerServicesBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run anywhereView, flow, multicityView, vsepokaView, weekendsView. The first null
    // sets id and breaks to the throw, so only that id is reported.
    missingId: {
      CityPickerServiceView anywhereView = rootView.findViewById(R.id.anywhereView);
      if (anywhereView == null) {
        id = R.id.anywhereView;
        break missingId;
      }
      // This cast sits between lookups. A root that is not a ConstraintLayout fails with a
      // ClassCastException once anywhereView has been found and before flow is checked, not with
      // the missing-id error.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // Flow is a ConstraintLayout helper, and it is looked up through findViewById like the other
      // children. A missing flow is reported the same way as a missing view.
      Flow flow = rootView.findViewById(R.id.flow);
      if (flow == null) {
        id = R.id.flow;
        break missingId;
      }
      CityPickerServiceView multicityView = rootView.findViewById(R.id.multicityView);
      if (multicityView == null) {
        id = R.id.multicityView;
        break missingId;
      }
      CityPickerServiceView vsepokaView = rootView.findViewById(R.id.vsepokaView);
      if (vsepokaView == null) {
        id = R.id.vsepokaView;
        break missingId;
      }
      CityPickerServiceView weekendsView = rootView.findViewById(R.id.weekendsView);
      if (weekendsView == null) {
        id = R.id.weekendsView;
        break missingId;
      }
      // rootView is cast again here. The earlier cast at root has already confirmed the type, so
      // this one cannot fail.
      return new ViewCityPickerServicesBinding((ConstraintLayout) rootView, anywhereView, root,
          flow, multicityView, vsepokaView, weekendsView);
    }
    // Gives the resource name of the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
