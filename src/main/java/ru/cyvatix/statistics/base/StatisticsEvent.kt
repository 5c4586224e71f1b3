package ru.cyvatix.statistics.base

/** An app-level statistics event, sent through AsAppStatistics.sendEvent. */
interface StatisticsEvent
