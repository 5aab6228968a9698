/*
 * Lists the chat sessions emitted by the Room session query and lets the user open, delete or
 * export one. Tapping a row opens a chat or essay screen based on its category. The row's delete
 * action stores the chat id in selectedChatId and opens an options sheet. Every later step
 * (confirm delete, permission prompt, export) reads that shared field instead of taking an id, so
 * it must be set first. Export loads the session and its content off the main thread, picks a file
 * base name and lets the user choose PDF, DOC or TXT. It then renders the bytes and writes them to
 * Downloads through MediaStore or the file system, depending on API level.
 */
package gpt.text.ai.newchatbot.History

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog

import gpt.text.ai.newchatbot.ChatBot.Screens.ChatActivity
import gpt.text.ai.newchatbot.EssayWriter.EssayResult
import gpt.text.ai.newchatbot.Global.ConfirmDialoge
import gpt.text.ai.newchatbot.R
import gpt.text.ai.newchatbot.RoomDB.Database.ChatDatabase
import gpt.text.ai.newchatbot.RoomDB.Entities.ChatMessageEntity
import gpt.text.ai.newchatbot.databinding.ChatoptionsbottomsheetBinding
import gpt.text.ai.newchatbot.databinding.ExportbottomsheetBinding
import gpt.text.ai.newchatbot.databinding.FragmentAllChatBinding

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.RecentChatHomeAdapter

/**
 * Fragment hosting the chat list; its view binding is valid only between onCreateView and
 * onDestroyView.
 */
class AllChatFragment : Fragment() {

    /**
     * Backing field for the view binding, set in onCreateView and nulled in onDestroyView so the
     * fragment does not keep the old view tree.
     */
    private var _binding: FragmentAllChatBinding? = null
    lateinit var database: ChatDatabase
    lateinit var adapter: RecentChatHomeAdapter


    private lateinit var permissionLauncher: ActivityResultLauncher<String>
    /**
     * Chat id picked from the list, shared by the delete, permission and export paths; it stays
     * set after an action and is overwritten by the next pick.
     */
    private var selectedChatId: String? = null
    /**
     * Unwraps _binding with !!, so reading it before onCreateView or after onDestroyView throws.
     */
    val binding: FragmentAllChatBinding get() = _binding!!
    /**
     * Export formats; executeExport maps each one to exactly one writer.
     */
    enum class ExportType { PDF, DOC, TXT }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAllChatBinding.inflate(inflater, container, false)
        // Database handle used by the delete and export coroutines below.
        database = ChatDatabase.getInstance(requireContext())

        // 1. Register the permission launcher (for older devices)
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                // Permission granted, retry exporting
                fetchAndShowExportOptions(selectedChatId)
            } else {
                // Only the legacy write permission goes through this launcher, so a denial just
                // ends the export with a message.
                Toast.makeText(
                    requireContext(),
                    getString(R.string.permission_denied_cannot_export),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // 2. Initialize RecyclerView
        binding.recyclerViewChats.layoutManager = LinearLayoutManager(requireContext())
        // The adapter starts with an empty list; rows arrive later from the session query
        // collection.
        adapter = RecentChatHomeAdapter(
            mutableListOf(),
            onItemClick = { session ->
                val chatId = session.chatId
                if (chatId != null) {
                    selectedChatId = chatId
                    // Only these two category strings open a screen, both passing the id under the
                    // extra key chat_id; any other category, or a null chatId, makes the tap do
                    // nothing.
                    when (session.category) {
                        "General" -> {
                            val intent = Intent(requireContext(), ChatActivity::class.java)
                            intent.putExtra("chat_id", chatId)
                            startActivity(intent)
                        }

                        "AI Writer" -> {
                            val intent = Intent(requireContext(), EssayResult::class.java)
                            intent.putExtra("chat_id", chatId)
                            startActivity(intent)
                        }


                    }

                }


            },
            onDeleteClick = { session ->
                selectedChatId = session.chatId
                showMoreOptions()
            }
        )

        binding.recyclerViewChats.adapter = adapter
        // 3. Fetch Chat Sessions from Room
        lifecycleScope.launch {
            // Collection stays active while lifecycleScope lives; each list the session query
            // emits is handed to the collector object built with this fragment.
            database.chatsessiondao().getAllSessions().collect(AllChatFragmentOnCreateViewClosure4x1(this@AllChatFragment))
        }

        return binding.root
    }
    /**
     * Action sheet for one chat, acting on selectedChatId as set by the row's delete callback.
     * Export starts the permission check, delete asks for confirmation first, and each action
     * dismisses the sheet.
     */
    private fun showMoreOptions() {
        val moreOptionsBinding = ChatoptionsbottomsheetBinding.inflate(layoutInflater)
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetDialog.setContentView(moreOptionsBinding.root)

        // 4. Trigger the permission check when Export is clicked
        moreOptionsBinding.exportChat.setOnClickListener {
            ensureStoragePermissionForExport()
            bottomSheetDialog.dismiss()
        }

        // The report action is not offered from this list.
        moreOptionsBinding.report.visibility = View.GONE

        moreOptionsBinding.deleteChat.setOnClickListener {
            // deleteChat runs only from onConfirm, after this sheet is already gone, and reads
            // selectedChatId at that moment.
            val confirmDialog = ConfirmDialoge(
                title = getString(R.string.delete_this_chat),
                message = getString(R.string.this_action_can_t_be_undone),
                buttonTitle = getString(R.string.delete),
                onConfirm = { deleteChat() },
                onCancel = { }
            )
            confirmDialog.show(parentFragmentManager, "ConfirmBackDialog")
            bottomSheetDialog.dismiss()
        }

        moreOptionsBinding.crossbottomsheet.setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.show()
    }



    // 5. Check permissions before showing export options
    private fun ensureStoragePermissionForExport() {
        // Android 10 (Q) and higher don't need WRITE_EXTERNAL_STORAGE for Downloads
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below API Q a missing WRITE_EXTERNAL_STORAGE grant starts the system prompt and
            // returns early; the launcher callback then resumes with fetchAndShowExportOptions
            // once granted.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Ask for permission
                permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                return
            }
        }

        // If permission granted (or on Android 10+), proceed:
        fetchAndShowExportOptions(selectedChatId)
    }

    /**
     * Deletes the selected chat on the IO dispatcher and reports the outcome with a toast; with no
     * selection the coroutine simply ends.
     */
    private fun deleteChat() {
        lifecycleScope.launch {
            // Read inside the coroutine, so the id used is the one stored when the coroutine
            // starts running.
            val chatId = selectedChatId ?: return@launch
            try {
                // withContext suspends until the IO block returns and rethrows its failures here,
                // so the success toast appears only after a completed delete.
                withContext(Dispatchers.IO, AllChatFragmentDeleteChatClosure1x1x1(this@AllChatFragment, chatId))
                Toast.makeText(
                    requireContext(),
                    getString(R.string.chat_deleted_),
                    Toast.LENGTH_SHORT
                ).show()
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(
                    requireContext(),
                    getString(R.string.failed_to_delete_chat),
                    Toast.LENGTH_SHORT
                ).show()
            }

        }

    }

    // 7. Universal Export Trigger
    private fun executeExport(type: ExportType, messages: List<ChatMessageEntity>, cleanedBaseName: String) {
        // Each writer catches its own exceptions and shows a toast, so a failed export never
        // propagates out of this dispatch.
        when (type) {
            ExportType.PDF -> exportChatAsPdf(messages, cleanedBaseName)
            ExportType.DOC -> exportChatAsDoc(messages, cleanedBaseName)
            ExportType.TXT -> exportChatAsTxt(messages, cleanedBaseName)
        }
    }

    // 8. File Exporting Logic
    // --- Exporting Logic ---
    private fun exportChatAsDoc(messages: List<ChatMessageEntity>, safeFileName: String) {
        // Builds a minimal HTML page and saves it under a .doc name with the Word MIME type.
        // Messages whose role is "user" get the User prefix, every other role gets AI, and a null
        // text adds only the separators.
        try {
            val htmlBuilder = StringBuilder()
            htmlBuilder.append("<html><body>")
            messages.forEach { message ->
                htmlBuilder.append(if (message.role == "user") "<b>User:</b> " else "<b>AI:</b> ")
                htmlBuilder.append(message.text ?: "")
                htmlBuilder.append("<br/><br/>")
            }
            htmlBuilder.append("</body></html>")

            // Passed as a ByteArray so saveFileToDownloads takes its byte-writing branch.
            val htmlBytes = htmlBuilder.toString().toByteArray(Charsets.UTF_8)
            saveFileToDownloads(htmlBytes, "$safeFileName.doc", "application/msword")

        } catch (e: Exception) {
            Toast.makeText(requireContext(), getString(R.string.error_exporting_doc, e.message), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Draws the chat onto PdfDocument pages as a header, an export-date line, one rounded bubble
     * per message with an avatar, and a footer. The shared cursor y moves down the page, and a new
     * page starts whenever the next block would cross the bottom margin.
     */
    private fun exportChatAsPdf(messages: List<ChatMessageEntity>, safeFileName: String) {
        try {
            val document = PdfDocument()
            // Page size in PDF points; with the 40-point margin the usable width is 595 - 80 =
            // 515, and content must end by y = 842 - 40 = 802.
            val pageWidth  = 595
            val pageHeight = 842
            val margin     = 40f
            val contentWidth = pageWidth - (margin * 2)
            var pageNumber = 1
            // Vertical drawing cursor, shared by the nested helpers and reset to the top margin on
            // each new page.
            var y          = margin

            // ===== Paints =====
            val titlePaint = Paint().apply {
                textSize   = 22f
                isFakeBoldText = true
                color      = Color.parseColor("#1A1A2E")
                isAntiAlias = true
            }
            val datePaint = Paint().apply {
                textSize   = 11f
                color      = Color.parseColor("#888888")
                isAntiAlias = true
            }
            val userTextPaint = Paint().apply {
                textSize   = 13f
                color      = Color.WHITE   // white text on blue bubble
                isAntiAlias = true
            }
            val assistantTextPaint = Paint().apply {
                textSize   = 13f
                color      = Color.parseColor("#1A1A2E")
                isAntiAlias = true
            }
            val userBubblePaint = Paint().apply {
                color      = Color.parseColor("#3442DB")
                isAntiAlias = true
            }
            val assistantBubblePaint = Paint().apply {
                color      = Color.parseColor("#F0F0F7")
                isAntiAlias = true
            }
            val userAvatarPaint = Paint().apply {
                color      = Color.parseColor("#3442DB")
                isAntiAlias = true
            }
            val aiAvatarPaint = Paint().apply {
                color      = Color.parseColor("#6C63FF")  // accent color
                isAntiAlias = true
            }
            val avatarTextPaint = Paint().apply {
                textSize   = 13f
                color      = Color.WHITE
                isFakeBoldText = true
                textAlign  = Paint.Align.CENTER
                isAntiAlias = true
            }
            val labelPaint = Paint().apply {
                textSize   = 10f
                color      = Color.parseColor("#888888")
                isAntiAlias = true
            }
            val dividerPaint = Paint().apply {
                color      = Color.parseColor("#E0E0E0")
                strokeWidth = 1f
            }

            // ===== Page factory =====
            var canvas: Canvas? = null
            var page: PdfDocument.Page? = null

            // Closes the open page, if any, before starting the next, because PdfDocument keeps
            // only one page in progress at a time; pageNumber++ hands out 1, 2, 3 in order.
            fun startNewPage() {
                page?.let { document.finishPage(it) }
                val pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber++).create()
                page   = document.startPage(pageInfo)
                canvas = page!!.canvas
                y      = margin
            }

            // Breaks pages only between blocks: with y = 780, a 30-point footer gives 810 > 802
            // and moves to a new page, while a block that still fits stays on the current one.
            fun ensureSpace(needed: Float) {
                if (y + needed > pageHeight - margin) startNewPage()
            }

            startNewPage()

            // ===== Header =====
            val headerPaint = Paint().apply {
                color      = Color.parseColor("#3442DB")
                isAntiAlias = true
            }
            canvas!!.drawRoundRect(
                RectF(margin, y, pageWidth - margin, y + 60f),
                12f, 12f, headerPaint
            )
            canvas!!.drawText(
                safeFileName,
                margin + 16f,
                y + 38f,
                Paint().apply {
                    textSize   = 18f
                    color      = Color.WHITE
                    isFakeBoldText = true
                    isAntiAlias = true
                }
            )
            // The header band spans y = 40 to 100 with the name at baseline 78; y becomes 115 for
            // the date, then 123 for the divider and 143 for the first bubble.
            y += 60f + 15f

            // Date
            val sdf = java.text.SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault())
            // Uses a 12-hour clock with an AM/PM marker in the device's default locale.
            canvas!!.drawText("Exported on ${sdf.format(java.util.Date())}", margin, y, datePaint)
            y += 8f

            // Divider
            canvas!!.drawLine(margin, y, pageWidth - margin, y, dividerPaint)
            y += 20f

            // ===== Chat Bubbles =====
            val bubblePadding    = 12f
            val lineHeight       = 18f
            val bubbleCornerR    = 14f
            val avatarSize       = 36f
            val avatarSpacing    = 10f
            val bubbleMarginV    = 12f
            // Widest text line: 515 - 36 - 10 - 24 = 445 points; every bubble is drawn at this
            // width plus padding, whatever the length of its text.
            val maxBubbleWidth   = contentWidth - avatarSize - avatarSpacing - 24f

            // Greedy word wrap: text is split into paragraphs at line breaks, and words join the
            // current line while measureText stays within maxWidth. A word wider than maxWidth is
            // cut into pieces with breakText. Each paragraph ends with one added line, so an empty
            // paragraph yields an empty line and blank lines survive.
            fun wrapText(text: String, paint: Paint, maxWidth: Float): List<String> {
                val paragraphs = text.split("\r\n", "\n")
                val lines      = mutableListOf<String>()
                for (paragraph in paragraphs) {
                    var current    = ""
                    for (w in paragraph.split(" ")) {
                        var word = w
                        val test = if (current.isEmpty()) word else "$current $word"
                        if (paint.measureText(test) <= maxWidth) {
                            current = test
                        } else {
                            if (current.isNotEmpty()) lines.add(current)
                            // A single character wider than maxWidth is left whole, and
                            // coerceAtLeast(1) keeps the loop advancing even if breakText fits
                            // nothing.
                            while (word.length > 1 && paint.measureText(word) > maxWidth) {
                                val n = paint.breakText(word, true, maxWidth, null).coerceAtLeast(1)
                                lines.add(word.substring(0, n))
                                word = word.substring(n)
                            }
                            current = word
                        }
                    }
                    lines.add(current)
                }
                return lines
            }

            // Draws a round avatar: a person icon for the user, "AI" text for the assistant
            fun drawAvatar(cx: Float, cy: Float, isUser: Boolean) {
                // The user figure is a head circle over a half-oval arc; the assistant gets the
                // letters centred by avatarTextPaint's CENTER alignment.
                val circlePaint = if (isUser) userAvatarPaint else aiAvatarPaint
                canvas!!.drawCircle(cx, cy, 16f, circlePaint)
                if (isUser) {
                    val headPaint = Paint().apply {
                        color      = Color.WHITE
                        isAntiAlias = true
                    }
                    canvas!!.drawCircle(cx, cy - 5f, 5f, headPaint)
                    val bodyPaint = Paint().apply {
                        color      = Color.WHITE
                        isAntiAlias = true
                        style      = Paint.Style.STROKE
                        strokeWidth = 2.5f
                    }
                    val bodyRect = RectF(cx - 8f, cy + 1f, cx + 8f, cy + 18f)
                    // Sweeping 180 degrees from the 180-degree mark draws the top half of the
                    // oval, forming shoulders under the head.
                    canvas!!.drawArc(bodyRect, 180f, 180f, false, bodyPaint)
                } else {
                    // A baseline 5 points below the centre roughly centres 13-point text inside
                    // the 16-point-radius circle.
                    canvas!!.drawText("AI", cx, cy + 5f, avatarTextPaint)
                }
            }

            // Draws one message bubble at y and leaves y just below it. Text taller than a page is
            // split into chunks drawn by recursive calls, with the sender label only on the first
            // chunk.
            fun drawBubble(
                text    : String,
                isUser  : Boolean,
                showLabel: Boolean = true
            ) {
                val bubbleColor = if (isUser) userBubblePaint else assistantBubblePaint
                val textPaint   = if (isUser) userTextPaint   else assistantTextPaint
                val lines       = wrapText(text, textPaint, maxBubbleWidth)
                // Most lines that fit on an empty page with label and spacing: (842 - 80 - 18 - 12
                // - 10 - 24) / 18 = 38.8, truncated to 38. A 100-line message becomes chunks of
                // 38, 38 and 24 lines.
                val maxLines    = ((pageHeight - margin * 2 - lineHeight - bubbleMarginV - 10f - bubblePadding * 2) / lineHeight).toInt().coerceAtLeast(1)
                if (lines.size > maxLines) {
                    // Each chunk is rejoined with line breaks and wrapped again in the recursive
                    // call, so it stays within maxLines and takes the single-bubble path.
                    lines.chunked(maxLines).forEachIndexed { i, chunk ->
                        drawBubble(chunk.joinToString("\n"), isUser, showLabel && i == 0)
                    }
                    return
                }
                // For 3 lines: 3 * 18 + 24 = 78 points tall; totalH adds 18 for a label and 12
                // spacing, giving 108.
                val bubbleH     = lines.size * lineHeight + bubblePadding * 2
                val totalH      = bubbleH + (if (showLabel) lineHeight else 0f) + bubbleMarginV

                // The extra 10 points are slack below the block; a full 38-line chunk needs 708 +
                // 18 + 12 + 10 = 748, which fits the 762 points of an empty page.
                ensureSpace(totalH + 10f)

                // Sender label
                val label = if (isUser) "You" else "Assistant"
                // The label is centred over the avatar column on the sender's side.
                val labelX = if (isUser)
                    pageWidth - margin - avatarSize / 2f
                else
                    margin + avatarSize / 2f
                labelPaint.textAlign = if (isUser) Paint.Align.CENTER else Paint.Align.CENTER
                if (showLabel) {
                    canvas!!.drawText(label, labelX, y + 12f, labelPaint)
                    y += lineHeight
                }

                val bubbleTop = y

                // Avatar vertical center
                val avatarCenterY = bubbleTop + bubbleH / 2f

                // Avatar horizontal center + bubble X start/end
                val cx: Float
                val bubbleLeft: Float
                val bubbleRight: Float

                // User bubbles sit on the right and assistant bubbles on the left. The user avatar
                // centre is x = 537 with the bubble from 40 to 509; the assistant avatar centre is
                // 58 with the bubble from 86 to 555.
                if (isUser) {
                    cx          = pageWidth - margin - avatarSize / 2f
                    drawAvatar(cx, avatarCenterY, true)
                    bubbleRight = cx - avatarSize / 2f - avatarSpacing
                    bubbleLeft  = bubbleRight - (maxBubbleWidth + bubblePadding * 2)
                } else {
                    cx          = margin + avatarSize / 2f
                    drawAvatar(cx, avatarCenterY, false)
                    bubbleLeft  = cx + avatarSize / 2f + avatarSpacing
                    bubbleRight = bubbleLeft + (maxBubbleWidth + bubblePadding * 2)
                }

                // Draw bubble background
                canvas!!.drawRoundRect(
                    RectF(bubbleLeft, bubbleTop, bubbleRight, bubbleTop + bubbleH),
                    bubbleCornerR, bubbleCornerR, bubbleColor
                )

                // Draw text
                var textY = bubbleTop + bubblePadding + lineHeight - 4f
                // The first baseline is bubbleTop + 12 + 18 - 4 = bubbleTop + 26, and each further
                // line is 18 points lower.
                for (line in lines) {
                    canvas!!.drawText(line, bubbleLeft + bubblePadding, textY, textPaint)
                    textY += lineHeight
                }

                // Advances below the bubble plus 12 points of spacing; the next bubble or the
                // footer starts from here.
                y = bubbleTop + bubbleH + bubbleMarginV
            }

            // Role "user" goes right and any other role left. Null or blank text is drawn as
            // (empty). A label appears only where the role changes, so user, user, assistant
            // labels the first and third messages.
            messages.forEachIndexed { index, message ->
                val isUser  = message.role == "user"
                val content = message.text?.takeIf { it.isNotBlank() } ?: "(empty)"
                val showLabel = if (index > 0) messages[index - 1].role != message.role else true
                drawBubble(content, isUser, showLabel)
            }

            // ===== Footer =====
            ensureSpace(30f)
            // The footer puts a divider at y and the caption 14 points lower; ensureSpace(30)
            // keeps both on the same page.
            canvas!!.drawLine(margin, y, pageWidth - margin, y, dividerPaint)
            y += 14f
            canvas!!.drawText(
                "Generated by AI Chat App",
                margin, y,
                Paint().apply {
                    textSize   = 10f
                    color      = Color.parseColor("#AAAAAA")
                    isAntiAlias = true
                }
            )

            // The last page must be finished before writeTo runs; the document is closed only
            // after saveFileToDownloads returns.
            document.finishPage(page!!)
            saveFileToDownloads(document, "$safeFileName.pdf", "application/pdf")
            document.close()

        } catch (e: Exception) {
            Toast.makeText(
                requireContext(),
                getString(R.string.error_exporting_pdf, e.message),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Plain-text export: each message becomes a "User: " or "AI: " line followed by a blank line,
     * with null text written as nothing.
     */
    private fun exportChatAsTxt(messages: List<ChatMessageEntity>, safeFileName: String) {
        try {
            val textContent = StringBuilder()
            messages.forEach { message ->
                val prefix = if (message.role == "user") "User: " else "AI: "
                val content = message.text ?: ""
                textContent.append("$prefix$content\n\n")
            }
            val textBytes = textContent.toString().toByteArray(Charsets.UTF_8)
            saveFileToDownloads(textBytes, "$safeFileName.txt", "text/plain")
        } catch (e: Exception) {
            Toast.makeText(
                requireContext(),
                getString(R.string.error_exporting_txt, e.message),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    /**
     * Export entry point after the permission check. It rejects a null or empty id with a toast,
     * loads the session and its content on the IO dispatcher, and opens the format sheet. When
     * nothing can be exported, or a load fails, it shows a toast instead.
     */
    private fun fetchAndShowExportOptions(chatId: String?) {
        if (chatId.isNullOrEmpty()) {
            Toast.makeText(
                requireContext(),
                getString(R.string.no_chat_selected),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        lifecycleScope.launch {
            try {
                val session = withContext(
                    Dispatchers.IO,
                    AllChatFragmentFetchAndShowExportOptionsSessionClosure1x1(this@AllChatFragment, chatId)
                )

                // Safely determine the tool name. default to null (so we fallback to baseName) if not found.
                val prefs = requireContext().getSharedPreferences("tool_mode_prefs", Context.MODE_PRIVATE)
                // Title choice: a chat id listed in the tool_chat_ids set uses its stored
                // title_<id> string, falling back to the session title. An AI Writer session uses
                // its title. Others get null, so showExportOptions derives the name from the
                // messages.
                val toolChatIds = prefs.getStringSet("tool_chat_ids", emptySet())
                val toolNameFromPrefs: String? = if (toolChatIds?.contains(chatId) == true) {
                    prefs.getString("title_$chatId", null) ?: session?.title
                } else if (session?.category == "AI Writer") {
                    // Use the session title
                    session?.title
                } else {
                    null
                }

                // AI Writer special case
                if (session?.category == "AI Writer") {
                    // For AI Writer sessions the content comes from the essay record: its topic
                    // and generated text become one user and one assistant message, so the same
                    // exporters apply.
                    val essay = withContext(
                        Dispatchers.IO,
                        AllChatFragmentFetchAndShowExportOptionsEssayClosure1x1(this@AllChatFragment, chatId)
                    )
                    if (essay == null) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.no_chat_to_export),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@launch
                    }
                    val synthetic = listOf(
                        ChatMessageEntity(chatId = chatId, role = "user", text = essay.topic),
                        ChatMessageEntity(chatId = chatId, role = "assistant", text = essay.generatedEssay)
                    )
                    showExportOptions(synthetic, toolNameFromPrefs)
                } else {
                    val messages = withContext(
                        Dispatchers.IO,
                        AllChatFragmentFetchAndShowExportOptionsMessagesClosure1x1(this@AllChatFragment, chatId)
                    )
                    // An empty message list ends with a toast instead of an empty sheet.
                    if (messages.isEmpty()) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.no_chat_to_export),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        showExportOptions(messages, toolNameFromPrefs)
                    }
                }
            } catch (e: Exception) {
                // Failures from any of the IO loads land here, since withContext rethrows them in
                // this coroutine.
                e.printStackTrace()
                Toast.makeText(
                    requireContext(),
                    getString(R.string.failed_to_fetch_messages),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    // Helper to format date as "d MMM, yyyy"
    fun formatDate(timestamp: Long): String {
        // Day without a leading zero, abbreviated month, then year, in the default locale and time
        // zone.
        val sdf = SimpleDateFormat("d MMM, yyyy")
        return sdf.format(Date(timestamp))
    }

    // Helper to format time as "hh:mm a"
    fun formatTime(timestamp: Long): String {
        // Two-digit 12-hour time with an AM/PM marker.
        val sdf = SimpleDateFormat("hh:mm a")
        return sdf.format(Date(timestamp))
    }
    /**
     * Generic helper to save files (PDF or ByteArray) to Downloads.
     * Handles both Android 10+ (MediaStore) and older devices (File system).
     */
    @Throws(IOException::class)
    private fun saveFileToDownloads(context: Any, fileName: String, mimeType: String) {
        // On API Q and above the file is inserted as a MediaStore Downloads entry and streamed
        // through the content resolver. Below Q it is written directly into the public Downloads
        // directory, which is created if missing. PdfDocument payloads use writeTo and ByteArray
        // payloads are written raw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = requireContext().contentResolver
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }
            // use closes the output stream even when writing throws; the exception then propagates
            // to the calling exporter's catch block.
            val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
            uri?.let { itemUri ->
                resolver.openOutputStream(itemUri)?.use { outputStream ->
                    when (context) {
                        is PdfDocument -> context.writeTo(outputStream)
                        is ByteArray -> outputStream.write(context)
                    }
                }
                Toast.makeText(
                    requireContext(),
                    getString(R.string.exported_to_downloads, fileName),
                    Toast.LENGTH_LONG
                ).show()
            }
        } else {
            val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            if (!downloadsDir.exists()) downloadsDir.mkdirs()
            val finalFile = File(downloadsDir, fileName)
            // FileOutputStream replaces any existing Downloads file with the same name.
            FileOutputStream(finalFile).use { fos ->
                when (context) {
                    is PdfDocument -> context.writeTo(fos)
                    is ByteArray -> fos.write(context)
                }
            }
            Toast.makeText(requireContext(), getString(R.string.exported_to, finalFile.absolutePath), Toast.LENGTH_LONG).show()
        }
    }



    /**
     * Shows the format sheet for messages that are already loaded. The base name comes from
     * overrideBaseName when it is not blank, else the first user message's text, else Chat Export.
     */
    private fun showExportOptions(messages: List<ChatMessageEntity>, overrideBaseName: String? = null) {
        val exportBinding = ExportbottomsheetBinding.inflate(layoutInflater)
        val exportDialog = BottomSheetDialog(requireContext())

        // Share buttons are hidden; this sheet only saves files.
        exportBinding.shareBtns.visibility = View.GONE
        exportDialog.setContentView(exportBinding.root)

        // Use the overridden base name if provided, otherwise find the first user message as a fallback
        val baseName = overrideBaseName?.takeIf { it.isNotBlank() }
            ?: messages.firstOrNull { it.role == "user" }?.text
            ?: "Chat Export"

        // Sanitize the base name to remove any invalid filename characters
        val invalidChars = Regex("[^a-zA-Z0-9-_ ]")
        // Strips other characters, then caps at 50 characters: a title "Essay: Cats & Dogs!"
        // becomes "Essay Cats  Dogs". If nothing survives, Chat_Export is used.
        val cleanedBase = baseName.replace(invalidChars, "")
            .take(50)
            .ifEmpty { "Chat_Export" }

        // Set the filenames with the correct extension in the UI
        exportBinding.filenametxt.text = "$cleanedBase.pdf"
        // Each option shows the exact name its export will write.
        exportBinding.docsname.text = "$cleanedBase.doc"
        exportBinding.txtheading.text = "$cleanedBase.txt"

        exportBinding.closeBtns.setOnClickListener { exportDialog.dismiss() }

        // Each option exports synchronously on the main thread inside the click, then closes the
        // sheet once the writer returns.
        exportBinding.optionPdfs.setOnClickListener {
            executeExport(ExportType.PDF, messages, cleanedBase)
            exportDialog.dismiss()
        }
        exportBinding.optionDocs.setOnClickListener {
            executeExport(ExportType.DOC, messages, cleanedBase)
            exportDialog.dismiss()
        }
        exportBinding.optionTxt.setOnClickListener {
            executeExport(ExportType.TXT, messages, cleanedBase)
            exportDialog.dismiss()
        }
        exportDialog.show()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding; binding is usable again only after the next onCreateView.
        _binding = null
    }
}
