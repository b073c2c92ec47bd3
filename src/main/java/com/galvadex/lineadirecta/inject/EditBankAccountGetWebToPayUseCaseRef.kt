/*
 * Names GetWebToPayUseCase as a TypeReference for the lookup in EditBankAccountViewModelFactory.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetWebToPayUseCase
import org.kodein.di.TypeReference

class EditBankAccountGetWebToPayUseCaseRef : TypeReference<GetWebToPayUseCase>() {

}
