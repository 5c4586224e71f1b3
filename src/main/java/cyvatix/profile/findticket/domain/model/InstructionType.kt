/*
 * Two kinds of generated instruction, by whether a personal account is needed.
 */
package cyvatix.profile.findticket.domain.model

enum class InstructionType {
    PERSONAL_ACCOUNT_REQUIRED,
    NO_ACCOUNT_REQUIRED
}
