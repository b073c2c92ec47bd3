package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.manager.ErrorManager

import org.kodein.di.TypeReference

/** Custom reference used when injecting [ErrorManager] implementations. */
class ErrorManagerReference : TypeReference<ErrorManager>()
