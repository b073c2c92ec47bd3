/*
 * Named TypeReference token that keeps SendDocumentationUseCase readable at runtime.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.SendDocumentationUseCase
import org.kodein.di.TypeReference

class FragmentModule115Instance7 : TypeReference<SendDocumentationUseCase>()
