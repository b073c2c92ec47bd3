/*
 * Named TypeReference token that carries ConfirmSuplementHomeUseCase as a runtime-readable type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementHomeUseCase
import org.kodein.di.TypeReference

class FragmentModule115Instance4 : TypeReference<ConfirmSuplementHomeUseCase>()
