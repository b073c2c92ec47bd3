package com.galvadex.lineadirecta.inject

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Entry point for image loading. A request started from a fragment or a view follows that
 * fragment's or view's lifecycle; one started from a context follows the application's.
 */
object GlideApp {

    fun with(context: Context): RequestManager = Glide.with(context)

    fun with(fragment: Fragment): RequestManager = Glide.with(fragment)

    fun with(view: View): RequestManager = Glide.with(view)
}
