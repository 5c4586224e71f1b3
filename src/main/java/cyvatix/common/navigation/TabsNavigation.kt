/*
 * Runs tab navigation inside one fragment container, with one root fragment per tab found by its
 * tag. On a switch, the target tab's fragment is created through the activity's fragment factory
 * if absent, or reattached if present, and the previous tab's fragment is detached in the same
 * transaction. A stack of left tabs, holding one entry per tab, lets back return to the most
 * recently left tab and then to the main tab. Changing currentTab emits a SwitchTabEvent, and
 * open, switch and back also emit screen events. Back, reselect, back-to-root, snapshots and
 * clearing are passed to tab fragments that implement the matching interfaces.
 */
package cyvatix.common.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.jakewharton.rxrelay2.PublishRelay
import java.util.Stack
import kotlin.properties.Delegates

class TabsNavigation(
  private val mainTab: Tab?,
  @IdRes private val containerId: Int
) : AbstractTabsNavigation {

  private val tabStack: Stack<Tab> = Stack()
  /**
   * Emits only on a real change to a non-null tab, so selecting the current tab again emits no
   * SwitchTabEvent.
   */
  private var currentTab: Tab? by Delegates.observable(null as Tab?) { _, old, new ->
    if (new != null && new != old) {
      navigationEvents.accept(SwitchTabEvent(new))
    }
  }

  override fun currentTab(): Tab? = currentTab

  override val navigationEvents: PublishRelay<NavigationEvent> = PublishRelay.create()

  override fun open(activity: FragmentActivity, fragment: Fragment, tab: Tab, isOpening: Boolean) {
    // The switch always uses the opening animation; isOpening is only passed on to the parent
    // fragment, and no event is emitted unless that parent is a FragmentOpener.
    val parentFragment = switchTabInternal(activity, tab, isOpening = true)

    if (parentFragment is FragmentOpener) {
      parentFragment.open(fragment, isOpening)
      navigationEvents.accept(OpenScreenEvent(fragment::class.java, tab))
    }
  }

  override fun switchTab(activity: FragmentActivity, tab: Tab, args: Bundle?) {
    switchTabInternal(activity, tab, isOpening = true, args)
    navigationEvents.accept(OpenScreenEvent(currentFragmentClass(tab, activity), tab))
  }

  private fun switchTabInternal(activity: FragmentActivity, tab: Tab, isOpening: Boolean, args: Bundle? = null): Fragment {
    val prevTab = currentTab
    val createFragment = {
      val fragment = activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, tab.fragment)
      putArgs(fragment, tab.args, args)
      fragment
    }

    val prevFragment = prevTab?.let { activity.supportFragmentManager.findFragmentByTag(it.tag) }

    // if the same tab is opened, just return current fragment
    if (prevTab == tab && prevFragment != null) {
      return prevFragment
    }

    if (prevTab != tab) {
      // keep only one entry of each tab
      if (isOpening && prevTab != null) {
        // remove tab from stack,
        // so it would be added to the top
        tabStack.remove(prevTab)
        tabStack.push(prevTab)
      }
      currentTab = tab
    }
    val fragment = activity.supportFragmentManager.findFragmentByTag(tab.tag)

    val transaction = activity.supportFragmentManager.beginTransaction()
    if (isOpening) {
      transaction.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit)
    } else {
      transaction.setCustomAnimations(R.animator.fragment_close_enter, R.animator.fragment_close_exit)
    }

    // A new fragment gets tab.args and then args, while an existing one merges args over its own
    // arguments, so on equal keys args wins.
    val tabFragment = if (fragment == null) {
      createFragment().also {
        transaction.add(containerId, it, tab.tag)
      }
    } else {
      putArgs(fragment, fragment?.arguments, args)
      transaction.attach(checkNotNull(fragment))
      fragment
    }

    // Detaching keeps the old tab's fragment in the manager, so its state is kept and it can be
    // found again by tag.
    prevFragment?.let(transaction::detach)
    // Lets a switch run after the activity saved its state, at the cost of that transaction
    // possibly being lost.
    transaction.commitAllowingStateLoss()
    return checkNotNull(tabFragment)
  }

  override fun reselectTab(activity: FragmentActivity) {
    currentTabFragment(activity.supportFragmentManager)?.let {
      if (it is OnRootReselectHandler) {
        it.onReselect()
      }
    }
  }

  override fun back(activity: FragmentActivity): Boolean {
    val currentTab = currentTab
    if (currentTab != null) {
      val screen = currentScreen(activity)
      // The visible screen goes first, then the tab fragment; when the screen handles back, no
      // event is sent.
      if (screen is OnBackPressHandler && screen.onBackPressedHandled()) {
        return true
      }

      val fragment = currentTabFragment(activity.supportFragmentManager)
      if (fragment is OnBackPressHandlerFragment) {
        val handler = fragment.onBackPressedHandled()
        if (handler != null) {
          val fromScreen = currentFragmentClass(currentTab, activity)
          val closedScreen = handler::class.java
          navigationEvents.accept(CloseScreenEvent(fromScreen, closedScreen, currentTab))
          return true
        }
      }

      // Falls back to mainTab only once the stack is empty, and only when it isn't already
      // current; otherwise back is not handled.
      val prevTab = if (!tabStack.isEmpty()) {
        tabStack.pop()
      } else {
        if (mainTab != null && mainTab != currentTab) {
          mainTab
        } else {
          null
        }
      }

      if (prevTab != null) {
        // isOpening = false picks the close animation and keeps the tab being left off the stack.
        switchTabInternal(activity, prevTab, isOpening = false)

        // currentTab here is the local copied before the switch, so the event names the tab being
        // left.
        navigationEvents.accept(
          CloseScreenEvent(
            currentFragmentClass(currentTab, activity),
            currentFragmentClass(prevTab, activity),
            currentTab
          )
        )
        return true
      }
    }

    return false
  }

  override fun backToRoot(activity: FragmentActivity, animated: Boolean) {
    currentTabFragment(activity.supportFragmentManager)?.let {
      if (it is OnBackToRootHandler) {
        it.backToRoot(animated)
      }
    }
  }

  override fun saveSnapshots(activity: FragmentActivity, snapshots: MutableMap<String, Any>) {
    (tabStack + listOfNotNull(currentTab)).toSet().forEach { tab ->
      val parentFragment = tabFragment(tab, activity.supportFragmentManager)
      // Snapshots are keyed by class name, so two tabs showing the same savable class write to one
      // key and the last one stays.
      val snapshot = (parentFragment as? CurrentFragmentProvider)?.currentFragment() as? SavableFragment<*>

      if (snapshot != null) {
        val key = snapshot::class.java.name
        snapshots[key] = snapshot.takeSnapshot()
      }
    }
  }

  override fun restoreSnapshots(activity: FragmentActivity, savedSnapshots: Map<String, Any>) {
    (tabStack + listOfNotNull(currentTab)).toSet().forEach { tab ->
      val parentFragment = tabFragment(tab, activity.supportFragmentManager)
      val savedFragments = (parentFragment as? CurrentFragmentProvider)?.currentFragment() as? SavableFragment<*>

      if (savedFragments != null) {
        val key = savedFragments::class.java.name
        val initialSnapshot = savedSnapshots[key]
        savedFragments.setInitialSnapshot(initialSnapshot)
      }
    }
  }

  /**
   * The container holds the attached tab fragment; this returns its inner screen when it provides
   * one, else the tab fragment itself.
   */
  override fun currentScreen(activity: FragmentActivity): Fragment? = activity.supportFragmentManager.findFragmentById(containerId).run {
    (this as? CurrentFragmentProvider)?.currentFragment() ?: this
  }

  override fun clear(activity: FragmentActivity) {
    (tabStack + listOfNotNull(currentTab)).toSet().forEach { tab ->
      (tabFragment(tab, activity.supportFragmentManager) as? Clearable)?.clear()
    }
    // Clears the history only; currentTab stays set.
    tabStack.clear()
  }

  override fun clear(activity: FragmentActivity, tab: Tab) {
    // Removing the current tab here does not change currentTab.
    tabStack.remove(tab)
    ((tabFragment(tab, activity.supportFragmentManager) as? Clearable))?.clear()
  }

  private fun currentFragmentClass(tab: Tab, activity: FragmentActivity): Class<out Fragment> =
    tabFragment(tab, activity.supportFragmentManager).run {
      (this as? CurrentFragmentProvider)?.currentFragment()?.let {
        // When the tab fragment is missing, is not a provider or has no inner screen,
        // Fragment::class.java is used.
        it::class.java
      } ?: Fragment::class.java
    }

  private fun tabFragment(tab: Tab, manager: FragmentManager): Fragment? = manager.findFragmentByTag(tab.tag)

  private fun currentTabFragment(manager: FragmentManager): Fragment? = currentTab?.let { tabFragment(it, manager) }

  /**
   * Sets [fragment] arguments to a new bundle filled with values from [newArgs]
   * and then from [extraArgs]; nothing is set if both are empty
   */
  private fun putArgs(fragment: Fragment?, newArgs: Bundle?, extraArgs: Bundle?) {
    if (fragment == null) return

    val bundle = Bundle()
    newArgs?.let(bundle::putAll)
    extraArgs?.let(bundle::putAll)

    // An empty bundle leaves any existing arguments untouched.
    if (bundle.isEmpty) return

    fragment.arguments = bundle
  }
}
