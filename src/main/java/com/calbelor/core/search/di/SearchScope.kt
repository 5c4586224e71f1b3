/*
 * The scope under which CoreSearchModule keeps one instance of each formatter and of the
 * interactor.
 */
package com.calbelor.core.search.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SearchScope
