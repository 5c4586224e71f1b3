package com.calbelor.api.model

/** What kind of place a hotel is; [Extended] names it finer, where the hotels API knows. */
enum class PropertyType {
    HOTEL, APARTMENT, HOSTEL, VILLA, OTHER;

    enum class Extended { HOTEL, APARTMENT, HOSTEL, GUEST_HOUSE, VILLA, OTHER }
}
