/*
 * Supplies the Application whose preferences keep the generated token.
 */
package com.calbelor.api.di

import android.app.Application

interface NetworkKeysDependencies {

    fun application(): Application
}
