package com.calbelor.ui.screen.hotel.main.model

/** The hotel screen's error row, shown instead of the detail segments when they could not load. */
object ErrorModel
