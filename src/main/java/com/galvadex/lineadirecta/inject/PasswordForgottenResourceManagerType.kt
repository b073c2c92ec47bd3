/*
 * Keeps ResourceManager as a runtime type for PasswordForgottenViewModelBinding's Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager

import org.kodein.di.TypeReference

class PasswordForgottenResourceManagerType : TypeReference<ResourceManager>()
