/*
 * Subclass of TypeReference that gives Kodein DeleteTokenSessionUseCase as a runtime type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.DeleteTokenSessionUseCase

import org.kodein.di.TypeReference

class FragmentModule11Binding6 : TypeReference<DeleteTokenSessionUseCase>()
