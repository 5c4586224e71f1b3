/*
 * A Lazy whose value lives in a shared holder: the first read runs the producer and stores the
 * result there, later reads reuse it, and a forced value overrides both.
 */
package cyvatix.common.ui.util

class NonConfigurationInstanceLazy<T>(
    private val instanceProducer: () -> T,
    private val instanceHolder: Lazy<NonConfigurationInstanceHolder<*>>
) : Lazy<T> {

    private var forcedValue: T? = null

    override val value: T
        get() = forcedValue ?: (instanceHolder.value as NonConfigurationInstanceHolder<T>).let {
            it.nonConfigurationInstance ?: instanceProducer()
                .also { instance -> it.nonConfigurationInstance = instance }
        }

    override fun isInitialized(): Boolean =
        instanceHolder.isInitialized() && instanceHolder.value.nonConfigurationInstance != null

    fun forceValue(forcedValue: T) {
        this.forcedValue = forcedValue
    }
}
