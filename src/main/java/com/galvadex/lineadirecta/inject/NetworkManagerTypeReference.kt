/*
 * Records NetworkManager as the type argument of a TypeReference subclass, so Kodein can read that
 * type from its superclass.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.NetworkManager
import org.kodein.di.TypeReference

internal class NetworkManagerTypeReference : TypeReference<NetworkManager>()
