package cyvatix.library.collections

/** A map in insertion order that drops its eldest entry once it holds more than [maxSize]. */
class MaxSizeLinkedHashMap<K, V>(private val maxSize: Int) : LinkedHashMap<K, V>() {

    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
}
