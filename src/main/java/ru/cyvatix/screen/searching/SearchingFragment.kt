/*
 * Shows a running search: the app name as title, a cached plane picture, a progress bar and an
 * error line when the search fails. A lazily built Dagger component supplies the presenter and the
 * values the view reads. The presenter then drives the screen through showProgress, openResults
 * and showError.
 */
package ru.cyvatix.screen.searching

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.core.featureflags.RemoteConfigFeatureFlagsRepository
import com.travelpayouts.travel.sdk.TravelApp
import cyvatix.common.remoteconfig.firebase.FirebaseRemoteConfig
import io.reactivex.disposables.Disposable
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.repositories.plane.PlaneImageCacher
import ru.cyvatix.screen.results.factory.createResultsFragment
import ru.cyvatix.ui.fragment.BaseMvpFragment

/** The legacy searching screen: the app's name, the plane and the search's progress; the results replace it when the search ends. */
class SearchingFragment : BaseMvpFragment<SearchingPresenter.View, SearchingPresenter>(), SearchingPresenter.View {

    private val component: SearchingComponent by lazy {
        val appComponent = AppComponent.get()
        DaggerSearchingComponent.builder()
            .fragmentModule(FragmentModule(this))
            .searchingDependencies(searchingDependencies(appComponent))
            .appComponent(appComponent)
            .build()
    }
    /**
     * Disposed in onDestroyView, so the bitmap callback cannot touch a view that is gone. Load
     * errors are dropped, and the plane image stays as the layout left it.
     */
    private var planeDisposable: Disposable? = null

    override fun createPresenter(): SearchingPresenter = component.searchingPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_searching, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.searchingTitle).text = component.appName()
        // With a max of 1000, a progress of 500 fills half the bar (see showProgress).
        view.findViewById<ProgressBar>(R.id.searchingProgress).max = PROGRESS_MAX
        planeDisposable = component.planeImageCacher.getBitmapFromCache()
            .subscribe({ view.findViewById<ImageView>(R.id.searchingPlane).setImageBitmap(it) }, {})
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        planeDisposable?.dispose()
        super.onDestroyView()
    }

    override fun showProgress(progress: Int) {
        // Does nothing when there is no view, since both lookups are null-safe.
        view?.findViewById<ProgressBar>(R.id.searchingProgress)?.progress = progress
    }

    override fun openResults() {
        (requireActivity().application as TravelApp).appRouter.openScreen(createResultsFragment(), isSingleScreenInStack = true)
    }

    /**
     * The error code is put into the searching_error format string. Nothing here hides the line
     * again once it is shown.
     */
    override fun showError(errorCode: Int) {
        view?.findViewById<TextView>(R.id.searchingError)?.apply {
            text = getString(R.string.searching_error, errorCode)
            visibility = View.VISIBLE
        }
    }

    private fun searchingDependencies(appComponent: AppComponent) = object : SearchingDependencies {
        override fun appName(): String = appComponent.appBuildInfo().appName
        // Each call makes a new cacher on the application context. requireContext throws if this
        // runs while the fragment is not attached.
        override fun planeImageCacher(): PlaneImageCacher = PlaneImageCacher(requireContext().applicationContext)
        override fun featureFlagsRepository(): FeatureFlagsRepository = RemoteConfigFeatureFlagsRepository(FirebaseRemoteConfig)
    }

    private companion object {
        const val PROGRESS_MAX = 1000
    }
}
