/*
 * Names UpdateMotorUseCase as a TypeReference for EditBankAccountViewModelFactory to resolve.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.UpdateMotorUseCase
import org.kodein.di.TypeReference

class EditBankAccountUpdateMotorUseCaseRef : TypeReference<UpdateMotorUseCase>() {

}
