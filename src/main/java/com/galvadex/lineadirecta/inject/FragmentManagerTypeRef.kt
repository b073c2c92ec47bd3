package com.galvadex.lineadirecta.inject

import androidx.fragment.app.FragmentManager

import org.kodein.di.TypeReference

// Type token used to resolve the FragmentManager binding
class FragmentManagerTypeRef : TypeReference<FragmentManager>()
