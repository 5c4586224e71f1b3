/*
 * Marks objects kept as one instance per CalbelorSdkComponent.
 */
package com.calbelor.sdk.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CalbelorSdkScope
