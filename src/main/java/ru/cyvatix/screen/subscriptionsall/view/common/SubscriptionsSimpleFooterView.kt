package ru.cyvatix.screen.subscriptionsall.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ru.cyvatix.base.R
import ru.cyvatix.screen.subscriptionsall.model.SubscriptionStatus

/** A subscription card's footer with its remove and update buttons (the subscriptions_bottom_view_simple layout). */
class SubscriptionsSimpleFooterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** While removing, the remove icon gives way to a progress and neither button takes taps; while updating, update doesn't. */
    fun setStatus(status: SubscriptionStatus) {
        val isRemoving = status == SubscriptionStatus.Removing
        findViewById<View>(R.id.removeIcon).isInvisible = isRemoving
        findViewById<View>(R.id.removeProgress).isVisible = isRemoving
        findViewById<View>(R.id.btnRemove).isEnabled = !isRemoving
        findViewById<View>(R.id.btnUpdate).isEnabled = !isRemoving && status != SubscriptionStatus.Updating
    }
}
