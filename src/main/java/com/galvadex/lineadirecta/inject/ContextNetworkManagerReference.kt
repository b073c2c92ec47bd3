package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.manager.ContextNetworkManager

import org.kodein.di.TypeReference

/** Custom reference used when injecting ContextNetworkManager implementations.  */
class ContextNetworkManagerReference : TypeReference<ContextNetworkManager>()
