package ru.cyvatix.api

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/** Reports each failed search request to [listener]: an unsuccessful answer, or the error that stopped the request. */
class SearchInterceptor(private val listener: NetworkErrorListener) : Interceptor {

    fun interface NetworkErrorListener {
        fun onNetworkError(request: Request?, response: Response?, error: Exception?)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = try {
            chain.proceed(request)
        } catch (error: IOException) {
            listener.onNetworkError(request, null, error)
            throw error
        }
        if (!response.isSuccessful) listener.onNetworkError(request, response, null)
        return response
    }
}
