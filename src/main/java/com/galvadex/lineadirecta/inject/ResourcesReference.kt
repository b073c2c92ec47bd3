/*
 * Type token for resolving Android Resources from Kodein by type.
 */
package com.galvadex.lineadirecta.inject

import android.content.res.Resources

import org.kodein.di.TypeReference

class ResourcesReference : TypeReference<Resources>()
