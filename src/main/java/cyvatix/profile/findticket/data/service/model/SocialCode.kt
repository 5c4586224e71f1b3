/*
 * Network codes the service may send; JSON values match these constant names.
 */
package cyvatix.profile.findticket.data.service.model

import kotlinx.serialization.Serializable

@Serializable
enum class SocialCode {
    VK,
    FACEBOOK,
    TELEGRAM,
    OK,
    VIBER,
    INSTAGRAM,
    WHATSAPP
}
