/*
 * Binds the item_agencies_single layout, whose root is a LinearLayout. inflate builds the tree,
 * optionally attaches it to a parent, and hands the root to bind. bind resolves four required
 * children in order: the badges include, the offers include, the title and the warning include.
 * Three of these are includes and each gets its own nested binding. bind throws on the first child
 * that cannot be found, whether in this layout or in a nested one.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class ItemAgenciesSingleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemAgenciesSingleBinding(@NonNull LinearLayout rootView,
            @NonNull ViewBadgesAgenciesBinding agenciesBadges,
            @NonNull ViewOffersBinding offersInfo, @NonNull TextView tvTitle,
            @NonNull ViewWarningBinding warningView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAgenciesSingleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is inflated without container layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAgenciesSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so attachment happens only through the attachToParent branch.
        View root = inflater.inflate(R.layout.item_agencies_single, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAgenciesSingleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.agenciesBadges;
            View agenciesBadges = rootView.findViewById(id);
            if (agenciesBadges != null) {
                // Nested bindings are created as each include is found, so a view missing inside
                // the badges include throws before offersInfo is checked.
                ViewBadgesAgenciesBinding viewBadgesAgenciesBinding = ViewBadgesAgenciesBinding.bind(agenciesBadges);
                id = R.id.offersInfo;
                View offersInfo = rootView.findViewById(id);
                if (offersInfo != null) {
                    // The offers include is bound next; a problem inside it is reported before
                    // tvTitle and warningView are examined.
                    ViewOffersBinding viewOffersBinding = ViewOffersBinding.bind(offersInfo);
                    id = R.id.tvTitle;
                    TextView tvTitle = rootView.findViewById(id);
                    if (tvTitle != null) {
                        id = R.id.warningView;
                        View warningView = rootView.findViewById(id);
                        if (warningView != null) {
                            ViewWarningBinding viewWarningBinding = ViewWarningBinding.bind(warningView);
                            // The cast throws ClassCastException if the layout root is not a
                            // LinearLayout.
                            return new ItemAgenciesSingleBinding((LinearLayout) rootView,
                                    viewBadgesAgenciesBinding, viewOffersBinding, tvTitle,
                                    viewWarningBinding);
                        }
                    }
                }
                break missingId;
            }
        }
        // id is the failed lookup, e.g. R.id.warningView if the first three children exist, and
        // its resource name forms the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
