/*
 * Keeps HandlerStates as a runtime type for ReportManagementDetailViewModelBinding's Kodein
 * lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.handlers.HandlerStates

import org.kodein.di.TypeReference

class ReportManagementDetailHandlerStatesType : TypeReference<HandlerStates>()
