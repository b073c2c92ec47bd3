/*
 * Captures Application as a Kodein TypeReference subclass, usable as a binding or lookup key.
 */
package com.galvadex.lineadirecta.ui.home

import android.app.Application

import org.kodein.di.TypeReference

class ApplicationTypeRef : TypeReference<Application>()
