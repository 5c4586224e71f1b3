/*
 * Backs a nullable fragment property with the fragment's arguments bundle, keyed by the property
 * name; a missing bundle or key reads as null, and assigning null removes the key.
 */
package cyvatix.common.android

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FragmentArgumentNullableDelegate<T> : ReadWriteProperty<Fragment, T?> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        val key = property.name
        return thisRef.arguments?.get(key) as? T
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        val key = property.name
        if (value != null) {
            // A first non-null write creates the bundle if none exists yet.
            if (thisRef.arguments == null) {
                thisRef.arguments = Bundle()
            }
            thisRef.arguments?.putAll(bundleOf(key to value))
        } else {
            thisRef.arguments?.remove(key)
        }
    }
}
