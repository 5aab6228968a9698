// Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common): ML Kit's recognizer is native
// Android code that cannot run here, so the text recognition stand-in (../text/TextRecognition.kt)
// reads this image's bitmap with Tesseract instead.
package com.google.mlkit.vision.common

import android.graphics.Bitmap

class InputImage private constructor(val bitmapInternal: Bitmap, val rotationDegrees: Int) {
    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int) = InputImage(bitmap, rotationDegrees)
    }
}
