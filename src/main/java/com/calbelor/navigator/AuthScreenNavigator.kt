package com.calbelor.navigator

/** Opens the hotels login. */
interface AuthScreenNavigator
