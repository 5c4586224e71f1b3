package com.calbelor.ui.screen.hotel.main.sharing

/** What the hotel screen shares: the chooser's [title] and the [text] (the hotel and its link). */
data class SharingViewModel(
    val title: String,
    val text: String,
)
