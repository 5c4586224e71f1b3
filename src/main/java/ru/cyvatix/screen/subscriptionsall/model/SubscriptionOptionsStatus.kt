package ru.cyvatix.screen.subscriptionsall.model

/** Whether a direction subscription's options are being changed on the server right now. */
enum class SubscriptionOptionsStatus {
    Updating,
    Updated,
}
