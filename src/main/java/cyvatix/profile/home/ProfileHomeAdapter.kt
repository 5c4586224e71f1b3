/*
 * Binds a list of profile-home items to a RecyclerView by handing each item to one of eight
 * adapter delegates. Each delegate is registered under a fixed view-type id from ViewType. setData
 * replaces the whole list and redraws every row, and item ids are simply positions.
 */
package cyvatix.profile.home

import cyvatix.profile.home.auth.authorized.AuthorizedDelegate
import cyvatix.profile.home.auth.unauthorized.UnauthorizedDelegate
import cyvatix.profile.home.devsettings.DevSettingsDelegate
import cyvatix.profile.home.documents.DocumentsDelegate
import cyvatix.profile.home.information.InformationDelegate
import cyvatix.profile.home.other.OtherDelegate
import cyvatix.profile.home.settings.SettingsDelegate
import cyvatix.profile.home.support.SupportDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class ProfileHomeAdapter(
) : ListDelegationAdapter<List<ProfileHomeItem>>() {

  init {
    // Stable ids come from getItemId, which returns the position, so an item's id changes whenever
    // it moves in the list.
    setHasStableIds(true)
    with(delegatesManager) {
      addDelegate(ViewType.AUTHORIZED.id, AuthorizedDelegate())
      addDelegate(ViewType.UNAUTHORIZED.id, UnauthorizedDelegate())
      addDelegate(ViewType.DOCUMENTS.id, DocumentsDelegate())
      addDelegate(ViewType.DEV_SETTINGS.id, DevSettingsDelegate())
      addDelegate(ViewType.SETTINGS.id, SettingsDelegate())
      addDelegate(ViewType.CONTACT_US.id, SupportDelegate())
      addDelegate(ViewType.OTHER.id, OtherDelegate())
      addDelegate(ViewType.INFORMATION.id, InformationDelegate())
    }
  }

  fun setData(listItems: List<ProfileHomeItem>) {
    items = listItems
    notifyDataSetChanged()
  }

  override fun getItemId(position: Int) = position.toLong()

  /**
   * ProfileHomeItemDecoration compares against these ids, so changing one means updating both
   * places.
   */
  enum class ViewType(val id: Int) {

    AUTHORIZED(100),
    UNAUTHORIZED(200),
    DOCUMENTS(300),
    DEV_SETTINGS(400),
    SETTINGS(500),
    CONTACT_US(600),
    OTHER(700),
    INFORMATION(800)
  }

}
