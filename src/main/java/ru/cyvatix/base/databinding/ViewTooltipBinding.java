/*
 * Binds the view_tooltip layout, made of a background view, three images, a title text and a
 * subtitle text. inflate attaches the layout's views to the supplied parent and binds that parent,
 * so getRoot returns the container. bind looks up six IDs in order and throws a
 * NullPointerException naming the first absent one. The background view is also exposed as a
 * public field next to the root.
 */
package ru.cyvatix.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import ru.cyvatix.base.R;

public final class ViewTooltipBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Found under R.id.background. Any View type is accepted, so no cast can fail for this lookup.
   */
  @NonNull
  public final View background;

  public ViewTooltipBinding(@NonNull View rootView, @NonNull View background,
      @NonNull ImageView ivBgTriangle, @NonNull ImageView ivHotel, @NonNull ImageView ivSale,
      @NonNull TextView tvTooltipSubtitle, @NonNull TextView tvTooltipTitle) {
    this.rootView = rootView;
    this.background = background;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected at once with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // This two-argument form attaches the inflated views to parent, so the views are looked up
    // under parent afterwards.
    inflater.inflate(R.layout.view_tooltip, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTooltipBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break leaves id naming the view that was not found.
    int id;
    missingId: {
      id = R.id.background;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.ivBgTriangle;
      ImageView ivBgTriangle = rootView.findViewById(id);
      if (ivBgTriangle == null) {
        break missingId;
      }

      id = R.id.ivHotel;
      ImageView ivHotel = rootView.findViewById(id);
      if (ivHotel == null) {
        break missingId;
      }

      id = R.id.ivSale;
      ImageView ivSale = rootView.findViewById(id);
      if (ivSale == null) {
        break missingId;
      }

      id = R.id.tvTooltipSubtitle;
      TextView tvTooltipSubtitle = rootView.findViewById(id);
      if (tvTooltipSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTooltipTitle;
      TextView tvTooltipTitle = rootView.findViewById(id);
      if (tvTooltipTitle == null) {
        break missingId;
      }

      return new ViewTooltipBinding(rootView, background, ivBgTriangle, ivHotel, ivSale,
          tvTooltipSubtitle, tvTooltipTitle);
    }
    // Example: if background and ivBgTriangle are present but ivHotel is absent, the third check
    // breaks with id equal to R.id.ivHotel, and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
