/*
 * Binds the no-connection placeholder. bind finds the retry text, the placeholder image, and the
 * description and title texts under a LinearLayout root, which also serves as rootLayout. A
 * missing id stops the lookup and throws with that id's name. Both inflate overloads create the
 * view and route it through bind.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class NoConnectionViewBinding implements ViewBinding {
  /**
   * The placeholder's LinearLayout root, returned by getRoot and also passed as rootLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  public NoConnectionViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRetry,
      @NonNull ImageView ivPlaceholder, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvPhDescription, @NonNull TextView tvPhTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoConnectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoConnectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done through addView, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.no_connection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoConnectionViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run btnRetry, ivPlaceholder, tvPhDescription, then tvPhTitle, and id keeps the one
    // last tried for the error message.
    missingId: {
      id = R.id.btnRetry;
      TextView btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ivPlaceholder;
      ImageView ivPlaceholder = rootView.findViewById(id);
      if (ivPlaceholder == null) {
        break missingId;
      }

      // rootLayout is the root itself and needs no lookup. A root that is not a LinearLayout
      // throws ClassCastException here, before the two text lookups.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvPhDescription;
      TextView tvPhDescription = rootView.findViewById(id);
      if (tvPhDescription == null) {
        break missingId;
      }

      id = R.id.tvPhTitle;
      TextView tvPhTitle = rootView.findViewById(id);
      if (tvPhTitle == null) {
        break missingId;
      }

      return new NoConnectionViewBinding((LinearLayout) rootView, btnRetry, ivPlaceholder,
          rootLayout, tvPhDescription, tvPhTitle);
    }
    // Turns the failed id into its resource name, such as the name of R.id.tvPhTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
