/*
 * Holds the form for one flag override. The arguments fill the three inputs once, and the save
 * button parses the inputs back into a Flag for the callback. The attachment travels as text:
 * Factory.create writes each entry on its own line, and save splits the lines back apart.
 */
package cyvatix.common.flagr.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import cyvatix.common.flagr.settings.R
import cyvatix.common.flagr.settings.domain.entity.Flag

/**
 * Edits one local flag override: its key, variant and attachment (one "name=value" a line). Save
 * hands the flag to the callback given to [Factory.create]; the callback is not kept across a
 * re-creation of the fragment.
 */
class FlagEditorFragment : Fragment() {

    /**
     * Set only by Factory.create, so after the system re-creates the fragment it is null and save
     * does nothing.
     */
    private var onFlagEdited: ((Flag) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_flag_editor, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val keyInput = view.findViewById<EditText>(R.id.flagKeyInput)
        val variantInput = view.findViewById<EditText>(R.id.variantKeyInput)
        val attachmentInput = view.findViewById<EditText>(R.id.attachmentInput)
        // Filled only on first creation; after that the EditTexts restore what the user typed.
        if (savedInstanceState == null) {
            val args = requireArguments()
            keyInput.setText(args.getString(ARG_KEY))
            variantInput.setText(args.getString(ARG_VARIANT))
            attachmentInput.setText(args.getString(ARG_ATTACHMENT))
        }
        view.findViewById<View>(R.id.saveButton).setOnClickListener {
            // Lines without '=' are skipped, and only the first '=' splits, so "a=b=c" gives a to
            // "b=c"; for a repeated name the last line wins.
            val attachment = attachmentInput.text.lines()
                .filter { it.contains('=') }
                .associate { it.substringBefore('=').trim() to it.substringAfter('=').trim() }
            // Key and variant are trimmed but not checked, so blank ones reach the callback as
            // they are.
            onFlagEdited?.invoke(Flag(keyInput.text.toString().trim(), variantInput.text.toString().trim(), attachment))
        }
    }

    object Factory {

        /** A null flag opens the editor empty. */
        fun create(flag: Flag?, onFlagEdited: (Flag) -> Unit): FlagEditorFragment =
            FlagEditorFragment().apply {
                this.onFlagEdited = onFlagEdited
                // For a null flag every entry is null, and setText shows null as an empty input.
                arguments = bundleOf(
                    ARG_KEY to flag?.key,
                    ARG_VARIANT to flag?.variantKey,
                    ARG_ATTACHMENT to flag?.attachment?.entries?.joinToString("\n") { "${it.key}=${it.value}" },
                )
            }
    }

    private companion object {
        const val ARG_KEY = "key"
        const val ARG_VARIANT = "variant"
        const val ARG_ATTACHMENT = "attachment"
    }
}
