package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import org.kodein.di.TypeReference

/**
 * Keeps GetInsuranceManagementHomeUseCase readable at run time for lookup by type.
 */
internal class ConfirmChangesRequestGetInsuranceManagementHomeType : TypeReference<GetInsuranceManagementHomeUseCase>()
