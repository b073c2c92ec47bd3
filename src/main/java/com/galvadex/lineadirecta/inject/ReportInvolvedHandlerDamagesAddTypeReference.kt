/*
 * Captures the HandlerDamagesAdd type so Kodein can resolve it after erasure.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.handlers.HandlerDamagesAdd
import org.kodein.di.TypeReference

class ReportInvolvedHandlerDamagesAddTypeReference : TypeReference<HandlerDamagesAdd>()
