/*
 * Pairs a CountryCode with the country's name in several grammar cases.
 */
package cyvatix.shared.places

import cyvatix.shared.contextstring.ContextString

data class Country(
    val code: CountryCode,
    val name: ContextString,
)
