/*
 * Binds a week-day label by inflating its layout straight into a caller-supplied parent and
 * treating that parent as the root, so the binding wraps the container rather than a newly created
 * view.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.cyvatix.base.R;

public final class AllOffersWeekDayViewBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    public AllOffersWeekDayViewBinding(@NonNull View rootView,
                                       @NonNull TextView weekDayTextView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AllOffersWeekDayViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Unlike the other bindings, parent is mandatory here; a null one throws
        // NullPointerException with the message parent.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated content to parent, which is why bind then
        // searches parent for weekDayTextView.
        inflater.inflate(R.layout.all_offers_week_day_view, parent);
        return bind(parent);
    }

    @NonNull
    public static AllOffersWeekDayViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.weekDayTextView;
            TextView weekDayTextView = rootView.findViewById(id);
            if (weekDayTextView != null) {
                return new AllOffersWeekDayViewBinding(rootView,
                        weekDayTextView);
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
