/*
 * Type token that lets Kodein resolve the AnalyticErrorManager binding by type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.AnalyticErrorManager
import org.kodein.di.TypeReference

internal class PoliceDetailAnalyticErrorManagerType : TypeReference<AnalyticErrorManager>()
