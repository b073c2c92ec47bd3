/*
 * Opens the phone dialer with a number filled in: launchPhoneIntent builds a PhoneIntent, an
 * ACTION_DIAL intent whose data is the number formatted into a tel URI, and starts it from the
 * stored context.
 */
package com.galvadex.lineadirecta.data.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.galvadex.lineadirecta.domain.manager.PhoneManager

class ContextPhoneManager(val context: Context) : PhoneManager {

    override fun launchPhoneIntent(phoneNumber: String) {
        context.startActivity(PhoneIntent(phoneNumber))
    }

    inner class PhoneIntent(phoneNumber: String) :
        Intent(Intent.ACTION_DIAL) {

        init {
            val number = String.format(PHONE_DATA, phoneNumber)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the stored context is not
            // an activity.
            this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            this.data = Uri.parse(number)
        }
    }
}
