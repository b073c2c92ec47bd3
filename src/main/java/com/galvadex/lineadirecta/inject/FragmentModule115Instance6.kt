/*
 * Named TypeReference token that carries GetClientForceUpdateUseCase as a runtime-readable type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase
import org.kodein.di.TypeReference

class FragmentModule115Instance6 : TypeReference<GetClientForceUpdateUseCase>()
