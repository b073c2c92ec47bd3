package com.galvadex.lineadirecta.inject

import org.kodein.di.TypeReference

/**
 * Keeps String readable at run time for lookup by type.
 */
internal class RememberedLoginProviderStringRef : TypeReference<String>()
