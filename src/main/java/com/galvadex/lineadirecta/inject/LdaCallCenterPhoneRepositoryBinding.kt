/*
 * Builds an LdaCallCenterPhoneRepository from a ResourceManager and a PhoneListManager, both
 * resolved from Kodein, and takes a NoArgSimpleBindingKodein context where the use case factories
 * take NoArgBindingKodein.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.repository.LdaCallCenterPhoneRepository
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

@Suppress("ClassName", "unchecked_cast", "USELESS_CAST")
internal object LdaCallCenterPhoneRepositoryBinding : (NoArgSimpleBindingKodein<out Any>) -> LdaCallCenterPhoneRepository {
    override fun invoke(binding: NoArgSimpleBindingKodein<out Any>): LdaCallCenterPhoneRepository {
        // The ResourceManager lookup comes first because it is the first constructor argument and
        // performs the DKodeinAware cast that the PhoneListManager lookup relies on through smart
        // casting.
        return LdaCallCenterPhoneRepository((binding as DKodeinAware).dkodein.Instance(TT(LdaCallCenterPhoneRepositoryResourceManagerTypeRef()), null) as ResourceManager, binding.dkodein.Instance(TT(LdaCallCenterPhoneRepositoryPhoneListManagerTypeRef()), null) as PhoneListManager)
    }
}
