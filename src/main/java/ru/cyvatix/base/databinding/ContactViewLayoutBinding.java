/*
 * Binds contact_view_layout into a parent that must be given, rather than into a root of its own.
 * inflate adds the layout's views to parent, then bind searches parent for etEmail and etPhone,
 * and the binding's root is the parent itself.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;
import ru.cyvatix.ui.views.TextInputLayout;

public final class ContactViewLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ContactViewLayoutBinding(@NonNull View rootView, @NonNull TextInputLayout etEmail,
      @NonNull TextInputLayout etPhone) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null argument, so this check fails early, before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent at once.
    inflater.inflate(R.layout.contact_view_layout, parent);
    // Binding on parent means lookups cover everything under it, not just the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static ContactViewLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.etEmail;
      TextInputLayout etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPhone;
      TextInputLayout etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      return new ContactViewLayoutBinding(rootView, etEmail, etPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
