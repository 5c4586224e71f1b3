package cyvatix.common.performance

import timber.log.Timber

/** Runs [block] and logs under [tag] how long [name] took, in nanoseconds. */
fun <T> withLogMeasureNanoTime(tag: String, name: String, block: () -> T): T {
    val start = System.nanoTime()
    return block().also { Timber.tag(tag).d("%s took %d ns", name, System.nanoTime() - start) }
}
