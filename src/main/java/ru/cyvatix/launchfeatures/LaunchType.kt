package ru.cyvatix.launchfeatures

/**
 * How the app was launched, as LaunchIntentHolder classifies it: 0 default scheme, 1 settings,
 * 3 subscriptions, 4 widget settings, 5 app scheme, 6 flights, 11 shortcut, 13 short link,
 * 17 explore, 18 hotels, 19 faq, 20 and 21 search-finished notifications, 22 promo.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class LaunchType
