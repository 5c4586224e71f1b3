package com.calbelor.navigator

/** Opens the hotels developer settings. */
interface DeveloperScreenNavigator
