package ru.cyvatix.api.planes.model

/**
 * A cabin row's arrangement as the planes service writes it: the seats of each group between the
 * aisles, e.g. "3-3" (one aisle) or "2-4-2" (two aisles); null when unknown.
 */
class SeatsLayout(val rowLayout: String?) {

    /** The seats in each group, in order: "2-4-2" gives [2, 4, 2]; none when unknown. */
    fun rowColumnsCount(): List<Int> =
        rowLayout?.split('-')?.mapNotNull { it.trim().toIntOrNull() }.orEmpty()
}
