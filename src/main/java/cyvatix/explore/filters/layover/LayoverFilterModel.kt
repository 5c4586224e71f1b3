/*
 * Holds the mutable checked state of the direct and convenient layover filters.
 */
package cyvatix.explore.filters.layover

sealed class LayoverFilterModel {
    data class DirectFilterModel(var checked: Boolean) : LayoverFilterModel()
    data class ConvenientFilterModel(var checked: Boolean) : LayoverFilterModel()
}
