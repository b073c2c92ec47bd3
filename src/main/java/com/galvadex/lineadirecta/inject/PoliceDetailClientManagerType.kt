/*
 * Type token that lets Kodein resolve the ClientManager binding by type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ClientManager
import org.kodein.di.TypeReference

internal class PoliceDetailClientManagerType : TypeReference<ClientManager>()
