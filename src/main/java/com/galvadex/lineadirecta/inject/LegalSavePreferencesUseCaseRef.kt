/*
 * Names SavePreferencesUseCase as a TypeReference, which LegalViewModelFactory resolves through
 * TT.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.SavePreferencesUseCase
import org.kodein.di.TypeReference

class LegalSavePreferencesUseCaseRef : TypeReference<SavePreferencesUseCase>() {

}
