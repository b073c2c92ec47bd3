package com.galvadex.lineadirecta

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

// Phone
const val PHONE_SCHEME = "tel:" // call phone number
// Youtube
const val URL_YOUTUBE_APP = "vnd.youtube:" // open youtube app
const val URL_YOUTUBE_BROWSER = "http://www.youtube.com/watch?v=" // open youtube browser
// Mime type
const val IMAGE_MIME_TYPE = "image/jpeg"

/**
 * Start the YouTube Intent for the passed [urlID].
 * If the device does not have the YouTube App installed, the url will be
 * opened inside the device's default web browser.
 */
fun Activity.toYoutube(urlID: String) = try {
    // Any failure here, not only a missing YouTube app, falls back to the browser URL with the
    // same id.
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(URL_YOUTUBE_APP + urlID)))
} catch (ex: Throwable) {
    toWebBrowser(URL_YOUTUBE_BROWSER + urlID)
}

/**
 * Start the default web browser with the passed [url]
 * If the device does not have any web browser installed, an error toast is shown.
 */
fun Activity.toWebBrowser(url: String) = try {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
} catch (ex: ActivityNotFoundException) {
    // Only a missing handler is caught; other start failures still propagate.
    showToast(R.string.error_not_activity_found_web)
}

/**
 * Open Android default share intent.
 */
fun Activity.shareIntent(qrUri: Uri) {
    val share = Intent()
    share.action = Intent.ACTION_SEND
    share.putExtra(Intent.EXTRA_STREAM, qrUri)
    share.type = IMAGE_MIME_TYPE
    // A chooser with no title is shown, so the user picks the target every time.
    startActivity(Intent.createChooser(share, null))
}

/**
 * Start a call intent with the specified [phoneNumber].
 */
fun Activity.toDialCall(phoneNumber: String) =
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(PHONE_SCHEME + phoneNumber)))
