/*
 * Binds the main screen layout, whose root is a CoordinatorLayout holding a bottom bar, content
 * and overlay frames, a modal bottom sheet, two persistent bottom sheet containers, a search form
 * and an optional map container. bind resolves these by ID in a fixed order and builds the binding
 * only when every required view exists; the map container alone may be absent and is then stored
 * as null. The binding exposes the root plus the content, map, overlay and persistent bottom sheet
 * frames.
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
import cyvatix.common.navigation.view.PersistentBottomSheetLayout;
import cyvatix.common.navigation.view.SearchFormBottomSheetView;

import ru.cyvatix.base.R;
import ru.cyvatix.navigation.BottomBar;

public final class ActivityMainBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Null when the layout has no mapContainer; callers must check it before use.
     */
    @Nullable
    public final FrameLayout mapContainer;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final FrameLayout persistentBottomSheetFrame;

    /**
     * rootView and coordinatorLayout arrive from bind as the same object; of the views passed in,
     * only those with fields are kept.
     */
    public ActivityMainBinding(@NonNull CoordinatorLayout rootView,
                               @NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull BottomBar bottomBar,
                               @NonNull FrameLayout contentFrame,
                               @Nullable FrameLayout mapContainer,
                               @NonNull BottomSheetView modalBottomSheet,
                               @NonNull FrameLayout overlayFrame,
                               @NonNull PersistentBottomSheetLayout overlayPersistentBottomSheetFrame,
                               @NonNull FrameLayout persistentBottomSheetFrame,
                               @NonNull SearchFormBottomSheetView searchForm) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.mapContainer = mapContainer;
        this.overlayFrame = overlayFrame;
        this.persistentBottomSheetFrame = persistentBottomSheetFrame;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind runs on the bare root; addView follows only when
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a CoordinatorLayout fails with
        // ClassCastException rather than with the missing-ID error.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

        int id;
        missingId:
        {
            // Required lookups go bottomBar, content_frame, modal_bottom_sheet, overlay_frame,
            // overlay_persistent_bottom_sheet_frame, persistent_bottom_sheet_frame, search_form;
            // the first null one leaves the block with id still naming it.
            id = R.id.bottomBar;
            BottomBar bottomBar = rootView.findViewById(id);
            if (bottomBar != null) {
                id = R.id.content_frame;
                FrameLayout contentFrame = rootView.findViewById(id);
                if (contentFrame != null) {
                    // mapContainer is looked up without a null check and id is overwritten right
                    // after, so its absence never reaches the error message and the binding simply
                    // holds null.
                    id = R.id.mapContainer;
                    FrameLayout mapContainer = rootView.findViewById(id);
                    id = R.id.modal_bottom_sheet;
                    BottomSheetView modalBottomSheet = rootView.findViewById(id);
                    if (modalBottomSheet != null) {
                        id = R.id.overlay_frame;
                        FrameLayout overlayFrame = rootView.findViewById(id);
                        if (overlayFrame != null) {
                            id = R.id.overlay_persistent_bottom_sheet_frame;
                            PersistentBottomSheetLayout overlayPersistentBottomSheetFrame = rootView.findViewById(id);
                            if (overlayPersistentBottomSheetFrame != null) {
                                id = R.id.persistent_bottom_sheet_frame;
                                FrameLayout persistentBottomSheetFrame = rootView.findViewById(id);
                                if (persistentBottomSheetFrame != null) {
                                    id = R.id.search_form;
                                    SearchFormBottomSheetView searchForm = rootView.findViewById(id);
                                    if (searchForm != null) {
                                        return new ActivityMainBinding((CoordinatorLayout) rootView,
                                                coordinatorLayout, bottomBar, contentFrame, mapContainer, modalBottomSheet, overlayFrame,
                                                overlayPersistentBottomSheetFrame, persistentBottomSheetFrame, searchForm);

                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if only search_form is missing, every earlier check passes, id equals
        // R.id.search_form, and its resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
