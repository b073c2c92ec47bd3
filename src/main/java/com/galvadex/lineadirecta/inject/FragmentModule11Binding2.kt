/*
 * Subclass of TypeReference that gives Kodein LogoutUseCase as a runtime type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogoutUseCase

import org.kodein.di.TypeReference

class FragmentModule11Binding2 : TypeReference<LogoutUseCase>()
