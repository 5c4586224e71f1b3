/*
 * An injectable use case with no members and no constructor arguments.
 */
package com.calbelor.core.filters.usecase

import javax.inject.Inject

class CheckShouldDowngradeHotelsUseCase @Inject constructor()
