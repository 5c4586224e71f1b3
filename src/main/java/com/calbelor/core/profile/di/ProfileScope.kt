/*
 * A scope annotation: within a component carrying it, a marked type is created once.
 */
package com.calbelor.core.profile.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ProfileScope
