package com.calbelor.ui.screen.hotel.offers.view.upsale

/** The best offer's upsale chips, in order; empty when it has none. */
data class UpsaleViewModel(val upsaleModels: List<UpsaleModel>)
