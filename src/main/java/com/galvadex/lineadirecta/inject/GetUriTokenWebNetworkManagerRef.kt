/*
 * Type reference used to resolve the NetworkManager for the web token URI.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.NetworkManager
import org.kodein.di.TypeReference

class GetUriTokenWebNetworkManagerRef : TypeReference<NetworkManager>()
