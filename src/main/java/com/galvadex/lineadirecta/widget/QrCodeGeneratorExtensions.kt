/*
 * Turns a string into a QR code bitmap. ZXing encodes the string into a bit matrix on the Default
 * dispatcher, and the matrix is then painted pixel by pixel, with colours chosen by dark mode.
 * Returns null when encoding throws a WriterException.
 */
package com.galvadex.lineadirecta.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isDarkMode
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import java.util.Hashtable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Side length in pixels used for both width and height when no size is given.
 */
private const val IMAGE_DEFAULT_SIZE = 1024

suspend fun String.generateQRCodeBitmap(
    context: Context,
    size: Int = IMAGE_DEFAULT_SIZE
): Bitmap? =
    withContext(Dispatchers.Default) {
        try {
            val result: BitMatrix
            val hints =
                Hashtable<EncodeHintType, Any>().also { hint ->
                    hint[EncodeHintType.CHARACTER_SET] = ENCODE_TYPE
                }
            val codeWriter = QRCodeWriter()
            // The same size is passed for width and height, and the hint sets the character set
            // ZXing uses for the text.
            result = codeWriter.encode(this@generateQRCodeBitmap, BarcodeFormat.QR_CODE, size, size, hints)
            val width: Int = result.width
            val height: Int = result.height
            // The bitmap takes its dimensions from the matrix ZXing returns.
            val newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            // In dark mode the modules are white on smokyBlack; otherwise they are black on white.
            val foregroundColor = if (context.isDarkMode()) Color.WHITE else Color.BLACK
            val backgroundColor = if (context.isDarkMode()) context.resources.getColor(R.color.smokyBlack, null) else Color.WHITE
            for (i in 0 until width) {
                for (j in 0 until height) {
                    // result[i, j] is true for a dark module at column i, row j.
                    newBitmap.setPixel(i, j, if (result[i, j]) foregroundColor else backgroundColor)
                }
            }
            newBitmap
        } catch (e: WriterException) {
            // Only WriterException becomes null; any other exception reaches the caller.
            e.printStackTrace()
            null
        }
    }

private const val ENCODE_TYPE = "UTF-8"
