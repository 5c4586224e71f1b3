/*
 * Shows a simple confirm dialog whose texts and payload come from fragment arguments, and reports
 * how it was closed. The factory methods pack the arguments, and onViewCreated unpacks them into
 * the base setters and the payload fields. A button press or a cancel produces a DialogAction
 * carrying the payload. It is delivered both to a callback found on the target fragment or
 * activity and to a relay shared by all instances, tagged with the fragment tag so observers can
 * tell dialogs apart.
 */
package ru.cyvatix.ui.dialogs.base

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import java.io.Serializable

class GoofyDialog : AsAlertDialog() {

    /**
     * Overwritten in onViewCreated, so a value set before the view exists is replaced. The new
     * value is the target fragment or the activity, or null if neither implements the callback.
     */
    var listener: OnDialogActionCallback? = null
    private var data: Serializable? = null
    private var parcel: Parcelable? = null

    companion object {

        /**
         * Lives in the companion, so one relay serves every instance; a PublishRelay delivers only
         * to subscribers present at emission and keeps nothing for later ones.
         */
        private val resultRelay = PublishRelay.create<DialogResult>()

        fun create(title: String, message: String? = null, positiveText: String? = null, negativeText: String? = null, data: Serializable? = null, fragment: Fragment? = null): GoofyDialog =
            GoofyDialog().apply {
                arguments = bundleOf(
                    "title" to title,
                    "message" to message,
                    "positive_text" to positiveText,
                    "negative_text" to negativeText,
                    "data" to data
                )
                // The request code is fixed at 1; with a null fragment, the listener lookup falls
                // back to the activity.
                setTargetFragment(fragment, 1)
            }

        fun build(title: String? = null, message: String? = null, positiveText: String? = null, negativeText: String? = null, parcelable: Parcelable? = null, fragment: Fragment? = null): GoofyDialog =
            GoofyDialog().apply {
                arguments = bundleOf(
                    "title" to title,
                    "message" to message,
                    "positive_text" to positiveText,
                    "negative_text" to negativeText,
                    "data" to data,
                    "data_parcel" to parcelable
                )
                setTargetFragment(fragment, 1)
            }

        /**
         * hide() exposes the relay as a plain Observable, so callers cannot push results into it.
         */
        internal fun observeResult(): Observable<DialogResult> =
            resultRelay.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { args ->
            args.getString("title")?.let { setTitle(it) }
            args.getString("message")?.let { setMessage(it) }
            args.getSerializable("data")?.let { data = it }
            args.getParcelable<Parcelable>("data_parcel")?.let { parcel = it }
            // Bundle.getString with a default also returns the default for a stored null. So a
            // null positiveText becomes empty and hides the positive button, while a null negative
            // text shows the close label.
            setPositiveBtnText(args.getString("positive_text", ""))
            setNegativeBtnText(args.getString("negative_text", ""))
        }
        // The target fragment takes precedence over the activity.
        listener = targetFragment as? OnDialogActionCallback ?: activity as? OnDialogActionCallback
    }

    override fun onNegativeButtonClick() {
        // super dismisses first; then the listener and the relay are notified with the payload
        // read in onViewCreated.
        super.onNegativeButtonClick()
        val action = DialogAction.NEGATIVE(data, parcel)
        listener?.onDialogActionEvent(tag, action)
        resultRelay.accept(DialogResult(tag, action))
    }

    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        val action = DialogAction.POSITIVE(data, parcel)
        listener?.onDialogActionEvent(tag, action)
        resultRelay.accept(DialogResult(tag, action))
    }

    /**
     * Runs for a back press or a touch outside, not for dismiss(), so a button press does not also
     * report CANCEL.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val action = DialogAction.CANCEL(data, parcel)
        listener?.onDialogActionEvent(tag, action)
        resultRelay.accept(DialogResult(tag, action))
    }

    interface OnDialogActionCallback {
        fun onDialogActionEvent(tag: String?, action: DialogAction)
    }

    data class DialogResult(val tag: String?, val action: DialogAction)

    /**
     * The three subclasses carry no extra state, so callers tell them apart by type, for example
     * with when and is.
     */
    sealed class DialogAction(val data: Serializable?, val parcel: Parcelable?) {
        class POSITIVE(data: Serializable?, parcel: Parcelable?) : DialogAction(data, parcel)
        class NEGATIVE(data: Serializable?, parcel: Parcelable?) : DialogAction(data, parcel)
        class CANCEL(data: Serializable?, parcel: Parcelable?) : DialogAction(data, parcel)
    }
}
