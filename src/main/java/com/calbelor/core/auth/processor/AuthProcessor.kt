package com.calbelor.core.auth.processor

import io.reactivex.Completable

/** Takes the user in once a social network's login gave the hotels server's [jwt]. */
interface AuthProcessor {

    fun processLogin(networkCode: String, jwt: String): Completable
}
