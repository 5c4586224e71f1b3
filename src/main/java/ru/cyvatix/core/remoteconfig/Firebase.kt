package ru.cyvatix.core.remoteconfig

import javax.inject.Qualifier

/** Marks the remote config that Firebase serves. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Firebase
