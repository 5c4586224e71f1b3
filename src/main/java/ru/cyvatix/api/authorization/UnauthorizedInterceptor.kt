package ru.cyvatix.api.authorization

import android.content.SharedPreferences
import okhttp3.Interceptor
import okhttp3.Response
import ru.cyvatix.api.JwtHeaderInterceptor

/** A 401 answer means the user's token is no longer valid: it is dropped, so the next requests go as a guest's. */
class UnauthorizedInterceptor(private val preferences: SharedPreferences) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request()).also { response ->
            if (response.code == 401) preferences.edit().remove(JwtHeaderInterceptor.KEY_JWT).apply()
        }
}
