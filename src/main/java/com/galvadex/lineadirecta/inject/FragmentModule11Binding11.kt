/*
 * Subclass of TypeReference that gives Kodein GetLoginStateUseCase as a runtime type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetLoginStateUseCase

import org.kodein.di.TypeReference

class FragmentModule11Binding11 : TypeReference<GetLoginStateUseCase>()
