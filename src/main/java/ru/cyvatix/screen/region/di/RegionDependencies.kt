package ru.cyvatix.screen.region.di

/**
 * What the region screen's component takes from the app.
 */
interface RegionDependencies
