/*
 * Provides a base dialog fragment that inflates one shared layout and lets subclasses fill it
 * through setter methods. The layout has a title, a message, an optional custom container and two
 * buttons. Both buttons route through onNegativeButtonClick and onPositiveButtonClick, which by
 * default only dismiss, so subclasses override them to report results. The setters read rootView,
 * so they work only after onCreateView has run, for example from onViewCreated.
 */
package ru.cyvatix.ui.dialogs.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import kotlinx.android.synthetic.main.as_dialog_base.view.*
import ru.cyvatix.base.R

abstract class AsAlertDialog : DialogFragment() {

    /**
     * Assigned in onCreateView; because the property is lateinit, any setter called before that
     * throws.
     */
    lateinit var rootView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View {
        val view = inflater.inflate(R.layout.as_dialog_base, container, false)
        rootView = view
        view.btnNegative.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                onNegativeButtonClick()
            }
        })
        view.btnPositive.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                onPositiveButtonClick()
            }
        })
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Alert)
        // Keeps this fragment instance across configuration changes, so fields set by subclasses
        // survive rotation.
        retainInstance = true
    }

    override fun onStart() {
        super.onStart()
        // A negative dialog_width means the default dialog size is kept
        if (resources.getDimension(R.dimen.dialog_width) < 0) return
        // Converts the same dimension to whole pixels for the window width, while the height
        // follows the content.
        val width = resources.getDimensionPixelSize(R.dimen.dialog_width)

        dialog?.window?.run {
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun setTitle(@StringRes res: Int, vararg formatArgs: Any) {
        setTitle(getString(res, *formatArgs))
    }

    fun setTitle(title: String) {
        // An empty title hides the view with GONE, so it takes no space.
        rootView.tvTitle.isGone = title.isEmpty()
        rootView.tvTitle.text = title
    }

    open fun setMessage(@StringRes res: Int, vararg formatArgs: Any) {
        setMessage(getString(res, *formatArgs))
    }

    open fun setMessage(message: CharSequence) {
        rootView.tvMessage.isGone = message.isEmpty()
        rootView.tvMessage.text = message
    }

    fun setPositiveBtnText(@StringRes res: Int) {
        setPositiveBtnText(getString(res))
    }

    fun setPositiveBtnText(text: String) {
        // Unlike the negative button, an empty text hides the positive button entirely.
        rootView.btnPositive.isGone = text.isEmpty()
        rootView.btnPositive.text = text
    }

    fun setNegativeBtnText(@StringRes res: Int) {
        setNegativeBtnText(getString(res))
    }

    fun setNegativeBtnText(text: String) {
        // The negative button is never hidden: an empty text falls back to the close label.
        val finalText = text.ifEmpty { getString(R.string.label_close) }
        rootView.btnNegative.text = finalText
    }

    fun setCustomView(view: View) {
        // The container is shown on first use, and each call appends another child, so calling
        // twice stacks both views.
        rootView.flContainer.isVisible = true
        rootView.flContainer.addView(view)
    }

    fun setupRecyclerView(recycler: RecyclerView) {
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Dividers are hidden while the list is scrolled to the matching edge
                val atEnd = !recyclerView.canScrollVertically(1)
                // Example: scrolled to the bottom, canScrollVertically(1) is false, so atEnd is
                // true and the bottom divider is hidden. isInvisible keeps its space so the layout
                // does not jump. Dividers only change when a scroll event arrives.
                rootView.bottomDivider.isInvisible = atEnd
                val atStart = !recyclerView.canScrollVertically(-1)
                rootView.topDivider.isInvisible = atStart
            }
        })
    }

    open fun onNegativeButtonClick() {
        // Default action; subclasses that call super still dismiss before doing their own work.
        dismiss()
    }

    open fun onPositiveButtonClick() {
        dismiss()
    }
}
