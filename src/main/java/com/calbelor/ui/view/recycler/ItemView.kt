package com.calbelor.ui.view.recycler

/**
 * A list row's view: the adapter binds the row's model to it; a row that changes only parts of
 * itself can use the payloads, the others are bound whole.
 */
interface ItemView<T> {

    fun bindTo(model: T) {}

    fun bindTo(model: T, payloads: List<Any?>) = bindTo(model)
}
