/*
 * Domain counterpart of SocialCode, with the same constants in the same order.
 */
package cyvatix.profile.findticket.domain.model

enum class SocialNetworkCode {
    VK,
    FACEBOOK,
    TELEGRAM,
    OK,
    VIBER,
    INSTAGRAM,
    WHATSAPP
}
