package cyvatix.profile.auth.api

/**
 * Posted on the Otto bus when a social login has finished on the backend.
 */
class LoginProcessFinishedEvent
