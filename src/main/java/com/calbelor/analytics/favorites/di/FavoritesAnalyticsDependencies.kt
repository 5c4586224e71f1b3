package com.calbelor.analytics.favorites.di

/** The bridge names what the favorites analytics sit on (the app and base analytics). */
interface FavoritesAnalyticsDependencies
