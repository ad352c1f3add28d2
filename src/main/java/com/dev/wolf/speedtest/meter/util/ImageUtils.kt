/*
 * Renders a speed value and a units label as two centred lines of text on a transparent bitmap
 * that is sized to the wider line.
 */
package com.dev.wolf.speedtest.meter.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect

class ImageUtils {

    companion object{
        fun createBitmapFromString(speed: String,units:String): Bitmap {
            // The label is the units with "/s" appended, so "MB" becomes "MB/s".
            val speedWithUnits = "$units/s"
            val paint = Paint()
            paint.isAntiAlias = true
            paint.textSize = 55f
            paint.textAlign = Paint.Align.CENTER

            val paint2 = Paint()
            paint2.isAntiAlias = true
            paint2.textSize = 40f
            paint2.textAlign = Paint.Align.CENTER

            val boundsF = Rect()
            paint.getTextBounds(speed, 0, speed.length, boundsF)

            val boundsU = Rect()
            paint2.getTextBounds(speedWithUnits, 0, speedWithUnits.length, boundsU)

            val width = if (boundsF.width() > boundsU.width()) boundsF.width() else boundsU.width()
            // The bitmap is 10 px wider than the wider text and 90 px tall; widths 120 and 100
            // give 130×90, with the speed centred at x 65 and the label centred at x 60.
            val bitmap = Bitmap.createBitmap(width + 10, 90, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val x: Float = width / 2f
            canvas.drawText(speed, x + 5, 50f, paint)

            canvas.drawText(speedWithUnits, x, 90f, paint2)
            return bitmap
        }

    }

}
