/*
 * A three-state mark for a poll answer: unchanged, yes or no.
 */
package com.galvadex.lineadirecta.domain.model

enum class PollMark {
    NO_CHANGED,
    YES,
    NO;
}
