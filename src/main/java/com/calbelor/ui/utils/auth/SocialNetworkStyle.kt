package com.calbelor.ui.utils.auth

import androidx.annotation.ColorRes
import ru.cyvatix.base.R

/**
 * How a social network's login button looks: the colour of its mark.
 */
enum class SocialNetworkStyle(@ColorRes val colorRes: Int) {
    GOOGLE(R.color.hl_social_google),
    TWITTER(R.color.hl_social_twitter),
    VK(R.color.hl_social_vk),
    FACEBOOK(R.color.hl_social_facebook),
    OK(R.color.hl_social_ok),
    MAIL_RU(R.color.hl_social_mail_ru),
    LINE(R.color.hl_social_line),
    WECHAT(R.color.hl_social_wechat),
    OTHER(R.color.hl_social_other)
}
