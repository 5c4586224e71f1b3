/*
 * Binds the activity indicator layout, a RelativeLayout root that must contain an animated
 * indicator view, a plane image, a progress bar and a nested relative layout. bind resolves the
 * four IDs in that order and passes them all to the constructor, which stores only the root, so
 * the binding itself offers just getRoot. Any missing ID ends the lookup and raises a
 * NullPointerException naming it.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.ui.views.ActivityIndicatorAnimatedView;

public final class ActivityIndicatorBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    /**
     * Takes the four resolved children but stores only the root.
     */
    public ActivityIndicatorBinding(@NonNull RelativeLayout rootView,
                                    @NonNull ActivityIndicatorAnimatedView ivActivityIndicatorAnimated,
                                    @NonNull ImageView ivActivityIndicatorPlane,
                                    @NonNull ProgressBar pbActivityIndicatorAnimated,
                                    @NonNull RelativeLayout rlActivityIndicatorOld) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then adds to the parent only if asked; through the one-argument
        // inflate the parent is null, so the root gets no parent-derived layout params.
        View root = inflater.inflate(R.layout.activity_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIndicatorBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups nest in the order animated view, plane, progress bar, old layout, and each
            // step sets id first so the error reports exactly the failing view.
            id = R.id.iv_activity_indicator_animated;
            ActivityIndicatorAnimatedView ivActivityIndicatorAnimated = rootView.findViewById(id);
            if (ivActivityIndicatorAnimated != null) {
                id = R.id.iv_activity_indicator_plane;
                ImageView ivActivityIndicatorPlane = rootView.findViewById(id);
                if (ivActivityIndicatorPlane != null) {
                    id = R.id.pb_activity_indicator_animated;
                    ProgressBar pbActivityIndicatorAnimated = rootView.findViewById(id);
                    if (pbActivityIndicatorAnimated != null) {
                        id = R.id.rl_activity_indicator_old;
                        RelativeLayout rlActivityIndicatorOld = rootView.findViewById(id);
                        if (rlActivityIndicatorOld != null) {
                            // The cast requires the layout root to be a RelativeLayout; any other
                            // root throws ClassCastException here, after all four children were
                            // found.
                            return new ActivityIndicatorBinding((RelativeLayout) rootView,
                                    ivActivityIndicatorAnimated,
                                    ivActivityIndicatorPlane,
                                    pbActivityIndicatorAnimated,
                                    rlActivityIndicatorOld);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
