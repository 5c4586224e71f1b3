package com.calbelor.feature.auth.di

/**
 * What the hotels login graph takes from the hotels graph. The login presenter is not in the build
 * yet, so nothing reads a binding through this interface so far.
 */
interface AuthFeatureDependencies
