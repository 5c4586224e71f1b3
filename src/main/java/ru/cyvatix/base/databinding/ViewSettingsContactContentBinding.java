/*
 * Gives typed access to an email field, a phone field and a title text once they sit inside a
 * container. inflate adds the layout's views to the given parent and binds that parent, which
 * getRoot returns. bind looks up etEmail, etPhone and tvContactsTitle in that order and throws a
 * NullPointerException naming the first ID that is absent.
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
import ru.cyvatix.ui.views.TextInputLayout;

/**
 * Binds view_settings_contact_content. The email and phone fields are
 * ru.cyvatix.ui.views.TextInputLayout, and the layout's views go into the caller's container.
 */
public final class ViewSettingsContactContentBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ViewSettingsContactContentBinding(@NonNull View rootView,
      @NonNull TextInputLayout etEmail, @NonNull TextInputLayout etPhone,
      @NonNull TextView tvContactsTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsContactContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the message "parent" when no container is given.
    Objects.requireNonNull(parent, "parent");
    // The views are attached inside this call because parent is non-null, so the return value is
    // not needed.
    inflater.inflate(R.layout.view_settings_contact_content, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSettingsContactContentBinding bind(@NonNull View rootView) {
    // The labeled block exits early on the first null lookup and leaves id set to that lookup's
    // ID.
    int id;
    missingId: {
      id = R.id.etEmail;
      // If the view under etEmail is not a ru.cyvatix.ui.views.TextInputLayout, the implicit cast
      // throws ClassCastException instead of the missing-ID error.
      TextInputLayout etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputLayout etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tvContactsTitle;
      TextView tvContactsTitle = rootView.findViewById(id);
      if (tvContactsTitle == null) {
        break missingId;
      }

      return new ViewSettingsContactContentBinding(rootView, etEmail, etPhone, tvContactsTitle);
    }
    // Example: a layout without etPhone breaks at the second check, so the message carries the
    // resource name of R.id.etPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
