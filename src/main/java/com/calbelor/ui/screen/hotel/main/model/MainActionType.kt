package com.calbelor.ui.screen.hotel.main.model

/** What the hotel screen's floating main button does. */
enum class MainActionType {
    /** Books the best offer. */
    BOOK,

    /** Opens the room choice; booking goes on there. */
    BOOK_ASSISTED,

    /** No floating button: the booking page opens from the offer itself. */
    OPEN_BOOKER,

    /** Opens the room choice with the best offer preselected. */
    ROOM_SELECT,
}
