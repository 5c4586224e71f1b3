/*
 * Connects the passenger data bottom sheet layout to a binding whose root is a
 * PassengersBottomSheetView. The `inflate` overloads build the tree and delegate to `bind`, which
 * checks each required child in order and constructs the binding only when all are found. The
 * first child missing in that order is reported by resource name in a NullPointerException.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.ui.views.PassengersBottomSheetView;

public final class PassengersDataBottomSheetBinding implements ViewBinding {
  @NonNull
  public final PassengersBottomSheetView rootView;

  public PassengersDataBottomSheetBinding(@NonNull PassengersBottomSheetView rootView,
      @NonNull TextView btnCreateDocument, @NonNull AppCompatButton btnFillData,
      @NonNull LinearLayout emptyView, @NonNull ImageView ivDocs,
      @NonNull PassengersBottomSheetView itemView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvDocsDescription) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PassengersBottomSheetView getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengersDataBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassengersDataBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets `parent` only for layout params. Attaching is deferred to the
    // `attachToParent` check so both paths return the same unattached-then-optionally-added root.
    View root = inflater.inflate(R.layout.passengers_data_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassengersDataBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which missing child is reported: if `btnCreateDocument` and
    // `emptyView` are both absent, only `btnCreateDocument` appears in the message.
    missingId: {
      id = R.id.btnCreateDocument;
      TextView btnCreateDocument = (TextView) rootView.findViewById(id);
      if (btnCreateDocument == null) {
        break missingId;
      }

      id = R.id.btnFillData;
      AppCompatButton btnFillData = (AppCompatButton) rootView.findViewById(id);
      if (btnFillData == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = (LinearLayout) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ivDocs;
      ImageView ivDocs = (ImageView) rootView.findViewById(id);
      if (ivDocs == null) {
        break missingId;
      }

      // `itemView` is the root itself, cast rather than looked up, so it has no id check and never
      // takes the missing-view branch. A root of another type fails here with ClassCastException.
      PassengersBottomSheetView itemView = (PassengersBottomSheetView) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDocsDescription;
      TextView tvDocsDescription = (TextView) rootView.findViewById(id);
      if (tvDocsDescription == null) {
        break missingId;
      }

      // `rootView` and `itemView` refer to the same object at this point.
      return new PassengersDataBottomSheetBinding((PassengersBottomSheetView) rootView,
          btnCreateDocument, btnFillData, emptyView, ivDocs, itemView, recyclerView,
          tvDocsDescription);
    }
    // Reached only by a break, so `id` is the first child id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
