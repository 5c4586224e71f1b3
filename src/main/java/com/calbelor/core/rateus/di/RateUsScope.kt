/*
 * A scope annotation: a type or binding marked with it is created once within its component.
 */
package com.calbelor.core.rateus.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RateUsScope
