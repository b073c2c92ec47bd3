/*
 * Type key that HomeViewModelFactory uses to look up AnalyticErrorManager.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.AnalyticErrorManager

import org.kodein.di.TypeReference

class HomeAnalyticErrorManagerReference : TypeReference<AnalyticErrorManager>()
