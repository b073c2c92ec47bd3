/*
 * Type token for ResourceManager used by the personal-summary factory.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager

import org.kodein.di.TypeReference

class ClientDataEditPersonalSummaryResourceManagerRef : TypeReference<ResourceManager>()
