/*
 * Binds the item_agencies_gate layout, whose root is a LinearLayout. inflate builds the tree,
 * attaches it to a parent when asked, and passes the root to bind. bind resolves four required
 * children in order: the badges include, the title, the RecyclerView and the warning include. Each
 * include is wrapped in its own nested binding as soon as it is found. The first child that cannot
 * be found, here or inside a nested binding, ends in a NullPointerException.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class ItemAgenciesGateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemAgenciesGateBinding(@NonNull LinearLayout rootView,
            @NonNull ViewBadgesAgenciesBinding agenciesBadges, @NonNull TextView tvTitle,
            @NonNull RecyclerView variantsRecyclerView,
            @NonNull ViewWarningBinding warningView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAgenciesGateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root receives no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAgenciesGateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root is not attached here; attachToParent decides that
        // below.
        View root = inflater.inflate(R.layout.item_agencies_gate, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAgenciesGateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.agenciesBadges;
            View agenciesBadges = rootView.findViewById(id);
            if (agenciesBadges != null) {
                // ViewBadgesAgenciesBinding.bind runs before tvTitle is looked up, so a view
                // missing inside the badges include is reported first.
                ViewBadgesAgenciesBinding viewBadgesAgenciesBinding = ViewBadgesAgenciesBinding.bind(agenciesBadges);
                id = R.id.tvTitle;
                TextView tvTitle = rootView.findViewById(id);
                if (tvTitle != null) {
                    id = R.id.variantsRecyclerView;
                    RecyclerView variantsRecyclerView = rootView.findViewById(id);
                    if (variantsRecyclerView != null) {
                        id = R.id.warningView;
                        View warningView = rootView.findViewById(id);
                        if (warningView != null) {
                            // The warning include is bound last; its own missing-view check runs
                            // only after the other three children were found.
                            ViewWarningBinding viewWarningBinding = ViewWarningBinding.bind(warningView);
                            return new ItemAgenciesGateBinding((LinearLayout) rootView, viewBadgesAgenciesBinding,
                                    tvTitle, variantsRecyclerView, viewWarningBinding);
                        }
                    }
                }
                break missingId;
            }
        }
        // id is the lookup that failed; if tvTitle is found but variantsRecyclerView is not, the
        // message names R.id.variantsRecyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
