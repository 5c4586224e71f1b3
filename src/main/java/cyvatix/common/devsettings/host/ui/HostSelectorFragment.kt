/*
 * Draws the host options of one service as radio buttons and turns taps into Actions for the
 * presenter. createPresenter builds the presenter from the HostSelectorArgs that arguments() put
 * in the bundle. Each bindState rebuilds every row, while actions() exposes one relay fed by both
 * the radio buttons and the apply button. The custom host's input field is rewritten only when the
 * bound custom host changes, so re-renders don't overwrite typing.
 */
package cyvatix.common.devsettings.host.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.os.bundleOf
import com.jakewharton.rxrelay2.PublishRelay
import cyvatix.common.devsettings.host.di.HostSelectorComponent
import cyvatix.common.devsettings.host.domain.model.Host
import cyvatix.common.devsettings.host.presentation.HostSelectorArgs
import cyvatix.common.devsettings.host.presentation.HostSelectorPresenter
import cyvatix.common.devsettings.host.presentation.HostSelectorView
import cyvatix.common.devsettings.host.presentation.HostSelectorView.Action
import cyvatix.common.devsettings.host.presentation.model.ApiHostViewState
import cyvatix.common.devsettings.host.presentation.model.HostOption
import cyvatix.common.mvp.view.MvpFragment
import io.reactivex.Observable
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent

/**
 * The host selector of one service (its [HostSelectorArgs]): a radio button a host option, the custom host first, then
 * the known hosts; a tapped one becomes the host in use. The field below keeps a new custom host and selects it.
 */
internal class HostSelectorFragment : MvpFragment<HostSelectorView, HostSelectorPresenter>(), HostSelectorView {

    /**
     * A PublishRelay keeps no value and reaches only current subscribers, so taps made while the
     * presenter isn't subscribed are lost.
     */
    private val actions = PublishRelay.create<Action>()
    /**
     * The custom host last written into the input field, compared in bindState so the field
     * changes only when the custom host itself does.
     */
    private var boundCustomHost: Host? = null

    /**
     * Throws when the fragment has no arguments or no HostSelectorArgs under ARG_ARGS, so build
     * the bundle with arguments().
     */
    override fun createPresenter(): HostSelectorPresenter =
        HostSelectorComponent.init(requireNotNull(requireArguments().getParcelable<HostSelectorArgs>(ARG_ARGS)), AppComponent.get()).presenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_host_selector, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Cleared for each new view so that the first bindState fills the fresh input field even
        // when the custom host hasn't changed.
        boundCustomHost = null
        val input = view.findViewById<EditText>(R.id.customHostInput)
        view.findViewById<View>(R.id.customHostApply).setOnClickListener {
            // The trimmed text becomes the custom host and is also asked to be selected; blank
            // text is sent as an empty host.
            actions.accept(Action.CustomHostChange(Host(input.text.toString().trim()), isSelected = true))
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun actions(): Observable<Action> = actions

    override fun bindState(state: ApiHostViewState) {
        // Before onCreateView or after onDestroyView there is no view, so the state is dropped.
        val view = view ?: return
        view.findViewById<TextView>(R.id.hostSelectorTitle).text = state.title
        val options = view.findViewById<LinearLayout>(R.id.hostOptions)
        // Every state rebuilds all rows, so old buttons and their listeners go away.
        options.removeAllViews()
        state.hostItems.forEach { option ->
            val model = when (option) {
                is HostOption.CustomHost -> option.host
                is HostOption.PredefinedHost -> option.host
            }
            // The buttons sit in a LinearLayout rather than a RadioGroup, so checking isn't
            // exclusive: a tapped button turns checked on its own, and the others uncheck only
            // when the next state arrives with their isSelected.
            options.addView(RadioButton(view.context).apply {
                // A blank value, such as a custom host never set, shows the placeholder string
                // instead.
                text = model.host.value.ifBlank { getString(R.string.host_selector_custom_host_empty) }
                isChecked = model.isSelected
                // Known hosts are always enabled; the custom row is enabled only when
                // canBeReselected is true.
                isEnabled = option !is HostOption.CustomHost || option.canBeReselected
                setOnClickListener { actions.accept(Action.HostSelect(model.host)) }
            })
            // Fills the input only when the custom host differs from the one last written, for
            // example after the apply button sent a new one.
            if (option is HostOption.CustomHost && option.host.host != boundCustomHost) {
                boundCustomHost = option.host.host
                view.findViewById<EditText>(R.id.customHostInput).setText(option.host.host.value)
            }
        }
    }

    companion object {
        private const val ARG_ARGS = "host_selector_args"

        /**
         * Builds the bundle that createPresenter reads back with getParcelable, so
         * HostSelectorArgs has to be Parcelable.
         */
        fun arguments(args: HostSelectorArgs): Bundle = bundleOf(ARG_ARGS to args)
    }
}
