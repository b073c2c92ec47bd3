package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.exception.ErrorHandler
import org.kodein.di.TypeReference

/**
 * Keeps ErrorHandler readable at run time for lookup by type.
 */
internal class RememberedLoginProviderErrorHandlerRef : TypeReference<ErrorHandler>()
