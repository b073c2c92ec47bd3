package com.galvadex.lineadirecta.inject

import androidx.fragment.app.FragmentManager
import org.kodein.di.TypeReference

/**
 * Reference of fragment manager to provide [PhoneDialogEditPersonalProviderFactory]
 */
class PhoneDialogEditPersonalFragmentManagerRef : TypeReference<FragmentManager>()
