package ru.cyvatix.screen.searchform.openjaw.validator

import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel
import ru.cyvatix.screen.searchform.simple.validator.ValidationResult
import ru.cyvatix.screen.searchform.simple.validator.validateLeg

/** The open-jaw form's rules: whether every leg is filled, and the legs' rules when a search starts. */
class OpenJawSearchParamsValidator {

    /** The search button is on once each leg has both places and a date. */
    fun validateSearchFormViewModel(viewModel: OpenJawSearchFormViewModel.Builder) {
        viewModel.enableSearchButton(viewModel.segments.all {
            it.date != null && it.departurePlace?.isEmpty() == false && it.arrivalPlace?.isEmpty() == false
        })
    }

    /** The first rule a leg breaks, legs in order, each date not before the one of the leg before it. */
    fun validateSearchModelForRestrictions(viewModel: OpenJawSearchFormViewModel?): ValidationResult {
        val segments = viewModel?.segments ?: return ValidationResult.NO_ORIGIN
        segments.forEachIndexed { index, segment ->
            val result = validateLeg(
                segment.departurePlace?.code, segment.arrivalPlace?.code, segment.date, segments.getOrNull(index - 1)?.date
            )
            if (result != ValidationResult.OK) return result
        }
        return ValidationResult.OK
    }
}
