/*
 * Turns error monitoring on or off with a single boolean.
 */
package com.galvadex.lineadirecta.domain.manager

interface ErrorManager {
    fun allowMonitoring(allowMonitoring: Boolean)
}
