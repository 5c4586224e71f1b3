package com.calbelor.core.email.di

import android.app.Application
import com.calbelor.api.di.NetworkKeysModule
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.core.email.composer.FeedbackEmailComposerImpl
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

/** The host app's composer when it hands one in, else the hotels module's own. */
@Module
class CoreFeedbackEmailModule(private val emailComposer: FeedbackEmailComposer?) {

    @Provides
    @Singleton
    fun provideEmailComposer(application: Application, @Named(NetworkKeysModule.TOKEN) token: String): FeedbackEmailComposer =
        emailComposer ?: FeedbackEmailComposerImpl(application, token)
}
