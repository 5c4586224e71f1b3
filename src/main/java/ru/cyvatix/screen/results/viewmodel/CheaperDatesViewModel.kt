package ru.cyvatix.screen.results.viewmodel

import cyvatix.flights.search.results.baseitem.ResultItem

/** The results tip that offers cheaper dates for the same route. */
class CheaperDatesViewModel : ResultItem
