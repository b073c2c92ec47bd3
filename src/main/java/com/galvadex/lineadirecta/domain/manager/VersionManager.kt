package com.galvadex.lineadirecta.domain.manager

import com.galvadex.lineadirecta.domain.model.EnvironmentCompileType
import com.galvadex.lineadirecta.domain.model.VersionModel

/**
 * Interface for accessing aplication versioning information.
 */

interface VersionManager {

    /**
     * Get aplication version data model.
     */

    fun getVersion(): VersionModel

    /**
     * Get compile environment.
     */

    fun getCompileType(): EnvironmentCompileType

}
