/*
 * Captures the ClientManager type for resolution in CoverageContractResumeViewModelBinding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ClientManager
import org.kodein.di.TypeReference

internal class CoverageContractResumeClientManagerType : TypeReference<ClientManager>()
