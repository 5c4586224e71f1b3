package cyvatix.common.devsettings.di

import javax.inject.Scope

/** The developer settings' components: one per screen, below the app's singleton graph. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DevSettingsScope
