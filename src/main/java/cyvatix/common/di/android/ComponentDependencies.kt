package cyvatix.common.di.android

/** What a feature's Dagger component takes from the screen or app that hosts it (its `Dependencies`). */
interface ComponentDependencies
