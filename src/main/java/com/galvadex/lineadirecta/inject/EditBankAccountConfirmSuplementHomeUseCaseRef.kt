/*
 * Captures ConfirmSuplementHomeUseCase as a TypeReference, giving EditBankAccountViewModelFactory
 * a typed key to resolve it.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementHomeUseCase
import org.kodein.di.TypeReference

class EditBankAccountConfirmSuplementHomeUseCaseRef : TypeReference<ConfirmSuplementHomeUseCase>() {

}
