package ru.cyvatix.api

import android.content.SharedPreferences
import okhttp3.Interceptor
import okhttp3.Response

/** Signs each request with the signed-in user's token (kept under [KEY_JWT]) as a bearer; a guest's requests go as they are. */
class JwtHeaderInterceptor(private val preferences: SharedPreferences) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val jwt = preferences.getString(KEY_JWT, null)
        val request = chain.request()
        return chain.proceed(if (jwt.isNullOrEmpty()) request else request.newBuilder().header("Authorization", "Bearer $jwt").build())
    }

    companion object {
        const val KEY_JWT = "profile_jwt"
    }
}
