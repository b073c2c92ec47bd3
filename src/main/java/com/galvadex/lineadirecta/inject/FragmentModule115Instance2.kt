/*
 * Named TypeReference token that carries GetClientDataMyPersonalDataUseCase as a runtime-readable
 * type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import org.kodein.di.TypeReference

class FragmentModule115Instance2 : TypeReference<GetClientDataMyPersonalDataUseCase>()
