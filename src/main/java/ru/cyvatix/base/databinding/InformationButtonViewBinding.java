/*
 * Wraps the information_button_view resource, whose views are added directly into a
 * caller-supplied parent. inflate attaches the layout's children to that parent and then passes
 * the parent to bind. bind checks that the image view and the text view both exist and throws if
 * one is missing. Because of this, getRoot returns the parent that inflate received.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class InformationButtonViewBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public InformationButtonViewBinding(@NonNull View rootView,
            @NonNull AppCompatImageView ivInformationButtonView,
            @NonNull TextView tvInformationButtonView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InformationButtonViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A parent is mandatory since it becomes the root; passing null fails immediately with the
        // message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated children to parent, so bind below must search parent rather than a
        // separate inflated view.
        inflater.inflate(R.layout.information_button_view, parent);
        return bind(parent);
    }

    @NonNull
    public static InformationButtonViewBinding bind(@NonNull View rootView) {
        int id;
        // The image view is checked before the text view, and id tracks whichever lookup failed so
        // the exception can name it.
        missingId: {
            id = R.id.iv_information_button_view;
            AppCompatImageView ivInformationButtonView = rootView.findViewById(id);
            if (ivInformationButtonView != null) {
                id = R.id.tv_information_button_view;
                TextView tvInformationButtonView = rootView.findViewById(id);
                if (tvInformationButtonView != null) {
                    return new InformationButtonViewBinding(rootView, ivInformationButtonView, tvInformationButtonView);
                }
                break missingId;
            }
        }
        // The numeric id is turned into its resource name for the message, e.g. the text view's id
        // if only the image was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
