package com.galvadex.lineadirecta.inject

import androidx.fragment.app.FragmentManager
import org.kodein.di.TypeReference

/**
 * Reference of [FragmentManager] to provide [PhotoVerificationErrorDialogProviderFactory]
 */
class PhotoVerificationErrorFragmentManagerRef : TypeReference<FragmentManager>()
