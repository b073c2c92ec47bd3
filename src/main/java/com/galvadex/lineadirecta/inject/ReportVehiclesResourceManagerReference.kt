/*
 * Type token for ResourceManager, used by the ReportVehicles view model factory.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import org.kodein.di.TypeReference

class ReportVehiclesResourceManagerReference : TypeReference<ResourceManager>()
