/*
 * Adapter delegate for the profile home list's Support item: it matches that item type, creates a
 * SupportView for each new holder and binds nothing, because the view loads and observes its own
 * state when attached.
 */
package cyvatix.profile.home.support

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.profile.home.ProfileHomeItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Shows the Support item with a SupportView, which loads its own content.
 */
class SupportDelegate : AbsListItemAdapterDelegate<ProfileHomeItem.Support, ProfileHomeItem, SupportDelegate.ViewHolder>() {

    override fun isForViewType(item: ProfileHomeItem, items: MutableList<ProfileHomeItem>, position: Int): Boolean {
        return item is ProfileHomeItem.Support
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = SupportView(parent.context)
        return ViewHolder(view)
    }

    /**
     * Empty on purpose; the view's state subscription fills the block.
     */
    override fun onBindViewHolder(item: ProfileHomeItem.Support, holder: ViewHolder, payloads: MutableList<Any>) {
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
