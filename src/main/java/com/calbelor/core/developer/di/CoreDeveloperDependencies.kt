/*
 * The developer component needs only the application, for its preferences file.
 */
package com.calbelor.core.developer.di

import android.app.Application

interface CoreDeveloperDependencies {

    fun application(): Application
}
