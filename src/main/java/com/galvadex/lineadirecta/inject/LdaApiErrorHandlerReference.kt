package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.net.LdaApiErrorHandler

import org.kodein.di.TypeReference

/** Custom reference used when injecting LdaApiErrorHandler implementations.  */
class LdaApiErrorHandlerReference : TypeReference<LdaApiErrorHandler>()
