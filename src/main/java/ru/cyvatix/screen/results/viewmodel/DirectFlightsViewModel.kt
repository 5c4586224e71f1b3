package ru.cyvatix.screen.results.viewmodel

import cyvatix.flights.search.results.baseitem.ResultItem

/** The results tip that offers dates with direct flights. */
class DirectFlightsViewModel : ResultItem
