/*
 * Creates a GetIpUseCase by resolving a NetworkManager from the container and handing it to the
 * constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.NetworkManager
import com.galvadex.lineadirecta.domain.usecase.GetIpUseCase
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

object GetIpUseCaseBinding : (NoArgBindingKodein<*>) -> GetIpUseCase {
    override fun invoke(receiver: NoArgBindingKodein<*>): GetIpUseCase {
        // An anonymous TypeReference subclass keeps NetworkManager's type at runtime, which named
        // reference classes do elsewhere.
        val networkManager = receiver.dkodein.Instance(TT(object : TypeReference<NetworkManager>() {}), null)
        return GetIpUseCase(networkManager)
    }
}
