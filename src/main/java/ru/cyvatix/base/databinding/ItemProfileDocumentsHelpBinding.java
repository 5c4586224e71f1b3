/*
 * Inflates the item_profile_documents_help layout and binds it, failing fast if any of the three
 * required child views is absent. Both inflate overloads end in bind, which checks the children by
 * id and then wraps the root, cast to ProfileDocumentsEmptyView, in a binding whose getRoot
 * returns it.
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
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.ui.views.ProfileDocumentsEmptyView;

public final class ItemProfileDocumentsHelpBinding implements ViewBinding {
  @NonNull
  public final ProfileDocumentsEmptyView rootView;

  public ItemProfileDocumentsHelpBinding(@NonNull ProfileDocumentsEmptyView rootView,
      @NonNull ImageView ivDocs, @NonNull TextView tvDescription, @NonNull TextView tvNewDocument) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProfileDocumentsEmptyView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileDocumentsHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileDocumentsHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view afterwards keeps bind working on the new item
    // itself, since inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.item_profile_documents_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileDocumentsHelpBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the shared error path with id still holding the missing
    // resource, so the first absent child in the order ivDocs, tvDescription, tvNewDocument is the
    // one reported.
    missingId: {
      id = R.id.ivDocs;
      ImageView ivDocs = (ImageView) rootView.findViewById(id);
      if (ivDocs == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvNewDocument;
      TextView tvNewDocument = (TextView) rootView.findViewById(id);
      if (tvNewDocument == null) {
        break missingId;
      }

      return new ItemProfileDocumentsHelpBinding((ProfileDocumentsEmptyView) rootView, ivDocs,
          tvDescription, tvNewDocument);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
