package com.calbelor.feature.favorites.di

/**
 * What the favorites screen's graph takes from the hotels graph. The favorites component is not in
 * the build yet, so nothing reads a binding through this interface so far.
 */
interface FavoritesFeatureDependencies
