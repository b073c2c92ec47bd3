/*
 * Supplies the app's fixed version code and name, plus the compile type taken from the build
 * flavor, through the VersionManager interface.
 */
package com.galvadex.lineadirecta.data.manager

import com.galvadex.lineadirecta.data.BuildConfig
import com.galvadex.lineadirecta.domain.manager.VersionManager
import com.galvadex.lineadirecta.domain.model.EnvironmentCompileType
import com.galvadex.lineadirecta.domain.model.VersionModel

class AppVersionManager : VersionManager {

    private val appVersion: VersionModel by lazy { VersionModel(code = 948, name = "5.2.0") }

    /**
     * Each call builds a new VersionModel from the lazy value's fields.
     */
    override fun getVersion(): VersionModel = VersionModel(code = appVersion.code, name = appVersion.name)

    override fun getCompileType(): EnvironmentCompileType {
        return BuildConfig.FLAVOR_TYPE
    }

}
