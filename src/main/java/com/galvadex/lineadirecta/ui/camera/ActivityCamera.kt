package com.galvadex.lineadirecta.ui.camera

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore

/**
 * Takes one photo with the device camera app into the file given under the "Uri" extra (the
 * class's simple name, as ContextPictureManager puts it) and returns RESULT_OK once written.
 * Without a target or a camera app it returns RESULT_CANCELED.
 */
class ActivityCamera : Activity() {

    companion object {
        private const val CAPTURE_CODE = 1
        private const val KEY_LAUNCHED = "camera_launched"
    }

    private var launched = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launched = savedInstanceState?.getBoolean(KEY_LAUNCHED) ?: false
        if (launched) return

        val target: Uri? = intent.getParcelableExtra(Uri::class.simpleName)
        if (target == null) {
            finishWith(RESULT_CANCELED)
            return
        }
        val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, target)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            startActivityForResult(capture, CAPTURE_CODE)
            launched = true
        } catch (e: ActivityNotFoundException) {
            finishWith(RESULT_CANCELED)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_LAUNCHED, launched)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAPTURE_CODE) {
            finishWith(if (resultCode == RESULT_OK) RESULT_OK else RESULT_CANCELED)
        }
    }

    private fun finishWith(resultCode: Int) {
        setResult(resultCode)
        finish()
    }
}
