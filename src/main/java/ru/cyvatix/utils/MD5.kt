/*
 * One shared instance, reached only through getInstance, hashes text; the private constructor
 * keeps any other instance from being made.
 */
package ru.cyvatix.utils

import java.security.MessageDigest

/**
 * MD5 digests as lowercase hex strings.
 */
class MD5 private constructor() {

    /**
     * Each of the 16 digest bytes becomes two hex digits, so the result is always 32 characters.
     */
    fun hash(text: String): String =
        MessageDigest.getInstance("MD5")
            .digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    companion object {
        private val instance = MD5()

        @JvmStatic
        fun getInstance(): MD5 = instance
    }
}
