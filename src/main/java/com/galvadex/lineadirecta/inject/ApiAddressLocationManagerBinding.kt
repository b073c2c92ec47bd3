/*
 * Builds an ApiAddressLocationManager for Kodein. When the container invokes this function object,
 * it fetches the untagged MapsRepository and LdaRepository bindings from that container and passes
 * both to the constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.manager.ApiAddressLocationManager
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.MapsRepository
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ApiAddressLocationManagerBinding : (NoArgSimpleBindingKodein<*>) -> ApiAddressLocationManager {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): ApiAddressLocationManager {
        val mapsRepository: MapsRepository =
            ctx.dkodein.Instance(TT(ApiAddressLocationManagerMapsRepositoryTypeRef()), null)
        val ldaRepository: LdaRepository =
            ctx.dkodein.Instance(TT(ApiAddressLocationManagerLdaRepositoryTypeRef()), null)
        // MapsRepository goes first and LdaRepository second, matching the constructor's parameter
        // order.
        return ApiAddressLocationManager(mapsRepository, ldaRepository)
    }
}
