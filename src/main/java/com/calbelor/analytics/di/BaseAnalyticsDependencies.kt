package com.calbelor.analytics.di

/** The base analytics take everything they need from the host app through BaseAnalyticsModule. */
interface BaseAnalyticsDependencies
