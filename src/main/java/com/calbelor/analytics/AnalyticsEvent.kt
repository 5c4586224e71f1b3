package com.calbelor.analytics

/** Something that happened in the hotels part that analytics report. */
abstract class AnalyticsEvent
