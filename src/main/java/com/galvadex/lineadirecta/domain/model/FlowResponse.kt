package com.galvadex.lineadirecta.domain.model

/**
 * One emission of a use case flow: either the data it produced or a failure with its error code.
 * Exception is a Throwable, so it can be handed on as the error it describes.
 */
sealed interface FlowResponse<out T> {
    data class Success<out T>(val data: T?) : FlowResponse<T>

    class Exception(val code: Int, message: String? = null, cause: Throwable? = null) :
        Throwable(message, cause), FlowResponse<Nothing>
}
