/*
 * Returns the device IP string reported by NetworkManager; it takes no input and needs no session.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.manager.NetworkManager

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetIpUseCase(
    private val networkManager: NetworkManager
) : EmaUseCase<Unit, String>() {

    override suspend fun useCaseFunction(input: Unit): String = networkManager.getDeviceIp()
}
