/*
 * Shows favorite cities in a grid and connects them to a presenter through the MVP base class. The
 * Dagger component is built lazily from the dependencies given to create, and it is kept through a
 * holder obtained from the fragment's viewModelStore. The presenter comes from that component, and
 * snapshots hand the same component back. The presenter pushes states into bindTo, which forwards
 * them to the adapter. It reads city taps from viewActionsObservable.
 */
package com.calbelor.feature.favorites

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.NonConfigurationInstanceHolder
import cyvatix.common.ui.util.NonConfigurationInstanceLazy
import com.calbelor.feature.favorites.di.DaggerFavoritesFeatureComponent
import com.calbelor.feature.favorites.di.FavoritesFeatureComponent
import com.calbelor.feature.favorites.di.FavoritesFeatureDependencies
import com.calbelor.feature.favorites.item.FavoriteItemModel
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.view.recycler.decoration.GridItemDecoration
import io.reactivex.Observable

class FavoritesFragment : BaseMvpFragment<FavoritesView, FavoritesPresenter, FavoritesFeatureComponent>(),
    FavoritesView {

    /**
     * Set only by create. The component factory reads it, so a fragment built any other way fails
     * on its first access to component.
     */
    private lateinit var dependencies: FavoritesFeatureDependencies

    /**
     * The first argument builds the component. The second supplies the holder from this fragment's
     * viewModelStore, which keeps the built value.
     */
    private val nonConfigurationInstanceDelegate = NonConfigurationInstanceLazy<FavoritesFeatureComponent>(
        { DaggerFavoritesFeatureComponent.factory().create(dependencies) },
        createViewModelLazy(NonConfigurationInstanceHolder::class, { viewModelStore }, null)
    )
    val component: FavoritesFeatureComponent by nonConfigurationInstanceDelegate

    private val citiesAdapter = FavoritesAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = this.view!!.findViewById<RecyclerView>(R.id.cities)
        recyclerView.run {
            // The column count comes from resources, so it can vary by configuration.
            val spanCount = resources.getInteger(R.integer.hl_fav_city_span)
            val manager = GridLayoutManager(context, spanCount).apply {
                // Asks the adapter using the manager's current spanCount, so span sizes follow any
                // change to the column count.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int =
                        citiesAdapter.spanSize(position, this@apply.spanCount)
                }
            }
            layoutManager = manager
            adapter = citiesAdapter
            // Spacing applies only to city cells, so the title, description and loading rows are
            // not offset. getOrNull returns null for a position outside the current list, so the
            // check is false there.
            addItemDecoration(object : GridItemDecoration(context, 8) {
                override fun shouldApplyOffset(position: Int) =
                    citiesAdapter.items.getOrNull(position) is FavoriteItemModel.CityItem
            })
        }
    }

    override fun onDestroyView() {
        // Index 0 is the decoration added in onViewCreated, the only one added here. Removing it
        // keeps a recreated view from stacking a second decoration. Clearing the adapter stops the
        // fragment-held adapter from referencing the destroyed RecyclerView.
        view!!.findViewById<RecyclerView>(R.id.cities).removeItemDecorationAt(0)
        view!!.findViewById<RecyclerView>(R.id.cities).adapter = null
        super.onDestroyView()
    }

    /**
     * The when is exhaustive over the sealed ViewModel, so a new state must be handled here.
     */
    override fun bindTo(model: ViewModel) = when (model) {
        ViewModel.Loading -> citiesAdapter.bindToLoading()
        is ViewModel.Content -> citiesAdapter.bindTo(model.items)
    }

    /**
     * Turns each tapped city row into a CityClicked action that carries its City.
     */
    override fun viewActionsObservable(): Observable<ViewAction> =
        citiesAdapter
            .observeClicks()
            .map { ViewAction.CityClicked(it.city) }

    override val layoutId: Int get() = R.layout.hl_fragment_favorites

    /**
     * The presenter comes from the component, so it is shared wherever that component is reused.
     */
    override fun createPresenter(): FavoritesPresenter = component.presenter()

    override fun takeSnapshot(): FavoritesFeatureComponent = component

    override fun restoreStateFromSnapshot(snapshot: FavoritesFeatureComponent) {
        // Makes the lazy return the restored component instead of building a new one from
        // dependencies.
        nonConfigurationInstanceDelegate.forceValue(snapshot)
    }

    companion object {
        fun create(dependencies: FavoritesFeatureDependencies): FavoritesFragment {
            return FavoritesFragment().apply {
                this.dependencies = dependencies
            }
        }
    }
}
