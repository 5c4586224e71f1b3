/*
 * Wraps the icon_label_layout resource, whose views are added straight into a caller-supplied
 * parent instead of under a new root of their own. inflate places the layout's children into that
 * parent and then hands the parent to bind. bind checks, in a fixed order, that the icon and both
 * text views are present and throws if one is not. getRoot returns the view that bind was given,
 * which after inflate is the parent itself.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class IconLabelLayoutBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public IconLabelLayoutBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IconLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent is required because the layout's views land in it and it becomes the root; a
        // null parent fails here with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent, so no standalone root
        // view is returned or kept.
        inflater.inflate(R.layout.icon_label_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static IconLabelLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last id looked up, so on leaving this block the exception names the
        // first missing view; if ivIcon is found but tvSubtitle is not, id is R.id.tvSubtitle.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon != null) {
                id = R.id.tvSubtitle;
                TextView tvSubtitle = rootView.findViewById(id);
                if (tvSubtitle != null) {
                    id = R.id.tvTitle;
                    TextView tvTitle = rootView.findViewById(id);
                    if (tvTitle != null) {
                        return new IconLabelLayoutBinding(rootView, ivIcon, tvSubtitle, tvTitle);
                    }
                }
                break missingId;
            }
        }
        // getResourceName turns the numeric id into its resource name so the message says which
        // view was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
