package cyvatix.profile.di

import javax.inject.Scope

/** One instance per ProfileFeatureComponent. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ProfileFeatureScope
