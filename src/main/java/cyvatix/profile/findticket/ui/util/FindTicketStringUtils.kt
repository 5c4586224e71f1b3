/*
 * Builds the find-ticket step title by formatting the given step number against a total of three
 * steps.
 */
package cyvatix.profile.findticket.ui.util

import android.content.Context
import cyvatix.profile.findticket.R

fun getStepTitle(context: Context, step: Int): String = context
  .getString(R.string.support_find_ticket_step_title)
  .format(step, 3)
