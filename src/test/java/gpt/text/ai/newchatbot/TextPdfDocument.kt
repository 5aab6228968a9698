/*
 * Lets code that builds PDFs with android.graphics.pdf.PdfDocument run under Robolectric by
 * turning its native calls into no-ops or fixed handles of 1. Pages are still created by
 * PdfDocument's own startPage, and each page's canvas is remembered; writeTo then emits those
 * canvases' recorded text after a %PDF-text header.
 */
package gpt.text.ai.newchatbot

import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import java.io.OutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCanvas
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Robolectric has no native PDF writer behind PdfDocument: this test shadow lets its pages be drawn on
 * Robolectric's recording canvas and writes the text each page drew, one draw per line.
 */
@Implements(PdfDocument::class)
class TextPdfDocument {
    @RealObject
    private lateinit var real: PdfDocument
    /**
     * Filled in startPage order and never cleared, so a writeTo emits the text of every page
     * started so far.
     */
    private val canvases = mutableListOf<Canvas>()

    @Implementation
    protected fun nativeCreateDocument(): Long = 1

    @Implementation
    protected fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page =
        reflector(PdfDocumentReflector::class.java, real).startPage(info).also { canvases += it.canvas }

    @Implementation
    protected fun nativeFinishPage(document: Long) = Unit

    @Implementation
    protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) {
        val drawn = canvases.map { Shadow.extract<ShadowCanvas>(it) }
            .flatMap { c -> (0 until c.textHistoryCount).map { c.getDrawnTextEvent(it).text } }
        // Example: draws of "Hi" and then "There" write the bytes of "%PDF-text\nHi\nThere".
        out.write(drawn.joinToString("\n", prefix = "%PDF-text\n").toByteArray())
    }

    @Implementation
    protected fun nativeClose(document: Long) = Unit

    companion object {
        @JvmStatic
        @Implementation
        fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long = 1
    }

    @ForType(PdfDocument::class)
    interface PdfDocumentReflector {
        @Direct
        fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page
    }
}
