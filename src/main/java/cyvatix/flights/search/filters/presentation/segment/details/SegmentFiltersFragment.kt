/*
 * Hosts the filter list for one route segment. onCreate builds the presenter through Dagger,
 * passes it the segment index from the arguments, and creates the adapter and layout manager,
 * which onViewCreated attaches to the RecyclerView. The presenter pushes each ViewState through
 * setData, which fills the list and the title and applies any saved scroll position once.
 */
package cyvatix.flights.search.filters.presentation.segment.details

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.flights.search.filters.impl.R

import ru.cyvatix.di.FragmentModule
import ru.cyvatix.ui.fragment.BaseMvpFragment

class SegmentFiltersFragment: BaseMvpFragment<SegmentFiltersContract.View, SegmentFiltersContract.Presenter>(), SegmentFiltersContract.View {
    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var adapter: SegmentFiltersAdapter

    private var savedState: Parcelable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.rlFiltersList).adapter = adapter
        view.findViewById<RecyclerView>(R.id.rlFiltersList).layoutManager = layoutManager

        requireView().findViewById<AppCompatButton>(R.id.btnApply).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                presenter.applyFiltersClicked()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, and with it the presenter, adapter, layout manager and pending
        // scroll state, across configuration changes.
        setRetainInstance(true)

        setPresenter(
            DaggerSegmentFiltersComponent.builder()
                .appComponent(appComponent())
                .fragmentModule(FragmentModule(this))
                .build()
                .getPresenter()
        )

        // Must follow setPresenter, because readArgs forwards the index to the presenter.
        readArgs()

        // The presenter must implement SegmentFiltersAdapter.Callback, or this cast throws
        // ClassCastException.
        adapter = SegmentFiltersAdapter(presenter as SegmentFiltersAdapter.Callback)
        layoutManager = LinearLayoutManager(context)
        savedState = savedInstanceState?.getParcelable(SCROLL_SAVED_STATE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_filters_sublist_picker, container, false)

    override fun onDestroyView() {
        // In a retained fragment the layout manager outlives the view. A LayoutManager already
        // attached to one RecyclerView cannot be attached to another, so it is detached here.
        view?.findViewById<RecyclerView>(R.id.rlFiltersList)?.layoutManager = null
        super.onDestroyView()
    }

    /**
     * Returns the presenter already set in onCreate, so no second one is built.
     */
    override fun createPresenter(): SegmentFiltersContract.Presenter = getPresenter()

    override fun setData(viewState: SegmentFiltersContract.ViewState) {
        adapter.setItems(viewState.items)
        setTitle(viewState.title)

        // Restore the scroll position once, after the first data arrives
        if (savedState != null) {
            layoutManager.onRestoreInstanceState(savedState)
            // Cleared so that later updates keep the current scroll instead of jumping back.
            savedState = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(SCROLL_SAVED_STATE, layoutManager.onSaveInstanceState())
    }

    private fun readArgs() {
        arguments?.let {
            // A missing SEGMENT_INDEX key reads as 0. With no arguments at all, the presenter
            // receives no index.
            presenter.segmentIndexSelected(it.getInt(SEGMENT_INDEX))
        }
    }

    companion object {
        private const val SCROLL_SAVED_STATE = "scroll_saved_state"
        private const val SEGMENT_INDEX = "segment_index"

        fun create(index: Int): SegmentFiltersFragment {
            val fragment = SegmentFiltersFragment()
            val bundle = Bundle()
            bundle.putInt(SEGMENT_INDEX, index)
            fragment.arguments = bundle
            return fragment
        }
    }
}
