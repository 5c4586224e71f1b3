/*
 * Wraps the browser screen layout: it inflates the layout, checks that three child views exist by
 * ID, and keeps typed references to the root coordinator and two frame containers. Both inflate
 * overloads funnel into bind, and bind either returns a fully built binding or throws, so callers
 * never get a half-filled object.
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

public final class ActivityBrowserBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout browserFragmentContainer;

    @NonNull
    public final FrameLayout browserOverlayContainer;

    /**
     * Receives every view that bind resolved; of these, only the root and the two frames are
     * exposed as fields.
     */
    public ActivityBrowserBinding(@NonNull CoordinatorLayout rootView,
                                  @NonNull BottomSheetView browserBottomSheetContainer,
                                  @NonNull FrameLayout browserFragmentContainer,
                                  @NonNull FrameLayout browserOverlayContainer) {
        this.rootView = rootView;
        this.browserFragmentContainer = browserFragmentContainer;
        this.browserOverlayContainer = browserOverlayContainer;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the parent only supplies layout params; attaching
        // happens separately below, and a true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBrowserBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being checked, so leaving the block early reports the first one
        // that failed; for example, if browserFragmentContainer is absent, the message names that
        // ID, and the overlay is never looked up.
        missingId:
        {
            id = R.id.browserBottomSheetContainer;
            BottomSheetView browserBottomSheetContainer = rootView.findViewById(id);
            if (browserBottomSheetContainer != null) {
                id = R.id.browserFragmentContainer;
                FrameLayout browserFragmentContainer = rootView.findViewById(id);
                if (browserFragmentContainer != null) {
                    id = R.id.browserOverlayContainer;
                    FrameLayout browserOverlayContainer = rootView.findViewById(id);
                    if (browserOverlayContainer != null) {
                        return new ActivityBrowserBinding((CoordinatorLayout) rootView,
                                browserBottomSheetContainer,
                                browserFragmentContainer,
                                browserOverlayContainer);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
