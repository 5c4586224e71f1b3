package com.calbelor.core.filters

/** The filters and sorting of the current hotel search; its members come with the screens that read them. */
interface FiltersRepository
