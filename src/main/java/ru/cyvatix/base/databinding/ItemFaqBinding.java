/*
 * Binds the item_faq layout, whose root is a ConstraintLayout with an answer view and a question
 * view. inflate builds the tree, attaches it to a parent when asked, and passes the root to bind.
 * bind looks up the answer first and the question second, throwing on the first one missing.
 * getRoot returns the root.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class ItemFaqBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ItemFaqBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAnswer,
            @NonNull TextView tvQuestion) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no container layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so attachment is controlled only by attachToParent.
        View root = inflater.inflate(R.layout.item_faq, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFaqBinding bind(@NonNull View rootView) {
        int id;
        // The answer is looked up before the question; id tracks the failing lookup, so a missing
        // tvQuestion with tvAnswer present gives a message naming R.id.tvQuestion.
        missingId: {
            id = R.id.tvAnswer;
            TextView tvAnswer = rootView.findViewById(id);
            if (tvAnswer != null) {
                id = R.id.tvQuestion;
                TextView tvQuestion = rootView.findViewById(id);
                if (tvQuestion != null) {
                    // The cast throws ClassCastException if the layout root is not a
                    // ConstraintLayout.
                    return new ItemFaqBinding((ConstraintLayout) rootView, tvAnswer, tvQuestion);
                }
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
