/*
 * Declares the auth feature's graph: a Factory builds it from AuthFeatureDependencies, and it then
 * supplies LoginPresenter and LogoutProcessor.
 */
package com.calbelor.feature.auth.di

import com.calbelor.feature.auth.login.LoginPresenter
import com.calbelor.feature.auth.logout.LogoutProcessor

interface AuthFeatureComponent {

    fun presenter(): LoginPresenter

    fun logoutProcessor(): LogoutProcessor

    interface Factory {
        fun create(dependencies: AuthFeatureDependencies): AuthFeatureComponent
    }
}
