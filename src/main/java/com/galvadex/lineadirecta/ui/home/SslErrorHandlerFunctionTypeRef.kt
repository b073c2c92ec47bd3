/*
 * Captures the function type (SslErrorHandler) -> Unit as a Kodein TypeReference, keeping its
 * generic arguments as a lookup key.
 */
package com.galvadex.lineadirecta.ui.home

import android.webkit.SslErrorHandler

import org.kodein.di.TypeReference

class SslErrorHandlerFunctionTypeRef : TypeReference<(SslErrorHandler) -> Unit>()
