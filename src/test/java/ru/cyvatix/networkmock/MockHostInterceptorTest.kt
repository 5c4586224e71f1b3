/*
 * Tests MockHostInterceptor and MockUrlFinder on the plain JVM. An OkHttp client runs the
 * interceptor and then a terminal interceptor that records each URL it receives and answers 200
 * with no network. Keys in MockHostParams.hostsMap match a URL by host and path, with a braced
 * part matching one path segment. A matching request is rewritten to the entry's host and port
 * over http, keeping its path and query.
 */
package ru.cyvatix.networkmock

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MockHostInterceptorTest {

    /**
     * Filled by the terminal interceptor in call order; the assertion compares the whole list.
     */
    private val seen = mutableListOf<String>()
    private val client = OkHttpClient.Builder()
        .addInterceptor(MockHostInterceptor())
        .addInterceptor(Interceptor { chain ->
            seen += chain.request().url.toString()
            // Returning a built response ends the chain here, so no request leaves the process.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("".toResponseBody()).build()
        })
        .build()

    /**
     * execute() is synchronous, so seen is updated before it returns; close() releases the empty
     * body.
     */
    private fun get(url: String) = client.newCall(Request.Builder().url(url).build()).execute().close()

    @After
    fun tearDown() {
        // MockHostParams is shared global state, reset so other tests are unaffected.
        MockHostParams.shouldMockHost = false
        MockHostParams.hostsMap = emptyMap()
    }

    @Test
    fun `matching urls go to the mock host over http only while mocking is on`() {
        MockHostParams.hostsMap = mapOf(
            "subscriptions.example/v1/users/{user-id}/devices" to "127.0.0.1:8080",
            "https://api.example" to "localhost:8082",
        )
        get("https://subscriptions.example/v1/users/42/devices?x=1")
        // The call above ran with mocking off and passed through unchanged.
        MockHostParams.shouldMockHost = true
        get("https://subscriptions.example/v1/users/42/devices?x=1")
        get("https://subscriptions.example/v1/users/42/devices/7")
        get("https://api.example/")

        // A rewrite keeps the query, an extra path segment defeats the template match, and a key
        // with a scheme matches that host's root URL.
        assertEquals(
            listOf(
                "https://subscriptions.example/v1/users/42/devices?x=1",
                "http://127.0.0.1:8080/v1/users/42/devices?x=1",
                "https://subscriptions.example/v1/users/42/devices/7",
                "http://localhost:8082/",
            ),
            seen
        )
    }

    @Test
    fun `the first matching entry wins and other hosts do not match`() {
        val url = "https://api.example/v1/a".toHttpUrl()
        // linkedMapOf fixes iteration order, so the template entry is tried first and wins, though
        // the literal entry also matches.
        assertEquals("first:1", MockUrlFinder.findMockedUrl(url, linkedMapOf("api.example/v1/{x}" to "first:1", "api.example/v1/a" to "second:2")))
        // With no key naming the request's host, the result is null.
        assertNull(MockUrlFinder.findMockedUrl(url, mapOf("other.example/v1/a" to "h:1")))
    }
}
