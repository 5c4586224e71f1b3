package ru.cyvatix.screen.profile

/** What the profile feature hands to the rest of the app; registered once at the app's start. */
interface ProfileFeatureApi {

    companion object {

        private lateinit var instance: ProfileFeatureApi

        fun init(api: ProfileFeatureApi) {
            instance = api
        }

        /** Throws until init has run. */
        fun get(): ProfileFeatureApi = instance
    }
}
