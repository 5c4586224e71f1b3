package ru.cyvatix.screen.results.viewmodel

import cyvatix.flights.search.results.baseitem.ResultItem

/** The results card that offers hotels in the destination city. */
class HotelsPromoViewModel : ResultItem
