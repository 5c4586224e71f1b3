/*
 * Describes one support contact as shown on screen: a sort position, string, drawable and color
 * resource IDs, and the Intent to launch when it is chosen. Each subclass fixes its resources and
 * order through constructor defaults, so callers pass only the intent. Instances are Parcelable,
 * so a list of them can travel in fragment arguments.
 */
package ru.cyvatix.screen.supportcontacts

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.android.parcel.Parcelize
import ru.cyvatix.base.R

/**
 * Being sealed, the hierarchy holds only the three data classes below, and each overrides these
 * open properties so that its own defaults reach this constructor.
 */
sealed class PresentationSupportContact(
    open val order: Int,
    @StringRes open val title: Int,
    @DrawableRes open val icon: Int,
    @ColorRes open val backgroundColor: Int,
    open val intent: Intent
) : Parcelable {

  @Parcelize
  data class Email(
      override val order: Int = 0,
      @StringRes override val title: Int = R.string.app_rate_write_letter,
      @DrawableRes override val icon: Int = R.drawable.ic_email,
      @ColorRes override val backgroundColor: Int = R.color.green_500,
      override val intent: Intent
  ) : PresentationSupportContact(
      order,
      title,
      icon,
      backgroundColor,
      intent
  )

  @Parcelize
  data class VK(
      override val order: Int = 1,
      @StringRes override val title: Int = R.string.vkontakte,
      @DrawableRes override val icon: Int = R.drawable.ic_vkontakte,
      @ColorRes override val backgroundColor: Int = R.color.social_vk_500,
      override val intent: Intent
  ) : PresentationSupportContact(
      order,
      title,
      icon,
      backgroundColor,
      intent
  )

  @Parcelize
  data class Facebook(
      override val order: Int = 2,
      @StringRes override val title: Int = R.string.facebook,
      @DrawableRes override val icon: Int = R.drawable.ic_facebook,
      @ColorRes override val backgroundColor: Int = R.color.social_fb_500,
      override val intent: Intent
  ) : PresentationSupportContact(
      order,
      title,
      icon,
      backgroundColor,
      intent
  )
}
