/*
 * Captures ClientManager as a Kodein type reference for resolving that dependency.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ClientManager
import org.kodein.di.TypeReference

class ManagementHomeClientManagerType : TypeReference<ClientManager>()
