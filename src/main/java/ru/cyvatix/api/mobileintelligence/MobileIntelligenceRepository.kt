package ru.cyvatix.api.mobileintelligence

import timber.log.Timber

/** What the mobile intelligence service knows beside a search: which airlines carry sports equipment. */
class MobileIntelligenceRepository(private val service: MobileIntelligenceApi.Service) {

    @Volatile
    private var equipmentTransitInfo: Map<String, List<String>>? = null

    /**
     * Each kind of sports equipment ("winter", "diving", "bicycle") with the airlines' IATA codes
     * that carry it free. The first call asks the service, on the calling thread, and keeps its
     * answer; while the service can't be reached the map is empty and the next call asks again.
     */
    @Synchronized
    fun getEquipmentTransitInfo(): Map<String, List<String>> =
        equipmentTransitInfo ?: try {
            service.getEquipmentTransitInfo().blockingGet().also { equipmentTransitInfo = it }
        } catch (e: RuntimeException) {
            Timber.w(e, "MobileIntelligenceRepository: the equipment transit info failed")
            emptyMap()
        }
}
