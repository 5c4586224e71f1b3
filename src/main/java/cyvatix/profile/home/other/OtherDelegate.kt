/*
 * Adapter delegate for the profile home list's Other item: it matches that item type, creates an
 * OtherView for each new holder and binds nothing, because the view wires itself to its view model
 * when attached.
 */
package cyvatix.profile.home.other

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.profile.home.ProfileHomeItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Shows the Other item with a OtherView, which loads its own content.
 */
class OtherDelegate : AbsListItemAdapterDelegate<ProfileHomeItem.Other, ProfileHomeItem, OtherDelegate.ViewHolder>() {

    override fun isForViewType(item: ProfileHomeItem, items: MutableList<ProfileHomeItem>, position: Int): Boolean {
        return item is ProfileHomeItem.Other
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = OtherView(parent.context)
        return ViewHolder(view)
    }

    /**
     * Empty on purpose; the view needs no data from the item.
     */
    override fun onBindViewHolder(item: ProfileHomeItem.Other, holder: ViewHolder, payloads: MutableList<Any>) {
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
