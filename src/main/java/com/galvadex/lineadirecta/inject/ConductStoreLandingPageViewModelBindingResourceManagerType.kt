/*
 * Preserves ResourceManager as a runtime type so TT can resolve its binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager

import org.kodein.di.TypeReference

internal class ConductStoreLandingPageViewModelBindingResourceManagerType : TypeReference<ResourceManager>()
