package gpt.text.ai.newchatbot

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Documents made by the tests, served as content:// uris by the app's FileProvider. */
object TestFiles {

    fun uri(context: Context, file: File): Uri {
        // Without this, getUriForFile could match the file against roots cached by an earlier
        // test.
        resetFileProvider()
        return FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
    }

    /** FileProvider caches its roots statically; each Robolectric test has a new data dir. */
    fun resetFileProvider() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * getUriForFile needs a provider root covering cacheDir; otherwise it throws
     * IllegalArgumentException.
     */
    private fun file(context: Context, name: String) = File(context.cacheDir, name)

    fun txt(context: Context, name: String, text: String): Uri =
        uri(context, file(context, name).apply { writeText(text) })

    fun docx(context: Context, name: String, vararg paragraphs: String): Uri {
        val f = file(context, name)
        ZipOutputStream(f.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("word/document.xml"))
            // Each paragraph becomes one w:p with one run; for example "Hi", "Yo" give two w:p
            // elements in order. The zip holds only word/document.xml.
            val body = paragraphs.joinToString("") { "<w:p><w:r><w:t>$it</w:t></w:r></w:p>" }
            zip.write("<w:document><w:body>$body</w:body></w:document>".toByteArray())
            zip.closeEntry()
        }
        return uri(context, f)
    }

    fun pdf(context: Context, name: String, text: String, password: String? = null): Uri {
        val f = file(context, name)
        PDDocument().use { doc ->
            val page = PDPage()
            doc.addPage(page)
            PDPageContentStream(doc, page).use { cs ->
                cs.beginText()
                cs.setFont(PDType1Font.HELVETICA, 12f)
                // Text starts 50 points from the left and 700 up from the bottom of PDPage's
                // default Letter-size page.
                cs.newLineAtOffset(50f, 700f)
                cs.showText(text)
                cs.endText()
            }
            if (password != null) {
                // Owner and user password are the same value with default permissions, so opening
                // the file requires that password.
                doc.protect(
                    com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy(
                        password, password, com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission()
                    )
                )
            }
            doc.save(f)
        }
        return uri(context, f)
    }
}
