/*
 * Named TypeReference token that carries ConfirmSuplementMotorUseCase as a runtime-readable type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementMotorUseCase
import org.kodein.di.TypeReference

class FragmentModule115Instance3 : TypeReference<ConfirmSuplementMotorUseCase>()
