package cyvatix.common.navigation

import android.view.View
import androidx.annotation.IdRes

/**
 * The navigation of one activity: its bottom tabs (if it has them), its overlays, and the ids of
 * its modal bottom sheet and search form views (if it has them). It is kept in [NavigatorHolder]
 * while the activity is recreated.
 */
class Navigator(
    val tabsNavigation: AbstractTabsNavigation? = null,
    val overlayNavigation: OverlayNavigation,
    @IdRes val modalBottomSheetId: Int = View.NO_ID,
    @IdRes val searchFormId: Int = View.NO_ID
)
