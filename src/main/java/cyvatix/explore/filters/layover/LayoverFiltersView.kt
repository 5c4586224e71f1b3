package cyvatix.explore.filters.layover

import kotlin.reflect.KClass

interface LayoverFiltersView {
    sealed class Action {
        // Carries the filter class together with the new switch state.
        class FilterChanged(val filterClass: KClass<out LayoverFilterModel>, val checked: Boolean) : Action()
        /**
         * This action carries no data, so one shared instance serves every click.
         */
        object ConvenientInfoClicked : Action()
    }
}
