/*
 * Captures the AnalyticErrorManager type as a token for Kodein lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.AnalyticErrorManager
import org.kodein.di.TypeReference

class AnalyticErrorManagerTypeReference: TypeReference<AnalyticErrorManager>()
