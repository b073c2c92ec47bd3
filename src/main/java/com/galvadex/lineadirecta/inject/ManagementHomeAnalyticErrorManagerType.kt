/*
 * Captures AnalyticErrorManager as a Kodein type reference for resolving that dependency.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.AnalyticErrorManager
import org.kodein.di.TypeReference

class ManagementHomeAnalyticErrorManagerType : TypeReference<AnalyticErrorManager>()
