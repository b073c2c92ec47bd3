/*
 * Named TypeReference token that keeps ResourceManager's generic type readable at runtime.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import org.kodein.di.TypeReference

class FragmentModule115Instance1 : TypeReference<ResourceManager>()
