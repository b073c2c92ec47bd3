package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.AnalyticErrorManager

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [AnalyticErrorManager]
 */
class AnalyticErrorManagerTypeReference : TypeReference<AnalyticErrorManager>()
