package cyvatix.common.util

import java.net.URLEncoder

/**
 * Form URL encoding in UTF-8: a space becomes "+".
 */
fun String.urlEncode(): String = URLEncoder.encode(this, "UTF-8")
