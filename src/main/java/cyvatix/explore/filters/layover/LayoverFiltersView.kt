package cyvatix.explore.filters.layover

import kotlin.reflect.KClass

interface LayoverFiltersView {
    sealed class Action {
        // The new switch state is accepted but not kept; only the filter class is carried.
        class FilterChanged(val filterClass: KClass<out LayoverFilterModel>, checked: Boolean) : Action()
        /**
         * This action carries no data, so one shared instance serves every click.
         */
        object ConvenientInfoClicked : Action()
    }
}
