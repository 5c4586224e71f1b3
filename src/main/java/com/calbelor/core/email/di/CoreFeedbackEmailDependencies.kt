/*
 * Declares what the feedback email module needs from its host: the application and a named token.
 */
package com.calbelor.core.email.di

import android.app.Application
import com.calbelor.api.di.NetworkKeysModule
import javax.inject.Named

interface CoreFeedbackEmailDependencies {

    fun application(): Application

    @Named(NetworkKeysModule.TOKEN)
    fun token(): String
}
