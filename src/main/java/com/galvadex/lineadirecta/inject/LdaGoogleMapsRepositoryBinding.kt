/*
 * Creates an LdaGoogleMapsRepository from the untagged Application instance held by the invoking
 * Kodein container. A missing Application binding makes this creation fail.
 */
package com.galvadex.lineadirecta.inject

import android.app.Application
import com.galvadex.lineadirecta.data.repository.LdaGoogleMapsRepository
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object LdaGoogleMapsRepositoryBinding : (NoArgSimpleBindingKodein<*>) -> LdaGoogleMapsRepository {
    override fun invoke(ctx: NoArgSimpleBindingKodein<*>): LdaGoogleMapsRepository {
        val application: Application = ctx.dkodein.Instance(TT(LdaGoogleMapsRepositoryApplicationTypeRef()), null)
        return LdaGoogleMapsRepository(application)
    }
}
