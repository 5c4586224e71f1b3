/*
 * Dependency-free singleton, bound to DeveloperScreenNavigator by ScreenNavigatorModule.
 */
package com.calbelor.navigator

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeveloperScreenNavigatorImpl @Inject constructor() : DeveloperScreenNavigator
