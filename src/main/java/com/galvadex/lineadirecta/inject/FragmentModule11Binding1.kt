/*
 * Subclass of TypeReference that gives Kodein IsSessionSavedUseCase as a runtime type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.IsSessionSavedUseCase

import org.kodein.di.TypeReference

class FragmentModule11Binding1 : TypeReference<IsSessionSavedUseCase>()
