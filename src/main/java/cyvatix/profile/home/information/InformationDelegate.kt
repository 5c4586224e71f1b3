/*
 * Adapter delegate that shows the profile home list's Information item: it matches that item type,
 * creates an InformationView for each new holder and binds nothing, because the view fills itself
 * from its view model when attached.
 */
package cyvatix.profile.home.information

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.profile.home.ProfileHomeItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Shows the Information item with a InformationView, which loads its own content.
 */
class InformationDelegate : AbsListItemAdapterDelegate<ProfileHomeItem.Information, ProfileHomeItem, InformationDelegate.ViewHolder>() {

    override fun isForViewType(item: ProfileHomeItem, items: MutableList<ProfileHomeItem>, position: Int): Boolean {
        return item is ProfileHomeItem.Information
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = InformationView(parent.context)
        return ViewHolder(view)
    }

    /**
     * Empty on purpose, so a recycled holder shows the same block and content is set again on the
     * next attach.
     */
    override fun onBindViewHolder(item: ProfileHomeItem.Information, holder: ViewHolder, payloads: MutableList<Any>) {
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
