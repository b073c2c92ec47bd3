/*
 * Subclass of TypeReference that gives Kodein GetWelcomeMessageUseCase as a runtime type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetWelcomeMessageUseCase

import org.kodein.di.TypeReference

class FragmentModule11Binding4 : TypeReference<GetWelcomeMessageUseCase>()
