/*
 * Resolves and checks the views of the fragment_buyissue layout: a NestedScrollView root holding a
 * LinearLayout and seven TextViews. inflate creates the tree and hands it to bind, which stops at
 * the first required ID it cannot find. The resulting object keeps only the root; the other views
 * are checked, then dropped.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

/**
 * The type Fragment buyissue binding.
 */
public final class FragmentBuyissueBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Each argument is the result of a successful lookup in bind; only rootView is stored.
   */
  public FragmentBuyissueBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llIssuesList, @NonNull TextView tvConfuseWithSite,
      @NonNull TextView tvNotAcceptCard, @NonNull TextView tvNotHaveACard,
      @NonNull TextView tvNotWantToBuy, @NonNull TextView tvPriceIsWrong,
      @NonNull TextView tvSiteError, @NonNull TextView tvWriteMore) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment buyissue binding.
   *
   * @param inflater the inflater
   * @return the fragment buyissue binding
   */
  @NonNull
  public static FragmentBuyissueBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: without a parent, no layout parameters come from a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment buyissue binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent the attach to parent
   * @return the fragment buyissue binding
   */
  @NonNull
  public static FragmentBuyissueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attachment are kept as separate steps so that bind always runs on the inflated
    // root itself. With attachToParent true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_buyissue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment buyissue binding.
   *
   * @param rootView the root view
   * @return the fragment buyissue binding
   */
  @NonNull
  public static FragmentBuyissueBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor-parameter order, and the first null exits this block with id
    // still holding that view's ID. For example, a layout lacking tvPriceIsWrong passes the checks
    // through tvNotWantToBuy, then stops, and the exception names tvPriceIsWrong.
    missingId: {
      id = R.id.llIssuesList;
      LinearLayout llIssuesList = rootView.findViewById(id);
      if (llIssuesList == null) {
        break missingId;
      }

      id = R.id.tvConfuseWithSite;
      TextView tvConfuseWithSite = rootView.findViewById(id);
      if (tvConfuseWithSite == null) {
        break missingId;
      }

      id = R.id.tvNotAcceptCard;
      TextView tvNotAcceptCard = rootView.findViewById(id);
      if (tvNotAcceptCard == null) {
        break missingId;
      }

      id = R.id.tvNotHaveACard;
      TextView tvNotHaveACard = rootView.findViewById(id);
      if (tvNotHaveACard == null) {
        break missingId;
      }

      id = R.id.tvNotWantToBuy;
      TextView tvNotWantToBuy = rootView.findViewById(id);
      if (tvNotWantToBuy == null) {
        break missingId;
      }

      id = R.id.tvPriceIsWrong;
      TextView tvPriceIsWrong = rootView.findViewById(id);
      if (tvPriceIsWrong == null) {
        break missingId;
      }

      id = R.id.tvSiteError;
      TextView tvSiteError = rootView.findViewById(id);
      if (tvSiteError == null) {
        break missingId;
      }

      id = R.id.tvWriteMore;
      TextView tvWriteMore = rootView.findViewById(id);
      if (tvWriteMore == null) {
        break missingId;
      }

      // The root itself must be a NestedScrollView, or this cast throws a ClassCastException after
      // all lookups have succeeded.
      return new FragmentBuyissueBinding((NestedScrollView) rootView, llIssuesList,
          tvConfuseWithSite, tvNotAcceptCard, tvNotHaveACard, tvNotWantToBuy, tvPriceIsWrong,
          tvSiteError, tvWriteMore);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
