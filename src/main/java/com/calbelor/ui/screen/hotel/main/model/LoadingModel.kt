package com.calbelor.ui.screen.hotel.main.model

/** The hotel screen's loading row, shown below the basic content until the hotel's info comes. */
object LoadingModel
