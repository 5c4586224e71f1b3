package cyvatix.common.util

/** Adds [element] unless it is null. */
fun <T : Any> MutableCollection<in T>.addNotNull(element: T?) {
    if (element != null) add(element)
}

fun <T> Collection<T>?.isNotNullNorEmpty(): Boolean = this != null && isNotEmpty()
