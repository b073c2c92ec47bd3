/*
 * Captures ResourceManager as a runtime type for that view model's lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import org.kodein.di.TypeReference

class MyRenovationCapitalCoveragesMotorViewModelResourceManagerTypeRef :
        TypeReference<ResourceManager>()
