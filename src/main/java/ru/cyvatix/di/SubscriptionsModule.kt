package ru.cyvatix.di

import android.app.Application
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository
import ru.cyvatix.subscriptions.SubscriptionsDBHandler

/** The price subscriptions on the app graph. */
@Module
class SubscriptionsModule {

    @Provides
    @Singleton
    fun subscriptionsDBHandler(application: Application): SubscriptionsDBHandler =
        SubscriptionsDBHandler(CyvatixDbManager(application))

    @Provides
    @Singleton
    fun subscriptionsUpdateRepository(database: SubscriptionsDBHandler): SubscriptionsUpdateRepository =
        SubscriptionsUpdateRepository(database)
}
