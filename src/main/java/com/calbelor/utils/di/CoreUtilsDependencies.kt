/*
 * What the core utilities component needs from its host: the running Application.
 */
package com.calbelor.utils.di

import android.app.Application

interface CoreUtilsDependencies {

    fun application(): Application
}
