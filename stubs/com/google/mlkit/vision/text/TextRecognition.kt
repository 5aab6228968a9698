// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition), whose recognizer is
// native Android code: process() writes the image's pixels as a greyscale PGM and hands it to
// Debian's Tesseract (`tesseract <file> stdout`, packages tesseract-ocr and tesseract-ocr-eng;
// system property tesseract.path names another binary), returning the text it reads. Under
// Robolectric, @GraphicsMode(NATIVE) gives bitmaps real pixels.
package com.google.mlkit.vision.text

import android.graphics.Bitmap
import android.graphics.Matrix
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.io.File

class Text(val text: String)

interface TextRecognizerOptionsInterface

object TextRecognition {
    @JvmStatic
    fun getClient(options: TextRecognizerOptionsInterface) = TextRecognizer()
}

class TextRecognizer internal constructor() {
    fun process(image: InputImage): Task<Text> = try {
        Tasks.forResult(Text(tesseract(upright(image))))
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    fun close() = Unit

    private fun upright(image: InputImage): Bitmap {
        val b = image.bitmapInternal
        if (image.rotationDegrees == 0) return b
        val m = Matrix().apply { postRotate(image.rotationDegrees.toFloat()) }
        return Bitmap.createBitmap(b, 0, 0, b.width, b.height, m, true)
    }

    private fun tesseract(bitmap: Bitmap): String {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val image = File.createTempFile("ocr", ".pgm")
        val errors = File.createTempFile("ocr", ".err")
        try {
            image.outputStream().buffered().use { out ->
                out.write("P5\n$w $h\n255\n".toByteArray())
                for (p in pixels) {
                    val a = p ushr 24
                    val grey = ((p shr 16 and 0xff) * 299 + (p shr 8 and 0xff) * 587 + (p and 0xff) * 114) / 1000
                    out.write((grey * a + 255 * (255 - a)) / 255) // transparent reads as white paper
                }
            }
            val process = ProcessBuilder(System.getProperty("tesseract.path") ?: "tesseract", image.path, "stdout")
                .redirectError(ProcessBuilder.Redirect.to(errors))
                .start()
            val text = process.inputStream.bufferedReader().readText()
            if (process.waitFor() != 0) throw IllegalStateException("Tesseract failed: ${errors.readText().trim()}")
            return text.trim()
        } finally {
            image.delete()
            errors.delete()
        }
    }
}
