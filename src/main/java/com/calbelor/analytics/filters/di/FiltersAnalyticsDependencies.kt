package com.calbelor.analytics.filters.di

/** The bridge names what the filters analytics sit on (search, filters and the analytics above them). */
interface FiltersAnalyticsDependencies
