/*
 * Adapter delegate for the profile home list's Settings item: it matches that item type, creates a
 * SettingsView for each new holder and binds nothing, because the view subscribes to its view
 * model's state when attached.
 */
package cyvatix.profile.home.settings

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.profile.home.ProfileHomeItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Shows the Settings item with a SettingsView, which loads its own content.
 */
class SettingsDelegate : AbsListItemAdapterDelegate<ProfileHomeItem.Settings, ProfileHomeItem, SettingsDelegate.ViewHolder>() {

    override fun isForViewType(item: ProfileHomeItem, items: MutableList<ProfileHomeItem>, position: Int): Boolean {
        return item is ProfileHomeItem.Settings
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = SettingsView(parent.context)
        return ViewHolder(view)
    }

    /**
     * Empty on purpose; the state subscription in the view keeps it current.
     */
    override fun onBindViewHolder(item: ProfileHomeItem.Settings, holder: ViewHolder, payloads: MutableList<Any>) {
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
