package com.calbelor.analytics.favorites

/** What the favorites analytics hand the screens that add and remove favorites. */
interface FavoritesAnalyticsApi
