/*
 * Subclassing TypeReference keeps PictureManager's type at runtime for a Kodein lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.manager.PictureManager

import org.kodein.di.TypeReference

class VerificationPhotoConfirmPictureManagerTypeReference: TypeReference<PictureManager>()
