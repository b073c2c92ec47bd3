/*
 * Launches an email intent with an optional body and checks for an email client.
 */
package com.galvadex.lineadirecta.domain.manager

interface EmailManager {
    fun launchEmailIntent(address: String, subject: String, text: String?)
    fun isEmailClientPresent(): Boolean
}
