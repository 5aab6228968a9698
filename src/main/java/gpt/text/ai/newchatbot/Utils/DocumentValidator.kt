/*
 * Checks documents picked through a ContentResolver (PDF, ZIP-based or OLE-based Word files, RTF,
 * plain text) and pulls their text out. Each validate method runs cheap checks first (byte size
 * from a file descriptor, leading magic bytes, a raw byte scan for encryption markers) and parses
 * only after those pass, mapping each failure to a Result that toastFor turns into a message.
 * Extraction methods return null instead of throwing. Each check opens its own stream from the
 * Uri, so one validate call reads the content several times. The password methods reopen the
 * stream with a password and can write a decrypted copy to the cache directory, returning a file
 * Uri.
 */
package gpt.text.ai.newchatbot.Utils

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import gpt.text.ai.newchatbot.R
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.util.zip.ZipInputStream
import org.apache.poi.poifs.crypt.Decryptor
import org.apache.poi.poifs.crypt.EncryptionInfo
import org.apache.poi.poifs.filesystem.POIFSFileSystem

object DocumentValidator {

    /**
     * Outcomes of validation; toastFor shows one shared message for CORRUPTED, EMPTY and NO_TEXT.
     */
    enum class Result {
        VALID,
        CORRUPTED,
        EMPTY,
        PASSWORD_PROTECTED,
        TOO_LARGE,
        UNREADABLE,
        NO_TEXT
    }

    /**
     * validatePdf strips text from at most this many leading pages to decide VALID or NO_TEXT.
     */
    private const val SAMPLE_PAGES = 5
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes; checkSize reports anything larger as TOO_LARGE.
     */
    private const val MAX_SIZE_BYTES = 2 * 1024 * 1024L
    /**
     * Public so callers share the limit used by isTruncated and truncateForModel.
     */
    const val MAX_EXTRACTED_CHARS = 60_000

    private const val TRUNCATION_NOTICE =
        "\n\n[Document truncated here — only the first part was included.]"

    // ─────────────────────────────────────────────────────────────────────────
    // Public API
    // ─────────────────────────────────────────────────────────────────────────

    fun validatePdf(context: Context, uri: Uri): Result {
        // Runs first, so the full-file read in looksPasswordProtected is bounded to 2 MiB.
        checkSize(context, uri).let { if (it != Result.VALID) return it }
        if (!hasPdfHeader(context, uri)) return Result.CORRUPTED
        // Any occurrence of the bytes "/Encrypt" anywhere in the file is treated as protection,
        // before PDFBox is asked to parse it.
        if (looksPasswordProtected(context, uri)) return Result.PASSWORD_PROTECTED

        val doc = try {
            // A null stream means UNREADABLE; a parse exception means CORRUPTED.
            context.contentResolver.openInputStream(uri)?.use { PDDocument.load(it) }
                ?: return Result.UNREADABLE
        } catch (e: Exception) {
            return Result.CORRUPTED
        }

        return try {
            when {
                // The flag is checked again on the loaded document, covering encryption the byte
                // scan missed.
                doc.isEncrypted -> Result.PASSWORD_PROTECTED
                doc.numberOfPages <= 0 -> Result.EMPTY
                else -> {
                    val stripper = PDFTextStripper().apply {
                        startPage = 1
                        // A 12-page file is sampled on pages 1–5; a 3-page file on pages 1–3.
                        endPage = minOf(doc.numberOfPages, SAMPLE_PAGES)
                    }
                    if (hasMeaningfulText(stripper.getText(doc))) Result.VALID else Result.NO_TEXT
                }
            }
        } catch (e: Exception) {
            Result.CORRUPTED
        } finally {
            // Close failures are swallowed so they cannot replace the result already chosen.
            try { doc.close() } catch (_: Exception) {}
        }
    }

    /**
     * Unlike validatePdf, this does no size check and strips every page; encrypted, page-less or
     * text-poor documents give null.
     */
    fun extractPdfText(context: Context, uri: Uri): String? {
        val doc = try {
            context.contentResolver.openInputStream(uri)?.use { PDDocument.load(it) }
                ?: return null
        } catch (e: Exception) {
            return null
        }

        return try {
            if (doc.isEncrypted || doc.numberOfPages <= 0) return null
            val text = PDFTextStripper().getText(doc)
            if (text != null && hasMeaningfulText(text)) text else null
        } catch (e: Exception) {
            null
        } finally {
            try { doc.close() } catch (_: Exception) {}
        }
    }

    /**
     * Reads up to 8 leading bytes; 4 to 7 bytes can still match the ZIP test, but the OLE test
     * needs all 8.
     */
    fun validateDoc(context: Context, uri: Uri): Result {
        checkSize(context, uri).let { if (it != Result.VALID) return it }

        val header = readHeaderBytes(context, uri, 8) ?: return Result.UNREADABLE
        if (header.size < 4) return Result.CORRUPTED

        return when {
            isZipMagic(header) -> validateDocxContainer(context, uri)
            isOleMagic(header) -> validateOleContainer(context, uri)
            else -> Result.CORRUPTED
        }
    }

    /**
     * Only the first single read of up to 8192 bytes is inspected, and it is decoded as UTF-8, so
     * invalid sequences become U+FFFD, which isLikelyBinary counts.
     */
    fun validateTxt(context: Context, uri: Uri): Result {
        checkSize(context, uri).let { if (it != Result.VALID) return it }

        return try {
            val bytes = context.contentResolver.openInputStream(uri)?.use { stream ->
                val buf = ByteArray(8192)
                val n = stream.read(buf)
                // checkSize already rejects a size of 0, so EMPTY comes only from a stream that
                // yields nothing despite a positive reported size.
                if (n <= 0) return Result.EMPTY
                String(buf, 0, n, Charsets.UTF_8)
            } ?: return Result.UNREADABLE

            when {
                bytes.isLikelyBinary() -> Result.CORRUPTED
                !hasMeaningfulText(bytes) -> Result.NO_TEXT
                else -> Result.VALID
            }
        } catch (e: Exception) {
            Result.CORRUPTED
        }
    }

    /**
     * Null counts as length 0, so it is never truncated.
     */
    fun isTruncated(text: String?): Boolean = (text?.length ?: 0) > MAX_EXTRACTED_CHARS

    fun truncateForModel(text: String): String {
        if (text.length <= MAX_EXTRACTED_CHARS) return text
        val hard = text.take(MAX_EXTRACTED_CHARS)
        val lastSpace = hard.lastIndexOf(' ')
        // A word-boundary cut is used only if the last space lies in the final 200 characters: a
        // last space at index 59,950 keeps 59,950 characters, one at 59,700 keeps the hard 60,000.
        // The notice is appended after, so the result can be slightly longer than the limit.
        val cut = if (lastSpace > MAX_EXTRACTED_CHARS - 200) hard.take(lastSpace) else hard
        return cut.trimEnd() + TRUNCATION_NOTICE
    }

    fun toastFor(context: Context, result: Result) {
        val msg = when (result) {
            // Returning here skips the toast entirely for VALID.
            Result.VALID -> return
            Result.PASSWORD_PROTECTED -> context.getString(R.string.doc_password_protected)
            Result.CORRUPTED, Result.EMPTY, Result.NO_TEXT -> context.getString(R.string.doc_corrupted_or_empty)
            Result.TOO_LARGE -> context.getString(R.string.doc_too_large)
            Result.UNREADABLE -> context.getString(R.string.doc_unreadable)
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * DOCX is tried first, then RTF, then the raw printable-run scan, which accepts almost any
     * file with long ASCII runs; each candidate needs three letters or digits to win.
     */
    fun extractDocumentText(context: Context, uri: Uri): String? {
        extractDocxText(context, uri)?.let { if (hasMeaningfulText(it)) return it }
        extractRtfText(context, uri)?.let { if (hasMeaningfulText(it)) return it }
        extractOleBinaryText(context, uri)?.let { if (hasMeaningfulText(it)) return it }
        return null
    }

    // ─── Password verification ──────────────────────────────────────────────

    fun isPasswordCorrect(context: Context, uri: Uri, password: String): Boolean {
        // True only if PDFBox loads the stream with this password; the document is closed at once
        // and any exception gives false.
        return try {
            context.contentResolver.openInputStream(uri)?.use { stream ->
                PDDocument.load(stream, password).use { true }
            } ?: false
        } catch (_: Exception) { false }
    }

    fun isDocPasswordCorrect(context: Context, uri: Uri, password: String): Boolean {
        // Reads the stream as an OLE file system with encryption info; a stream without that
        // structure throws and yields false.
        return try {
            context.contentResolver.openInputStream(uri)?.use { stream ->
                val fs = POIFSFileSystem(stream)
                val info = EncryptionInfo(fs)
                Decryptor.getInstance(info).verifyPassword(password)
            } ?: false
        } catch (_: Exception) { false }
    }

    /**
     * The decrypted copy has all security removed and is named from the current time in
     * milliseconds; the cache file is left for the caller to use and delete.
     */
    fun decryptPdfToTempFile(context: Context, uri: Uri, password: String): Uri? {
        return try {
            val stream = context.contentResolver.openInputStream(uri) ?: return null
            val doc = PDDocument.load(stream, password)
            doc.setAllSecurityToBeRemoved(true)

            val tempFile = java.io.File(
                context.cacheDir,
                "decrypted_${System.currentTimeMillis()}.pdf"
            )
            java.io.FileOutputStream(tempFile).use { out ->
                doc.save(out)
            }
            doc.close()
            stream.close()
            Uri.fromFile(tempFile)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Decrypts a password-protected OLE-wrapped document into a temporary .docx file.
     */
    fun decryptDocToTempFile(context: Context, uri: Uri, password: String): Uri? {
        return try {
            context.contentResolver.openInputStream(uri)?.use { stream ->
                val fs = POIFSFileSystem(stream)
                val info = EncryptionInfo(fs)
                val decryptor = Decryptor.getInstance(info)
                // A wrong password returns null from inside use, which still closes the stream.
                if (!decryptor.verifyPassword(password)) return null

                val tempFile = File(context.cacheDir, "decrypted_${System.currentTimeMillis()}.docx")
                // The decrypted package stream is copied byte for byte into the temp file.
                decryptor.getDataStream(fs).use { decrypted ->
                    FileOutputStream(tempFile).use { out ->
                        decrypted.copyTo(out)
                    }
                }
                Uri.fromFile(tempFile)
            }
        } catch (_: Exception) { null }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Internal helpers
    // ─────────────────────────────────────────────────────────────────────────

    private fun checkSize(context: Context, uri: Uri): Result {
        return try {
            // A missing descriptor maps to 0, and statSize is -1 when the size is unknown; both
            // fall into UNREADABLE below.
            val size = context.contentResolver.openFileDescriptor(uri, "r")?.statSize ?: 0L
            when {
                size <= 0L -> Result.UNREADABLE
                size > MAX_SIZE_BYTES -> Result.TOO_LARGE
                else -> Result.VALID
            }
        } catch (e: Exception) {
            Result.UNREADABLE
        }
    }

    private fun hasPdfHeader(context: Context, uri: Uri): Boolean {
        return try {
            context.contentResolver.openInputStream(uri)?.use { stream ->
                val buf = ByteArray(8)
                val n = stream.read(buf)
                // Fewer than 4 bytes cannot hold "%PDF"; up to 5 characters are decoded for the
                // prefix test.
                if (n < 4) return false
                String(buf, 0, minOf(n, 5), Charsets.UTF_8).startsWith("%PDF")
            } ?: false
        } catch (e: Exception) { false }
    }

    private fun looksPasswordProtected(context: Context, uri: Uri): Boolean {
        return try {
            context.contentResolver.openInputStream(uri)?.use { stream ->
                val bytes = stream.readBytes()
                // ISO-8859-1 maps each byte to exactly one character, so an ASCII token can be
                // found in any binary content.
                val str = String(bytes, Charsets.ISO_8859_1)
                str.contains("/Encrypt")
            } ?: false
        } catch (e: Exception) { false }
    }

    /**
     * A single read may return fewer than n bytes; the buffer is then trimmed so callers see only
     * real bytes.
     */
    private fun readHeaderBytes(context: Context, uri: Uri, n: Int): ByteArray? {
        return try {
            context.contentResolver.openInputStream(uri)?.use { stream ->
                val buf = ByteArray(n)
                val read = stream.read(buf)
                when {
                    read <= 0 -> null
                    read < n -> buf.copyOf(read)
                    else -> buf
                }
            }
        } catch (e: Exception) { null }
    }

    private fun isZipMagic(bytes: ByteArray): Boolean {
        if (bytes.size < 4) return false
        return bytes[0] == 0x50.toByte() &&
                bytes[1] == 0x4B.toByte() &&
                (bytes[2] == 0x03.toByte() || bytes[2] == 0x05.toByte() || bytes[2] == 0x07.toByte())
    }

    private fun isOleMagic(bytes: ByteArray): Boolean {
        if (bytes.size < 8) return false
        // D0 CF 11 E0 A1 B1 1A E1
        return bytes[0] == 0xD0.toByte() &&
                bytes[1] == 0xCF.toByte() &&
                bytes[2] == 0x11.toByte() &&
                bytes[3] == 0xE0.toByte() &&
                bytes[4] == 0xA1.toByte() &&
                bytes[5] == 0xB1.toByte() &&
                bytes[6] == 0x1A.toByte() &&
                bytes[7] == 0xE1.toByte()
    }

    /**
     * Walks ZIP entries until "word/document.xml"; no such entry gives CORRUPTED, an entry without
     * three letters or digits gives NO_TEXT. Paragraph and break tags become newlines, other tags
     * are dropped, then entities are decoded with "&amp;" first, so "&amp;lt;" ends as "<".
     */
    private fun validateDocxContainer(context: Context, uri: Uri): Result {
        return try {
            context.contentResolver.openInputStream(uri)?.use { raw ->
                ZipInputStream(raw.buffered()).use { zip ->
                    var found = false
                    var hasText = false
                    var entry = zip.nextEntry
                    while (entry != null) {
                        if (entry.name == "word/document.xml") {
                            found = true
                            val xml = String(zip.readBytes(), Charsets.UTF_8)
                            val plain = xml
                                .replace(Regex("<w:p[ />][^>]*>|</w:p>"), "\n")
                                .replace(Regex("<w:br[^>]*/?>"), "\n")
                                .replace(Regex("<[^>]+>"), "")
                                .replace("&amp;",  "&")
                                .replace("&lt;",   "<")
                                .replace("&gt;",   ">")
                                .replace("&quot;", "\"")
                                .replace("&apos;", "'")
                                .trim()
                            hasText = hasMeaningfulText(plain)
                            // Stops at the first matching entry; later entries are not read.
                            break
                        }
                        // Skips the rest of a non-matching entry before moving to the next header.
                        zip.closeEntry()
                        entry = zip.nextEntry
                    }
                    when {
                        !found -> Result.CORRUPTED
                        !hasText -> Result.NO_TEXT
                        else -> Result.VALID
                    }
                }
            } ?: Result.UNREADABLE
        } catch (e: Exception) {
            Result.CORRUPTED
        }
    }

    private fun validateOleContainer(context: Context, uri: Uri): Result {
        return try {
            val bytes = context.contentResolver.openInputStream(uri)
                ?.use { it.readBytes() } ?: return Result.UNREADABLE
            // Under 512 bytes is treated as CORRUPTED.
            if (bytes.size < 512) return Result.CORRUPTED
            // Encryption markers are checked before the text scan, so an encrypted file reports
            // PASSWORD_PROTECTED rather than NO_TEXT.
            if (isEncryptedOle(bytes)) return Result.PASSWORD_PROTECTED
            val text = scanPrintableRuns(bytes) ?: return Result.CORRUPTED
            if (text.isBlank()) return Result.CORRUPTED
            if (!hasMeaningfulText(text)) Result.NO_TEXT else Result.VALID
        } catch (e: Exception) {
            Result.CORRUPTED
        }
    }

    /**
     * Treats each byte as a Latin-1 character and keeps only runs of five or more printable ASCII
     * or whitespace characters, joined by spaces; "Hi", NUL, "Hello", NUL gives "Hello". Three or
     * more whitespace characters collapse to one space, and an empty result is null.
     */
    private fun scanPrintableRuns(bytes: ByteArray): String? {
        val runs = StringBuilder()
        val token = StringBuilder()
        for (b in bytes) {
            val c = (b.toInt() and 0xFF).toChar()
            if (c.code in 0x20..0x7E || c == '\n' || c == '\r' || c == '\t') {
                token.append(c)
            } else {
                if (token.length >= 5) runs.append(token).append(' ')
                token.clear()
            }
        }
        if (token.length >= 5) runs.append(token)
        return runs.toString()
            .replace(Regex("\\s{3,}"), " ")
            .trim()
            .takeIf { it.isNotEmpty() }
    }

    private fun String.isLikelyBinary(): Boolean {
        if (isEmpty()) return false
        // Looks at the first 2048 characters; in a full sample, 21 NULs (about 1.03%) mark it
        // binary, while 20 (about 0.98%) do not.
        val sample = take(2048)
        val total  = sample.length.toDouble()
        val nullRatio = sample.count { it == '\u0000' } / total
        val replacementRatio = sample.count { it == '\uFFFD' } / total
        val controlRatio = sample.count {
            it.code < 0x20 && it != '\t' && it != '\n' && it != '\r'
        } / total
        return nullRatio > 0.01 || replacementRatio > 0.1 || controlRatio > 0.05
    }

    /**
     * "a b" fails with two letters; "abc" passes with three.
     */
    fun hasMeaningfulText(text: String?): Boolean =
        !text.isNullOrBlank() && text.count { it.isLetterOrDigit() } >= 3

    /**
     * Same tag and entity stripping as validateDocxContainer, plus collapsing spaces and tabs to
     * one space and three or more newlines to a blank line; non-ZIP input gives no matching entry
     * or an exception, and so null.
     */
    fun extractDocxText(context: Context, uri: Uri): String? {
        return try {
            context.contentResolver.openInputStream(uri)?.use { raw ->
                ZipInputStream(raw.buffered()).use { zip ->
                    var entry = zip.nextEntry
                    while (entry != null) {
                        if (entry.name == "word/document.xml") {
                            val xml = String(zip.readBytes(), Charsets.UTF_8)
                            return xml
                                .replace(Regex("<w:p[ />][^>]*>|</w:p>"), "\n")
                                .replace(Regex("<w:br[^>]*/?>"), "\n")
                                .replace(Regex("<[^>]+>"), "")
                                .replace("&amp;",  "&")
                                .replace("&lt;",   "<")
                                .replace("&gt;",   ">")
                                .replace("&quot;", "\"")
                                .replace("&apos;", "'")
                                .replace(Regex("[ \t]+"), " ")
                                .replace(Regex("\n{3,}"), "\n\n")
                                .trim()
                        }
                        zip.closeEntry()
                        entry = zip.nextEntry
                    }
                    null
                }
            }
        } catch (e: Exception) { null }
    }

    /**
     * Same run extraction as scanPrintableRuns, built with a fold over a pair of builders, but the
     * result must be at least 20 characters long.
     */
    private fun extractOleBinaryText(context: Context, uri: Uri): String? {
        return try {
            val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
            val text = bytes
                .map { it.toInt() and 0xFF }
                .fold(StringBuilder() to StringBuilder()) { (out, run), b ->
                    val c = b.toChar()
                    if (b in 0x20..0x7E || c == '\n' || c == '\r' || c == '\t') {
                        run.append(c)
                    } else {
                        if (run.length >= 5) out.append(run).append(' ')
                        run.clear()
                    }
                    out to run
                }
                .let { (out, run) -> if (run.length >= 5) out.append(run); out.toString() }
                .replace(Regex("\\s{3,}"), " ")
                .trim()
            if (text.length >= 20) text else null
        } catch (e: Exception) { null }
    }

    /**
     * Reads the whole file as Latin-1 and requires "{\rtf" after leading whitespace. Escaped
     * backslash and braces become literals, backslash-newline becomes a newline, \'hh becomes the
     * character with that hex code, control words are skipped with one following space, and bare
     * braces are dropped; "{\b bold} text" yields "bold text".
     */
    private fun extractRtfText(context: Context, uri: Uri): String? {
        return try {
            val bytes = context.contentResolver.openInputStream(uri)?.use { input ->
                BufferedReader(InputStreamReader(input, Charsets.ISO_8859_1)).readText()
            } ?: return null
            if (!bytes.trimStart().startsWith("{\\rtf")) return null
            val out = StringBuilder()
            var i = 0
            while (i < bytes.length) {
                val c = bytes[i]
                when {
                    c == '\\' && i + 1 < bytes.length -> {
                        val next = bytes[i + 1]
                        when {
                            next == '\\' -> { out.append('\\'); i += 2 }
                            next == '{'  -> { out.append('{');  i += 2 }
                            next == '}'  -> { out.append('}');  i += 2 }
                            next == '\n' || next == '\r' -> { out.append('\n'); i += 2 }
                            next == '\'' -> {
                                if (i + 3 < bytes.length) {
                                    val hex = bytes.substring(i + 2, i + 4)
                                    hex.toIntOrNull(16)?.let { out.append(it.toChar()) }
                                    i += 4
                                } else i += 2
                            }
                            // j starts on the letter and runs over letters, digits and a hyphen,
                            // covering words such as a negative numeric parameter.
                            next.isLetter() -> {
                                var j = i + 1
                                while (j < bytes.length && (bytes[j].isLetterOrDigit() || bytes[j] == '-')) j++
                                if (j < bytes.length && bytes[j] == ' ') i = j + 1 else i = j
                            }
                            else -> i += 2
                        }
                    }
                    // A backslash as the very last character ends parsing.
                    c == '\\' -> break
                    c == '{' || c == '}' -> i++
                    c == '\n' || c == '\r' -> { out.append('\n'); i++ }
                    else -> { out.append(c); i++ }
                }
            }
            // Runs of three or more whitespace characters become one newline; under 10 characters
            // gives null.
            out.toString()
                .replace(Regex("\\s{3,}"), "\n")
                .trim()
                .takeIf { it.length >= 10 }
        } catch (e: Exception) { null }
    }

    /**
     * Stream names are searched as UTF-16LE, the encoding that OLE directory entries use for
     * names, so a match anywhere in the bytes counts.
     */
    private fun isEncryptedOle(bytes: ByteArray): Boolean {
        val needles = listOf(
            "EncryptedPackage",
            "EncryptionInfo",
            "DataSpaces",
            "StrongEncryptionDataSpace"
        )
        for (name in needles) {
            val pattern = name.toByteArray(Charsets.UTF_16LE)
            if (indexOfSubarray(bytes, pattern) >= 0) return true
        }
        return false
    }

    /**
     * Plain nested-loop search; an empty needle or one longer than the haystack gives -1.
     */
    private fun indexOfSubarray(haystack: ByteArray, needle: ByteArray): Int {
        if (needle.isEmpty() || needle.size > haystack.size) return -1
        val last = haystack.size - needle.size
        var i = 0
        while (i <= last) {
            var j = 0
            while (j < needle.size) {
                if (haystack[i + j] != needle[j]) break
                j++
            }
            if (j == needle.size) return i
            i++
        }
        return -1
    }
}
