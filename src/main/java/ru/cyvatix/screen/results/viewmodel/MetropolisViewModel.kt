package ru.cyvatix.screen.results.viewmodel

import cyvatix.flights.search.results.baseitem.ResultItem

/** The results card that offers the other airports of the destination's city. */
class MetropolisViewModel : ResultItem
