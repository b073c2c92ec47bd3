/*
 * Captures ConfirmSuplementMotorUseCase in a TypeReference subclass that
 * EditBankAccountViewModelFactory uses as its lookup type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementMotorUseCase
import org.kodein.di.TypeReference

class EditBankAccountConfirmSuplementMotorUseCaseRef : TypeReference<ConfirmSuplementMotorUseCase>() {

}
