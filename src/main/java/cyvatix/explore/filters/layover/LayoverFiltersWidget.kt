/*
 * A layout widget that shows the direct and convenient layover switches and turns user input into
 * LayoverFiltersView actions on a relay. It inflates its layout at construction, wires its
 * listeners in onFinishInflate, and gets its presenter from the first LayoverFiltersDependencies
 * in the dependencies holder.
 */
package cyvatix.explore.filters.layover

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import cyvatix.common.di.android.getDependenciesProviderHolder
import cyvatix.common.mvp.MvpView
import cyvatix.common.mvp.view.layout.MvpConstraintLayout
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.explore.filters.R

import com.jakewharton.rxrelay2.PublishRelay

class LayoverFiltersWidget(context: Context, attrs: AttributeSet) :
    MvpConstraintLayout<Any, LayoverFiltersPresenter>(context, attrs),
    MvpView {

    override fun createPresenter(): LayoverFiltersPresenter {
        val dependenciesProviderHolder = getDependenciesProviderHolder()
        // Throws IllegalStateException, naming the holder, when no entry of type
        // LayoverFiltersDependencies is registered.
        val dependencies = dependenciesProviderHolder.dependencies
            .firstOrNull { it is LayoverFiltersDependencies } as? LayoverFiltersDependencies
            ?: throw IllegalStateException(
                "Dependencies ${LayoverFiltersDependencies::class.java.name} not found in $dependenciesProviderHolder"
            )
        return dependencies.layoverFiltersPresenter()
    }

    /**
     * A publish relay: only subscribers present at emit time receive an action, nothing is
     * buffered, and the relay never terminates.
     */
    val actionsRelay: PublishRelay<LayoverFiltersView.Action> = PublishRelay.create()

    /**
     * Attaches the inflated children to this widget, so the lookups in onFinishInflate find them.
     */
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_explore_layover_filters, this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Fires on every checked-state change, including changes made from code, and each one
        // emits the filter class with the new state.
        findViewById<SwitchCompat>(R.id.directSwitch).setOnCheckedChangeListener { _, isChecked ->
            actionsRelay.accept(
                LayoverFiltersView.Action.FilterChanged(LayoverFilterModel.DirectFilterModel::class, isChecked)
            )
        }
        findViewById<SwitchCompat>(R.id.convenientSwitch).setOnCheckedChangeListener { _, isChecked ->
            actionsRelay.accept(
                LayoverFiltersView.Action.FilterChanged(LayoverFilterModel.ConvenientFilterModel::class, isChecked)
            )
        }
        // Tapping the label emits the opposite of the convenient switch's current state without
        // toggling the switch here, so the switch shows the change only if it is set elsewhere.
        findViewById<TextView>(R.id.convenientTextView).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                actionsRelay.accept(
                    LayoverFiltersView.Action.FilterChanged(
                        LayoverFilterModel.ConvenientFilterModel::class,
                        !findViewById<SwitchCompat>(R.id.convenientSwitch).isChecked
                    )
                )
            }
        })
        findViewById<ImageView>(R.id.convenientInfoImageView).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                actionsRelay.accept(LayoverFiltersView.Action.ConvenientInfoClicked)
            }
        })
    }
}
