package com.calbelor.sdk.model

/** Whether a hotel of a search has rooms for the search's guests and dates. */
enum class RoomsAvailability {
    /** At least one gate sells a room. */
    HAS_ROOMS,
    /** The hotel has rooms for the guests, but every gate that answered sold them out. */
    SOLD_OUT,
    /** The hotel has no room for the guests. */
    NO_ROOMS,
    /** Nothing is known: no search ran for the hotel. */
    UNKNOWN,
    /** No offer yet, and gates are still answering. */
    LOADING,
}
