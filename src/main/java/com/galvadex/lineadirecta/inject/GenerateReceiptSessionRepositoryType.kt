/*
 * Captures the generic type SessionRepository so that GenerateReceiptUseCaseProvider can build a
 * type token for the session repository.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.SessionRepository

import org.kodein.di.TypeReference

internal class GenerateReceiptSessionRepositoryType : TypeReference<SessionRepository>()
