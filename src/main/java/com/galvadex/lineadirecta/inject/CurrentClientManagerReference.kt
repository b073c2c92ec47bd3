package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.manager.CurrentClientManager

import org.kodein.di.TypeReference

/** Custom reference used when injecting CurrentClientManager implementations. */
class CurrentClientManagerReference : TypeReference<CurrentClientManager>()
