/*
 * Opens the device's email app through an ACTION_SENDTO intent with a mailto: Uri.
 * isEmailClientPresent asks the package manager whether any activity resolves the same intent
 * built without fields. launchEmailIntent then starts it with the given address, subject and text.
 */
package com.galvadex.lineadirecta.data.manager

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.galvadex.lineadirecta.domain.manager.EmailManager

class ContextEmailManager(private val context: Context) : EmailManager {
    override fun isEmailClientPresent(): Boolean =
        context.packageManager.queryIntentActivities(EmailIntent(null, null, null), NO_FLAG).isNotEmpty()

    override fun launchEmailIntent(address: String, subject: String, text: String?) {
        context.startActivity(EmailIntent(address, subject, text))
    }

    inner class EmailIntent(address: String?, subject: String?, text: String?) :
        Intent(Intent.ACTION_SENDTO) {

        init {
            // NEW_TASK is needed because the intent may be started from a Context that is not an
            // Activity.
            super.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            super.setData(Uri.parse(EMAIL_DATA))
            // Extras are added only for non-null values; EXTRA_EMAIL takes a String array, so the
            // single address is wrapped in one.
            address?.run {
                super.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            }
            subject?.run {
                super.putExtra(Intent.EXTRA_SUBJECT, subject)
            }
            text?.run {
                super.putExtra(Intent.EXTRA_TEXT, text)
            }
        }
    }

}
