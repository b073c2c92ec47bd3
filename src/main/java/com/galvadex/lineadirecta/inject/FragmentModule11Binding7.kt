/*
 * Subclass of TypeReference that gives Kodein ResourceManager as a runtime type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager

import org.kodein.di.TypeReference

class FragmentModule11Binding7 : TypeReference<ResourceManager>()
