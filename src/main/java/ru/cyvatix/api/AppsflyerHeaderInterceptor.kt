package ru.cyvatix.api

import cyvatix.common.statistics.appsflyer.AppsFlyer
import okhttp3.Interceptor
import okhttp3.Response

/** Sends this installation's AppsFlyer id with each request, so the services can attribute it. */
class AppsflyerHeaderInterceptor(private val appsFlyer: AppsFlyer) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val id = appsFlyer.getAppsFlyerUID()
        val request = chain.request()
        return chain.proceed(if (id.isEmpty()) request else request.newBuilder().header(HEADER, id).build())
    }

    companion object {
        const val HEADER = "X-AppsFlyer-Id"
    }
}
