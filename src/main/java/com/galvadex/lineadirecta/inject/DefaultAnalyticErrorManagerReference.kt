/*
 * Type token through which Kodein binds and resolves DefaultAnalyticErrorManager by its type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.manager.DefaultAnalyticErrorManager

import org.kodein.di.TypeReference

class DefaultAnalyticErrorManagerReference : TypeReference<DefaultAnalyticErrorManager>()
