/*
 * Carries GetInsuranceManagementMotorUseCase as a TypeReference so its type reaches the DKodein
 * lookup in EditBankAccountViewModelFactory.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementMotorUseCase
import org.kodein.di.TypeReference

class EditBankAccountGetInsuranceManagementMotorUseCaseRef : TypeReference<GetInsuranceManagementMotorUseCase>() {

}
