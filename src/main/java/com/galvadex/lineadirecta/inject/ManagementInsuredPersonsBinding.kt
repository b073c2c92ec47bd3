/*
 * Builds a ManagementInsuredPersonsViewModel for a Kodein no-argument binding by resolving its
 * single dependency, the untagged LogAnalyticsEventUseCase binding, from the direct container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.management.persons.ManagementInsuredPersonsViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

// Provider that builds the insured persons view model from the Kodein container
object ManagementInsuredPersonsBinding : (NoArgBindingKodein<Any>) -> ManagementInsuredPersonsViewModel {
    override fun invoke(noArgBindingKodein: NoArgBindingKodein<Any>): ManagementInsuredPersonsViewModel {
        val kodein = noArgBindingKodein.dkodein
        // A new view model is created on each invocation, and the lookup fails at once if no
        // matching binding exists.
        return ManagementInsuredPersonsViewModel(
                kodein.Instance(tag = null, type = TT(ManagementInsuredPersonsLogAnalyticsEventUseCaseType()))
        )
    }
}
