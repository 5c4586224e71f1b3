/*
 * Exposes the login feature's availability to the modules that offer a login.
 */
package com.calbelor.core.auth

import com.calbelor.core.auth.feature.AuthFeatureAvailability

interface CoreAuthApi {

    fun authAvailability(): AuthFeatureAvailability
}
