package com.calbelor.core.db.api.storage

/** The destinations the user searched before. No caller in the build reads it yet. */
interface DestinationHistoryStorage
