package ru.cyvatix.repositories.searching.models.openjaw

/**
 * The open-jaw form: its legs in order and the state of its buttons. The search button is on once every leg is
 * filled (OpenJawSearchParamsValidator.validateSearchFormViewModel).
 */
class OpenJawSearchFormViewModel(
    val segments: List<OpenJawViewSegment>,
    val isSearchButtonEnabled: Boolean,
    val isAddSegmentButtonEnabled: Boolean,
    val isRemoveSegmentButtonEnabled: Boolean
) {

    class Builder() {
        /** Edited in place by the form's interactor. */
        val segments: MutableList<OpenJawViewSegment.Builder> = ArrayList()
        private var searchButtonEnabled = false
        private var addSegmentButtonEnabled = false
        private var removeSegmentButtonEnabled = false

        constructor(viewModel: OpenJawSearchFormViewModel) : this() {
            viewModel.segments.mapTo(segments) { OpenJawViewSegment.Builder(it) }
            searchButtonEnabled = viewModel.isSearchButtonEnabled
            addSegmentButtonEnabled = viewModel.isAddSegmentButtonEnabled
            removeSegmentButtonEnabled = viewModel.isRemoveSegmentButtonEnabled
        }

        fun enableSearchButton(enable: Boolean) = apply { searchButtonEnabled = enable }

        fun enableAddSegmentButton(enable: Boolean) = apply { addSegmentButtonEnabled = enable }

        fun enableRemoveSegmentButton(enable: Boolean) = apply { removeSegmentButtonEnabled = enable }

        fun build() = OpenJawSearchFormViewModel(
            segments.map { it.build() },
            searchButtonEnabled,
            addSegmentButtonEnabled,
            removeSegmentButtonEnabled
        )
    }
}
