package com.calbelor.core.db.api.storage

import com.calbelor.sdk.model.params.DestinationData
import io.reactivex.Completable
import io.reactivex.Single

/** The destinations the user searched before. */
interface DestinationHistoryStorage {

    /** The latest picked destinations, the newest first. */
    fun history(): Single<List<DestinationData>>

    /** Keeps [destination] as the newest; picking it again moves it up. */
    fun add(destination: DestinationData): Completable
}
