/*
 * Keeps ResourceManager as a runtime type for ReportManagementDetailViewModelBinding's Kodein
 * lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager

import org.kodein.di.TypeReference

class ReportManagementDetailResourceManagerType : TypeReference<ResourceManager>()
