package ru.cyvatix.ottoevents.search

/** Posted on the event bus when a finished search has been saved to the search history. */
class HistoryItemAddedEvent
