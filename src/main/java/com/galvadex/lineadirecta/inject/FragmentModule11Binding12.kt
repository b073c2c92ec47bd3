/*
 * Subclass of TypeReference that gives Kodein DeepLinkManager as a runtime type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.DeepLinkManager

import org.kodein.di.TypeReference

class FragmentModule11Binding12 : TypeReference<DeepLinkManager>()
