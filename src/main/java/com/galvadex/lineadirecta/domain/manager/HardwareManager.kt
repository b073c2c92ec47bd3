/*
 * Checks whether GPS is enabled and shows one of two GPS dialogs, each with optional accept and
 * fail listeners that return an Int.
 */
package com.galvadex.lineadirecta.domain.manager

interface HardwareManager {

    fun checkGPSEnabled(): Boolean

    fun showGPSEnabledDialog(acceptListener: (() -> Int)? = null,
                             failListener: (() -> Int)? = null)

    fun showGPSEnabledHuaweiDialog(acceptListener: (() -> Int)? = null,
                                   failListener: (() -> Int)? = null)
}
