/*
 * Adapter delegate that claims Authorized auth-state items and shows each one in a newly created
 * AuthorizedView.
 */
package cyvatix.profile.home.auth.authorized

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cyvatix.profile.home.ProfileHomeItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class AuthorizedDelegate : AbsListItemAdapterDelegate<ProfileHomeItem.AuthState.Authorized,
    ProfileHomeItem, AuthorizedDelegate.ViewHolder>() {

  override fun isForViewType(item: ProfileHomeItem, items: List<ProfileHomeItem>, position: Int): Boolean {
    // Matching is by type alone, so every Authorized item goes to this delegate.
    return item is ProfileHomeItem.AuthState.Authorized
  }

  override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
    val view = AuthorizedView(parent.context)
    return ViewHolder(view)
  }

  /**
   * Binding does nothing, so the view holder never receives the item's data.
   */
  override fun onBindViewHolder(item: ProfileHomeItem.AuthState.Authorized, holder: ViewHolder, payloads: List<Any>) = Unit

  class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)

}
