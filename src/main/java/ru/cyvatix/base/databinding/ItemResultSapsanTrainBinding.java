/*
 * Inflates or binds the item_result_sapsan_train layout and checks that its content description,
 * airline logo, title description and price views are present. The root is exposed as a
 * SapsanTrainItemView. Both inflate overloads end in bind, which looks up each required child in a
 * fixed order and throws on the first one it cannot find.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cyvatix.common.ui.widget.multicarrierlogo.MultiCarrierLogoView;

import ru.cyvatix.screen.results.view.SapsanTrainItemView;
import ru.cyvatix.ui.views.NewAutoResizeTextView;

public final class ItemResultSapsanTrainBinding implements ViewBinding {
    @NonNull
    public final SapsanTrainItemView rootView;

    public ItemResultSapsanTrainBinding(@NonNull SapsanTrainItemView rootView,
            @NonNull TextView contentDescription,
            @NonNull MultiCarrierLogoView ivAirlineLogo,
            @NonNull SapsanTrainItemView itemView,
            @NonNull TextView titleDescription,
            @NonNull NewAutoResizeTextView tvPrice) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SapsanTrainItemView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached to anything.
     */
    @NonNull
    public static ItemResultSapsanTrainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemResultSapsanTrainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params suited to
        // parent without adding the view; the add happens below only when asked.
        View root = inflater.inflate(R.layout.item_result_sapsan_train, parent, false);
        if (attachToParent) {
            ((ViewGroup)parent).addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemResultSapsanTrainBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each lookup stores its id before searching, so a break leaves id naming
        // the first missing view, and the code after the block reports that id.
        missingId: {
            id = R.id.content_description;
            TextView contentDescription = rootView.findViewById(id);
            if (contentDescription == null) {
                break missingId;
            }

            id = R.id.ivAirlineLogo;
            MultiCarrierLogoView ivAirlineLogo = rootView.findViewById(id);
            if (ivAirlineLogo == null) {
                break missingId;
            }

            // The root itself serves as itemView, so rootView must be a SapsanTrainItemView; any
            // other root fails this cast with ClassCastException.
            SapsanTrainItemView itemView = (SapsanTrainItemView) rootView;

            id = R.id.title_description;
            TextView titleDescription = rootView.findViewById(id);
            if (titleDescription == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            NewAutoResizeTextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            return new ItemResultSapsanTrainBinding((SapsanTrainItemView) rootView, contentDescription,
                    ivAirlineLogo, itemView, titleDescription, tvPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
