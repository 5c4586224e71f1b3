/*
 * Binds the launch animation layout, a FrameLayout root that must contain a Lottie animation view.
 * bind checks that single ID and either returns a binding or throws naming it.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ru.cyvatix.base.R;

public final class ActivityLaunchAnimBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    /**
     * Same object as rootView, since bind passes the cast root for both.
     */
    @NonNull
    public final FrameLayout root;

    public ActivityLaunchAnimBinding(@NonNull FrameLayout rootView,
                                     @NonNull LottieAnimationView lottieView,
                                     @NonNull FrameLayout root) {
        this.rootView = rootView;
        this.root = root;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLaunchAnimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLaunchAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent, since addView is called on it below.
        View root = inflater.inflate(R.layout.activity_launch_anim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLaunchAnimBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.lottieView;
            LottieAnimationView lottieView = rootView.findViewById(id);
            if (lottieView != null) {
                // root and the first constructor argument are both this cast of rootView, so a
                // root that is not a FrameLayout throws ClassCastException once the Lottie view is
                // found.
                FrameLayout root = (FrameLayout) rootView;

                return new ActivityLaunchAnimBinding((FrameLayout) rootView,
                        lottieView, root);
            }
            break missingId;
        }
        // Reached only when lottieView is absent, so id is always R.id.lottieView here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
