/*
 * Provides the Documents row of the ProfileHomeItem list: the delegate adapter selects it when
 * isForViewType sees a Documents item, onCreateViewHolder wraps a new DocumentsView, and
 * onBindViewHolder leaves the view untouched, so whatever it shows comes from the view itself.
 */
package cyvatix.profile.home.documents

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.profile.home.ProfileHomeItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class DocumentsDelegate : AbsListItemAdapterDelegate<ProfileHomeItem.Documents, ProfileHomeItem, DocumentsDelegate.ViewHolder>() {

    override fun isForViewType(item: ProfileHomeItem, items: MutableList<ProfileHomeItem>, position: Int): Boolean {
        return item is ProfileHomeItem.Documents
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = DocumentsView(parent.context)
        return ViewHolder(view)
    }

    // The view is static, nothing to bind.
    override fun onBindViewHolder(item: ProfileHomeItem.Documents, holder: ViewHolder, payloads: MutableList<Any>) {
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
