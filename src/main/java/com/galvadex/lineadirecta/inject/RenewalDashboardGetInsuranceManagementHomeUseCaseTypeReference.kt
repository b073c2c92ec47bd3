/*
 * Lets Kodein read GetInsuranceManagementHomeUseCase from this subclass's generic supertype
 * despite type erasure.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetInsuranceManagementHomeUseCase
import org.kodein.di.TypeReference

class RenewalDashboardGetInsuranceManagementHomeUseCaseTypeReference : TypeReference<GetInsuranceManagementHomeUseCase>()
