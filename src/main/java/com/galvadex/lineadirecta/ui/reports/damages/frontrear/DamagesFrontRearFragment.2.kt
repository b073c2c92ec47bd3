package com.galvadex.lineadirecta.ui.reports.damages.frontrear

private const val ITEM_POS_ZERO = 0
private const val ITEM_POS_ONE = 1
/**
 * ITEM_CHECKED has the same value as ITEM_POS_ZERO but is a separate constant.
 */
private const val ITEM_CHECKED = 0
