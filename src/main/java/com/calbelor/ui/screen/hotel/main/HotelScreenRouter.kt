package com.calbelor.ui.screen.hotel.main

import android.content.Intent
import android.net.Uri
import cyvatix.common.navigation.AppRouter

/** Where the hotel screen goes: back to what it was opened over, and the gate's booking page of an offer. */
class HotelScreenRouter(private val appRouter: AppRouter) {

    fun back() {
        appRouter.back()
    }

    fun openBooking(link: String) {
        appRouter.activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
