/*
 * Status of an input field: OK, ERROR or the neutral DEFAULT.
 */
package com.galvadex.lineadirecta.state

enum class InputState {
    OK,
    ERROR,
    DEFAULT
}
