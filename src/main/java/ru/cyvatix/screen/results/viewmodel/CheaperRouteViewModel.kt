package ru.cyvatix.screen.results.viewmodel

import cyvatix.flights.search.results.baseitem.ResultItem

/** The results tip that offers a cheaper route from or to another city nearby. */
class CheaperRouteViewModel : ResultItem
