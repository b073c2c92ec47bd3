/*
 * Named type token that captures DocumentManager for Kodein lookups despite generic erasure.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.DocumentManager
import org.kodein.di.TypeReference

class DocumentManagerTypeReference : TypeReference<DocumentManager>()
