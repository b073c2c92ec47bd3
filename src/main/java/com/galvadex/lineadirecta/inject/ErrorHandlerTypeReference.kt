package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.exception.ErrorHandler

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [ErrorHandler]
 */
class ErrorHandlerTypeReference : TypeReference<ErrorHandler>()
