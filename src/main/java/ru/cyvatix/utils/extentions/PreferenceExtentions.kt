package ru.cyvatix.utils.extentions

import cyvatix.common.preferences.Preference

/** The preference's value: `prefs.onboardingShown()` reads like `prefs.onboardingShown.get()`. */
operator fun <T> Preference<T>.invoke(): T = get()
