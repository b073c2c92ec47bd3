package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.AcceptSumaConditionsUseCase

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * [AcceptSumaConditionsUseCaseFactory] is the class whose function is the creation of the instances of the class [AcceptSumaConditionsUseCase]
 */
object AcceptSumaConditionsUseCaseFactory : (NoArgBindingKodein<*>) -> AcceptSumaConditionsUseCase {

    /**
     * Takes NoArgBindingKodein rather than the simple variant, so this factory only fits bindings
     * that supply that receiver type.
     */
    override fun invoke(receiver: NoArgBindingKodein<*>): AcceptSumaConditionsUseCase {
        // Null selects the untagged binding.
        val repository: LdaRepository = receiver.dkodein.Instance(TT(object : TypeReference<LdaRepository>() {}), null)
        return AcceptSumaConditionsUseCase(repository)
    }
}
