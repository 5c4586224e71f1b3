package cyvatix.flights.search.filters.domain.presets

import cyvatix.flights.search.filters.data.FilterPresetsRepository
import javax.inject.Inject

/** The presets the next filters are made with. */
class GetFilterPresetsUseCase @Inject constructor(
    private val filterPresetsRepository: FilterPresetsRepository,
) {
    operator fun invoke(): Map<String, String> = filterPresetsRepository.getAll()
}

/** Adds a preset (a later one of the same key replaces it). */
class AddFilterPresetUseCase @Inject constructor(
    private val filterPresetsRepository: FilterPresetsRepository,
) {
    operator fun invoke(key: String, value: String) = filterPresetsRepository.put(key, value)
}

/** Drops every preset, once the filters are made with them. */
class ClearFilterPresetsUseCase @Inject constructor(
    private val filterPresetsRepository: FilterPresetsRepository,
) {
    operator fun invoke() = filterPresetsRepository.clear()
}

/** Whether any preset waits for the next filters. */
class HasFilterPresetsUseCase @Inject constructor(
    private val getFilterPresets: GetFilterPresetsUseCase,
) {
    operator fun invoke(): Boolean = getFilterPresets().isNotEmpty()
}
