/*
 * Holds a currency string and an optional integer selection list, null by default.
 */
package com.calbelor.sdk.model.params

data class AdditionalData(
    val currency: String,
    val selection: List<Int>? = null
)
