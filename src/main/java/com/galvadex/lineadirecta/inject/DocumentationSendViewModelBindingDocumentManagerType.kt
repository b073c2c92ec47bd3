/*
 * A type token that preserves DocumentManager so TT can build its key.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.DocumentManager

import org.kodein.di.TypeReference

internal class DocumentationSendViewModelBindingDocumentManagerType : TypeReference<DocumentManager>()
