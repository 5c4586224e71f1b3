/*
 * Plugs the Unauthorized auth-state row into a delegate-driven RecyclerView adapter over
 * ProfileHomeItem: the adapter asks isForViewType which delegate owns an item, then this one
 * builds an UnauthorizedView holder and binds nothing to it.
 */
package cyvatix.profile.home.auth.unauthorized

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.profile.home.ProfileHomeItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class UnauthorizedDelegate : AbsListItemAdapterDelegate<ProfileHomeItem.AuthState.Unauthorized, ProfileHomeItem, UnauthorizedDelegate.ViewHolder>() {

    /**
     * Matches by item type alone; the list and position are ignored, so every Unauthorized entry
     * is handled here.
     */
    override fun isForViewType(item: ProfileHomeItem, items: MutableList<ProfileHomeItem>, position: Int): Boolean {
        return item is ProfileHomeItem.AuthState.Unauthorized
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = UnauthorizedView(parent.context)
        return ViewHolder(view)
    }

    // The view is static, nothing to bind.
    override fun onBindViewHolder(item: ProfileHomeItem.AuthState.Unauthorized, holder: ViewHolder, payloads: MutableList<Any>) {
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
