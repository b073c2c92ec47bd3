/*
 * Captures GetLastSessionUseCase for Kodein, the same type that FragmentModule11Binding3 captures.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetLastSessionUseCase

import org.kodein.di.TypeReference

class FragmentModule11Binding5 : TypeReference<GetLastSessionUseCase>()
