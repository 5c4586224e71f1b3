/*
 * Binds the item_agencies_baggage_description layout, whose root is a BaggageDescriptionItem.
 * inflate creates the view tree, optionally attaches it to a parent, and passes the new root to
 * bind. bind looks up five required views in a fixed order, and for the included baggage view it
 * builds a nested ViewBaggageBinding. It throws on the first absent view. Only the root and the
 * two stroke views are exposed as fields for callers.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;
import ru.cyvatix.screen.agencies.view.adapter.groupedbygates.BaggageDescriptionItem;

public final class ItemAgenciesBaggageDescriptionBinding implements ViewBinding {
    /**
     * Typed as BaggageDescriptionItem, so callers get the custom root without casting; bind
     * enforces this with a cast.
     */
    @NonNull
    public final BaggageDescriptionItem rootView;

    /**
     * The stroke on the left side, kept so callers can reach it directly without another
     * findViewById.
     */
    @NonNull
    public final View leftStroke;

    /**
     * The stroke on the right side, exposed the same way as leftStroke.
     */
    @NonNull
    public final View rightStroke;

    public ItemAgenciesBaggageDescriptionBinding(@NonNull BaggageDescriptionItem rootView,
            @NonNull Group baggageTitle, @NonNull ViewBaggageBinding baggageView,
            @NonNull TextView destinationText, @NonNull View leftStroke,
            @NonNull View rightStroke) {
        this.rootView = rootView;
        this.leftStroke = leftStroke;
        this.rightStroke = rightStroke;
    }

    @Override
    @NonNull
    public BaggageDescriptionItem getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAgenciesBaggageDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAgenciesBaggageDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params while the root stays
        // detached, so the caller's flag alone decides attachment.
        View root = inflater.inflate(R.layout.item_agencies_baggage_description, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so parent must be non-null in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAgenciesBaggageDescriptionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.baggageTitle;
            Group baggageTitle = rootView.findViewById(id);
            if (baggageTitle != null) {
                id = R.id.baggageView;
                View baggageView = rootView.findViewById(id);
                if (baggageView != null) {
                    // The nested binding is created before the remaining lookups, so a view
                    // missing inside the included layout throws from ViewBaggageBinding.bind
                    // before destinationText is checked.
                    ViewBaggageBinding viewBaggageBinding = ViewBaggageBinding.bind(baggageView);
                    id = R.id.destinationText;
                    TextView destinationText = rootView.findViewById(id);
                    if (destinationText != null) {
                        id = R.id.left_stroke;
                        View leftStroke = rootView.findViewById(id);
                        if (leftStroke != null) {
                            id = R.id.right_stroke;
                            View rightStroke = rootView.findViewById(id);
                            if (rightStroke != null) {
                                // The cast throws ClassCastException if the layout's root is not a
                                // BaggageDescriptionItem, even when all five child views were
                                // found.
                                return new ItemAgenciesBaggageDescriptionBinding((BaggageDescriptionItem) rootView,
                                        baggageTitle, viewBaggageBinding, destinationText, leftStroke, rightStroke);
                            }
                        }
                    }
                }
            }
        }
        // id still holds the lookup that failed, e.g. R.id.left_stroke if the first three views
        // were found, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
