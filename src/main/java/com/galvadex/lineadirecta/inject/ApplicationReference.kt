package com.galvadex.lineadirecta.inject

import android.app.Application

import org.kodein.di.TypeReference

/** Application dependency type */
class ApplicationReference : TypeReference<Application>()
