package com.galvadex.lineadirecta.ui.reports.damages

private const val DEFAULT_IMAGE_NUMBER = 8
private const val NUMBER_OF_COLUMN_MINUS_ONE = 3
private const val MARGIN_BETWEEN_IMAGES = 10
