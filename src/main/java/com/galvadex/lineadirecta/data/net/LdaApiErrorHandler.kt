/*
 * Turns server error signals into domain exceptions. getException maps a numeric status code to an
 * exception whose title and description come from ResourceManager. getVerificationLoginException
 * maps a two-digit string code from the verification login to a verification exception with a
 * fixed numeric code and English message. For unknown codes it returns null. The two methods share
 * no state, and only getException reads resourceManager.
 */
package com.galvadex.lineadirecta.data.net

import com.galvadex.lineadirecta.domain.exception.BadRequestException
import com.galvadex.lineadirecta.domain.exception.ErrorHandler
import com.galvadex.lineadirecta.domain.exception.ForgetPasswordException
import com.galvadex.lineadirecta.domain.exception.InternalServerException
import com.galvadex.lineadirecta.domain.exception.InvalidCredentialsException
import com.galvadex.lineadirecta.domain.exception.MaxLoginTriesException
import com.galvadex.lineadirecta.domain.exception.NotFoundException
import com.galvadex.lineadirecta.domain.exception.NotPolicesException
import com.galvadex.lineadirecta.domain.exception.UserProblemException
import com.galvadex.lineadirecta.domain.exception.verification.InvalidPlateVerificationException
import com.galvadex.lineadirecta.domain.exception.verification.InvalidUserVerificationException
import com.galvadex.lineadirecta.domain.exception.verification.ManagementInsuranceVerificationException
import com.galvadex.lineadirecta.domain.exception.verification.NoPendingVerificationException
import com.galvadex.lineadirecta.domain.manager.ResourceManager

class LdaApiErrorHandler(val resourceManager: ResourceManager) : ErrorHandler {

    /**
     * The try covers the case where fetching a text or building an exception throws. The fallback
     * then builds InternalServerException from named title and description only, so the original
     * code is not passed on. The fallback calls resourceManager again, so a second failure there
     * is not caught.
     */
    override fun getException(code: Int): Throwable {
        return try {
            // Any code not listed, for example 500 or 0, goes to the else branch.
            when (code) {
                401 -> {
                    InvalidCredentialsException(
                        title = resourceManager.getErrorTitleLda(),
                        description = resourceManager.getErrorDescriptionUnauthorized()
                    )
                }
                // Both 404 and 400 reuse the internal-server description, so only the exception
                // type tells them apart.
                404 -> {
                    NotFoundException(
                        title = resourceManager.getErrorTitleLda(),
                        description = resourceManager.getErrorDescriptionInternalServer()
                    )
                }
                400 -> {
                    BadRequestException(
                        title = resourceManager.getErrorTitleLda(),
                        description = resourceManager.getErrorDescriptionInternalServer()
                    )
                }

                402 -> {
                    NotPolicesException(
                        title = resourceManager.getErrorTitleLda(),
                        description = resourceManager.getErrorDescriptionNotAccess()
                    )
                }

                403 -> {
                    UserProblemException(
                        title = resourceManager.getErrorTitleLda(),
                        description = resourceManager.getErrorDescriptionUserProblem()
                    )
                }

                // 420 is the only branch that uses the blocked title instead of the generic one.
                420 -> {
                    MaxLoginTriesException(
                        title = resourceManager.getErrorBlockedTitleLda(),
                        description = resourceManager.getErrorDescriptionMaxTries()
                    )
                }

                // 1001 is not an HTTP status; it gets its own forget-credentials title and
                // description.
                1001 -> {
                    ForgetPasswordException(
                        title = resourceManager.getErrorForgetCredentialsTitleLda(),
                        description = resourceManager.getErrorDescriptionForgetPassword()
                    )
                }

                else -> {
                    // The else branch passes the incoming code through, so 500 yields
                    // InternalServerException(500, title, description) and callers can still see
                    // the status.
                    InternalServerException(
                        code,
                        resourceManager.getErrorTitleLda(),
                        resourceManager.getErrorDescriptionInternalServer()
                    )
                }
            }
        } catch (e: Exception) {
            InternalServerException(
                title = resourceManager.getErrorTitleLda(),
                description = resourceManager.getErrorDescriptionInternalServer()
            )
        }
    }

    /**
     * The match is on the exact string, so "1" does not match "01". The numeric codes do not
     * follow the string order: "01" gives 2009 while "06" gives 2000. Callers must handle the null
     * result for any code not listed, such as "10".
     */
    override fun getVerificationLoginException(code: String): Throwable? {
        return when (code) {
            "01" -> {
                // Codes "01" to "09" all produce InvalidUserVerificationException and differ only
                // in numeric code and message.
                InvalidUserVerificationException(
                    2009,
                    "This person has not been register"
                )
            }
            "02" -> {
                InvalidUserVerificationException(
                    2010,
                    "This account has been blocked"
                )
            }
            "03" -> {
                InvalidUserVerificationException(
                    2011,
                    "This user password doesn't match"
                )
            }
            "04" -> {
                InvalidUserVerificationException(
                    2012,
                    "Max user login tries reached"
                )
            }
            "05" -> {
                InvalidUserVerificationException(
                    2008,
                    "This user is duplicated"
                )
            }
            "06" -> {
                InvalidUserVerificationException(
                    2000,
                    "The credentials doesn't match with any valid user"
                )
            }
            "07" -> {
                InvalidUserVerificationException(
                    2001,
                    "This document owns to overwritten version"
                )
            }
            "08" -> {
                InvalidUserVerificationException(
                    2002,
                    "This user has a block data signal but is not VIP"
                )
            }
            "09" -> {
                InvalidUserVerificationException(
                    2003,
                    "This user is underage"
                )
            }
            "11" -> {
                // "11" and "12" are the plate-related codes and produce
                // InvalidPlateVerificationException.
                InvalidPlateVerificationException(
                    2004,
                    "The plate number doesn't match with any valid plate"
                )
            }
            "12" -> {
                InvalidPlateVerificationException(
                    2005,
                    "The plate format doesn't match with any valid plate"
                )
            }
            "13" -> {
                // "13" is the only code that produces ManagementInsuranceVerificationException.
                ManagementInsuranceVerificationException(
                    2006,
                    "A part is currently in management"
                )
            }
            "14" -> {
                // "14" maps to NoPendingVerificationException with code 2007.
                NoPendingVerificationException(
                    2007,
                    "The are no pending verifications"
                )
            }
            else -> null
        }
    }
}
