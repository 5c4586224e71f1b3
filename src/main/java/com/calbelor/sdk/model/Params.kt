package com.calbelor.sdk.model

/** Whose params a hotels search runs with: the hotels' own (the last search's or the form's), or those the host app handed the SDK. */
enum class Params {
    Default,
    SdkSearchParams,
}
