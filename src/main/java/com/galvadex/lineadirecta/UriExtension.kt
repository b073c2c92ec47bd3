/*
 * Returns a Uri containing "content" unchanged; otherwise rebuilds it as a file Uri from the path
 * of the replaceWithSpace string.
 */
package com.galvadex.lineadirecta

import android.net.Uri

import androidx.core.net.toUri

import com.galvadex.lineadirecta.domain.replaceWithSpace

import java.io.File
import java.net.URI

const val URI_CONTENT_PROVIDER_PREFIX = "content"

fun Uri.getSafeUri(): Uri =
	if (this.toString().contains(URI_CONTENT_PROVIDER_PREFIX))
		this
	else
		Uri.fromFile(File(URI.create(this.toString().replaceWithSpace().toUri().toString()).path))
