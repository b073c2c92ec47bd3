/*
 * Named TypeReference token that carries ConfirmSuplementGenericUseCase as a runtime-readable
 * type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementGenericUseCase
import org.kodein.di.TypeReference

class FragmentModule115Instance5 : TypeReference<ConfirmSuplementGenericUseCase>()
