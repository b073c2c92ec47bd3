package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.AnalyticErrorManager
import org.kodein.di.TypeReference

/**
 * Keeps AnalyticErrorManager readable at run time for lookup by type.
 */
internal class RememberedLoginProviderAnalyticErrorManagerRef : TypeReference<AnalyticErrorManager>()
