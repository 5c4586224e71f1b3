package com.calbelor.sdk

/** What the hotels SDK offers the rest of the app. */
interface CalbelorSdkApi {

    fun currencyRepository(): CurrencyRepository

    fun searchRepository(): SearchRepository

    fun searchPreferences(): SearchPreferences
}
