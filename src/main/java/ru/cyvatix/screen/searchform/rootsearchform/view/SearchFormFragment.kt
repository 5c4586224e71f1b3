/*
 * Inflates the search form layout, then builds a search form component and hands it to the
 * SearchFormView in that layout.
 */
package ru.cyvatix.screen.searchform.rootsearchform.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.cyvatix.base.R
import ru.cyvatix.base.databinding.FragmentSearchFormBinding
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.searchform.rootsearchform.di.DaggerSearchFormViewComponent
import ru.cyvatix.ui.fragment.BaseFragment

/** The search form screen, the Flights tab's first screen: its [SearchFormView] over the form's component. */
class SearchFormFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSearchFormBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new component is built each time the view is created, from the app component, a fresh
        // ViewModule and the SearchForm source, so objects in the form's scope are not shared
        // between view instances.
        val component = DaggerSearchFormViewComponent.factory().create(AppComponent.get(), ViewModule(), SearchSource.SearchForm)
        view.findViewById<SearchFormView>(R.id.searchFormView).setUp(component)
    }
}
