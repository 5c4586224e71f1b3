package ru.cyvatix.launchfeatures

import androidx.annotation.StringRes
import ru.cyvatix.core.R

/**
 * A launch link that can't be opened: [errorMessageRes] is what the user is told, taken from the
 * cause when it is a BadLaunchException itself.
 */
class BadLaunchException private constructor(
    message: String,
    cause: Throwable?,
    @StringRes val errorMessageRes: Int,
) : Exception(message, cause) {

    constructor(message: String, @StringRes errorMessageRes: Int) : this(message, null, errorMessageRes)

    constructor(message: String, cause: Throwable) :
        this(message, cause, (cause as? BadLaunchException)?.errorMessageRes ?: R.string.bad_launch_error)
}
