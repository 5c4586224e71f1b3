/*
 * Binds the view_toolbar_search layout: a RelativeLayout root holding an AppCompatEditText and an
 * AppCompatImageView. The inflate overloads inflate the layout without attaching it, add it to the
 * parent on request, and hand the root to bind. bind requires editTextMessage and ivClearText and
 * throws a NullPointerException naming the first missing ID. It also casts the root to
 * RelativeLayout.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.cyvatix.base.R;

public final class ViewToolbarSearchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ViewToolbarSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText editTextMessage, @NonNull AppCompatImageView ivClearText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the returned view is the layout root rather than parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.view_toolbar_search, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarSearchBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the error can name the one that came back null.
    int id;
    missingId: {
      id = R.id.editTextMessage;
      AppCompatEditText editTextMessage = rootView.findViewById(id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.ivClearText;
      AppCompatImageView ivClearText = rootView.findViewById(id);
      if (ivClearText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both children
      // have been found.
      return new ViewToolbarSearchBinding((RelativeLayout) rootView, editTextMessage, ivClearText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
