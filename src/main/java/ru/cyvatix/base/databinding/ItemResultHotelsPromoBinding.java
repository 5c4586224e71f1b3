/*
 * Binds the item_result_hotels_promo layout, whose root is itself a HotelsPromoView; bind performs
 * no child lookups and hands that one view to the constructor as both root and promo view.
 */
package ru.cyvatix.base.databinding;

import ru.cyvatix.base.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cyvatix.hotels.hotelspromo.HotelsPromoView;


public final class ItemResultHotelsPromoBinding implements ViewBinding {
  @NonNull
  public final HotelsPromoView rootView;

  public ItemResultHotelsPromoBinding(@NonNull HotelsPromoView rootView,
      @NonNull HotelsPromoView promoView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HotelsPromoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultHotelsPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultHotelsPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the promo view itself, then added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_result_hotels_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultHotelsPromoBinding bind(@NonNull View rootView) {
    // Explicit null check, since casting null below would succeed and pass null on to the
    // constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    HotelsPromoView promoView = (HotelsPromoView) rootView;
    return new ItemResultHotelsPromoBinding(promoView, promoView);
  }
}
