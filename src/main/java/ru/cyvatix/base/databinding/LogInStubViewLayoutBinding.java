/*
 * Binds the login stub layout, whose root is a SubscriptionStubView. bind looks up the login
 * button, two logo images, the content text and the title text beneath it, and also passes the
 * root itself as loginStubView. Any missing id stops the lookup and throws with that id's name.
 * Both inflate overloads reach bind after creating the view.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.screen.subscriptions.view.SubscriptionStubView;

public final class LogInStubViewLayoutBinding implements ViewBinding {
  /**
   * The stub view at the top of the layout, returned by getRoot and also passed as loginStubView.
   */
  @NonNull
  public final SubscriptionStubView rootView;

  public LogInStubViewLayoutBinding(@NonNull SubscriptionStubView rootView,
      @NonNull AppCompatButton btnLogin, @NonNull ImageView ivLogo, @NonNull ImageView ivLogoBg,
      @NonNull SubscriptionStubView loginStubView, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SubscriptionStubView getRoot() {
    return rootView;
  }

  @NonNull
  public static LogInStubViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogInStubViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.log_in_stub_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogInStubViewLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run btnLogin, ivLogo, ivLogoBg, then tvContent and tvTitle. The first null ends the
    // block with id still set to that view's id.
    missingId: {
      id = R.id.btnLogin;
      AppCompatButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivLogoBg;
      ImageView ivLogoBg = rootView.findViewById(id);
      if (ivLogoBg == null) {
        break missingId;
      }

      // The root doubles as loginStubView, so it needs no lookup. This cast sits between the
      // lookups: a root of another class throws ClassCastException before tvContent or tvTitle is
      // searched, even if those are missing too.
      SubscriptionStubView loginStubView = (SubscriptionStubView) rootView;

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LogInStubViewLayoutBinding((SubscriptionStubView) rootView, btnLogin, ivLogo,
          ivLogoBg, loginStubView, tvContent, tvTitle);
    }
    // Converts the id that failed, for example R.id.ivLogoBg, to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
