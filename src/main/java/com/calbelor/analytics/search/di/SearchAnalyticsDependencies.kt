package com.calbelor.analytics.search.di

/** The search analytics hold their data themselves; the bridge names what the search analytics sit on. */
interface SearchAnalyticsDependencies
