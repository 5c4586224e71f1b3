package ru.cyvatix.screen.searchform.openjaw.view

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel
import ru.cyvatix.screen.searchform.simple.validator.ValidationResult

/** The search form's multi-city page: its legs and buttons, and why a search can't start. */
interface OpenJawSearchFormMvpView : MvpView {

    fun showViewModel(viewModel: OpenJawSearchFormViewModel)

    fun showValidationError(result: ValidationResult)
}
