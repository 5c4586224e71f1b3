/*
 * Supplies the RecyclerView row for a DevSettings entry in the ProfileHomeItem list: the delegate
 * adapter routes items here through isForViewType, and onCreateViewHolder wraps a new
 * DevSettingsView in a ViewHolder with no per-item binding.
 */
package cyvatix.profile.home.devsettings

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.profile.home.ProfileHomeItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class DevSettingsDelegate : AbsListItemAdapterDelegate<ProfileHomeItem.DevSettings, ProfileHomeItem, DevSettingsDelegate.ViewHolder>() {

    override fun isForViewType(item: ProfileHomeItem, items: MutableList<ProfileHomeItem>, position: Int): Boolean {
        return item is ProfileHomeItem.DevSettings
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // A new view is built from the parent's context for each holder; RecyclerView calls this
        // only when no recycled holder of this type is available.
        val view = DevSettingsView(parent.context)
        return ViewHolder(view)
    }

    // The view is static, nothing to bind.
    override fun onBindViewHolder(item: ProfileHomeItem.DevSettings, holder: ViewHolder, payloads: MutableList<Any>) {
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
