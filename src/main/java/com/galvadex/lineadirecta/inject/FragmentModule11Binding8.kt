/*
 * Subclass of TypeReference that gives Kodein GetUpdateInformationUseCase as a runtime type lookup
 * key.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetUpdateInformationUseCase

import org.kodein.di.TypeReference

class FragmentModule11Binding8 : TypeReference<GetUpdateInformationUseCase>()
