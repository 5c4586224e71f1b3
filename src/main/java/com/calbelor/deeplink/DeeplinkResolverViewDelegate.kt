package com.calbelor.deeplink

import javax.inject.Inject
import javax.inject.Singleton

/** What the host's activity hands its deep links to. */
@Singleton
class DeeplinkResolverViewDelegate @Inject constructor(presenter: DeeplinkResolverPresenter)
