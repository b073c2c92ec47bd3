/*
 * Launches a phone intent for the given phone number string.
 */
package com.galvadex.lineadirecta.domain.manager

interface PhoneManager {
    fun launchPhoneIntent(phoneNumber: String)
}
