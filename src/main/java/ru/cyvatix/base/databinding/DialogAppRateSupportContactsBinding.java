/*
 * Binds dialog_app_rate_support_contacts, a LinearLayout root holding contactsContainer,
 * laterButton and title. inflate produces the tree and bind confirms that all three children
 * exist, in that order. The constructor then wraps the root, which getRoot returns unchanged.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class DialogAppRateSupportContactsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public DialogAppRateSupportContactsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contactsContainer, @NonNull AppCompatButton laterButton,
      @NonNull TextView title) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppRateSupportContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root detached; layout attributes based on a parent are not applied without one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppRateSupportContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so bind sees the inflated root. addView attaches it only
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_rate_support_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppRateSupportContactsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // contactsContainer must be a LinearLayout; a view with that id of another type throws
    // ClassCastException at the assignment instead of reaching the missing-view message.
    missingId: {
      id = R.id.contactsContainer;
      LinearLayout contactsContainer = rootView.findViewById(id);
      if (contactsContainer == null) {
        break missingId;
      }

      id = R.id.laterButton;
      AppCompatButton laterButton = rootView.findViewById(id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogAppRateSupportContactsBinding((LinearLayout) rootView, contactsContainer,
          laterButton, title);
    }
    // With laterButton absent, for example, the break leaves id set to R.id.laterButton, and its
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
