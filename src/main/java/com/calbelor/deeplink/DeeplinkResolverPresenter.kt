/*
 * A singleton that holds the deep-link interactor and router; DeeplinkResolverViewDelegate is
 * built with it.
 */
package com.calbelor.deeplink

import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeeplinkResolverPresenter @Inject constructor(
    interactor: DeeplinkResolverInteractor,
    router: DeeplinkResolverRouter,
    rxSchedulers: RxSchedulers,
)
