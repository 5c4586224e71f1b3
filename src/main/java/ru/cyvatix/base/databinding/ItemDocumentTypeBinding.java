/*
 * Binds the item_document_type layout, whose root is itself a TextView. bind does no child lookups
 * and simply casts the root, so it can never report a missing view.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class ItemDocumentTypeBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public ItemDocumentTypeBinding(@NonNull TextView rootView, @NonNull TextView textView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDocumentTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the TextView root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDocumentTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; attachToParent alone decides whether parent receives the root.
        View root = inflater.inflate(R.layout.item_document_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDocumentTypeBinding bind(@NonNull View rootView) {
        // The only check here is for a null argument, which throws with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root serves as the text view; a root of another type fails with ClassCastException.
        TextView textView = (TextView) rootView;

        return new ItemDocumentTypeBinding((TextView) rootView, textView);
    }
}
