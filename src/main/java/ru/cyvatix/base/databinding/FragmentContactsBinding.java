package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import cyvatix.common.ui.widget.toolbar.AppBar;
import cyvatix.common.ui.widget.toolbar.AsToolbar;

import ru.cyvatix.screen.contacts.ContactsView;

/**
 * The type Fragment contacts binding.
 */
public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public FragmentContactsBinding(@NonNull View rootView, @NonNull AppBar appBar,
      @NonNull AppCompatButton btnSave, @NonNull AsToolbar toolbar, @NonNull TextView tvTitle,
      @NonNull ContactsView vContacts) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate fragment contacts binding.
   *
   * @param inflater the inflater
   * @return the fragment contacts binding
   */
  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate fragment contacts binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent the attach to parent
   * @return the fragment contacts binding
   */
  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives root the parent's layout params while
    // returning root itself.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind fragment contacts binding.
   *
   * @param rootView the root view
   * @return the fragment contacts binding
   */
  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup, so a break leaves id at the first missing view; views
    // after it are never checked.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBar appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AsToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vContacts;
      ContactsView vContacts = rootView.findViewById(id);
      if (vContacts == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so the layout root may be of any type.
      return new FragmentContactsBinding((View) rootView, appBar, btnSave, toolbar, tvTitle,
          vContacts);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
