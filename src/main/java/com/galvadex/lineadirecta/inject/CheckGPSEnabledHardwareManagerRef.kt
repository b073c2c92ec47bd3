/*
 * Type reference that lets the GPS check resolve a HardwareManager.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.HardwareManager
import org.kodein.di.TypeReference

class CheckGPSEnabledHardwareManagerRef : TypeReference<HardwareManager>()
