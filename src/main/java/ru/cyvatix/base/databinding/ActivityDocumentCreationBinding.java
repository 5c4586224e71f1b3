/*
 * Binds the document-creation layout, whose root must be a CoordinatorLayout holding a bottom
 * sheet and a frame container. bind looks both up in order and returns a binding that exposes the
 * root and the container, or throws naming the first missing ID.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import cyvatix.common.navigation.view.BottomSheetView;

import ru.cyvatix.base.R;

public final class ActivityDocumentCreationBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout container;

    /**
     * bind passes the same root view as both rootView and rootView2; only the first is stored.
     */
    public ActivityDocumentCreationBinding(@NonNull CoordinatorLayout rootView,
                                           @NonNull BottomSheetView bottomSheetView,
                                           @NonNull FrameLayout container,
                                           @NonNull CoordinatorLayout rootView2) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDocumentCreationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDocumentCreationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params here; it is joined through addView
        // afterward, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_document_creation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDocumentCreationBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The bottom sheet is checked first, so a layout missing both views reports
            // bottomSheetView.
            id = R.id.bottomSheetView;
            BottomSheetView bottomSheetView = rootView.findViewById(id);
            if (bottomSheetView != null) {
                id = R.id.container;
                FrameLayout container = rootView.findViewById(id);
                if (container != null) {
                    return new ActivityDocumentCreationBinding((CoordinatorLayout) rootView,
                            bottomSheetView,
                            container,
                            (CoordinatorLayout) rootView);
                }
            }
            break missingId;
        }
        // Throws NullPointerException carrying the resource name of the missing ID, in the
        // package:type/entry form that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
