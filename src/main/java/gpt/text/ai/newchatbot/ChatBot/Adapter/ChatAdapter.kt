/*
 * Displays a chat conversation in a RecyclerView. Each ChatMessage is mapped to one of eight view
 * holders according to its MessageType. The adapter owns the message list, and callers change it
 * only through the public methods, each of which sends the matching notify call. AI text bubbles
 * can copy their text, share it as a generated PDF, read it aloud in chunks, or ask for a
 * regeneration. Speech state lives in adapter fields shared by all holders, and playback moves to
 * the next chunk only when the host calls onTtsChunkFinished.
 */
package gpt.text.ai.newchatbot.ChatBot.Adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.ChatMessage
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.MarkdownUtils
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.MessageType
import gpt.text.ai.newchatbot.ChatBot.HelperClasses.TtsManager
import gpt.text.ai.newchatbot.R
import java.io.File

/**
 * The callbacks hand speech, regeneration and image actions to the host, and the defaults do
 * nothing. fileNameProvider is called on each PDF share, and by default it builds a timestamped
 * base name without an extension.
 */
class ChatAdapter(
    private val onVoicePlay: (String) -> Unit = {},
    private val onVoiceStop: (() -> Unit)?    = null,
    private val onRegenerate: (String, Int) -> Unit = { _, _ -> },
    private val onImageSave: ((Bitmap, String) -> Unit)?  = null,
    private val onImageShare: ((Bitmap) -> Unit)?         = null,
    private val fileNameProvider: () -> String            = { "ai_response_${System.currentTimeMillis()}" }
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Maximum number of characters in one piece passed to onVoicePlay; splitIntoChunks cuts
         * longer text into pieces no longer than this.
         */
        private const val TTS_CHUNK_SIZE    = 3_800
        /**
         * AiTextVH.bind compares these two texts exactly against a message, and it hides the
         * action icons when either one matches.
         */
        private const val WELCOME_MESSAGE   = "👋 Hey!\nHow can I help you today?"
        private const val STOPPED_MESSAGE   = "⚠️ Response stopped by user"

        /**
         * View type ids returned by getItemViewType and switched on in onCreateViewHolder; each
         * MessageType has its own id.
         */
        private const val VIEW_USER_TEXT     = 1
        private const val VIEW_USER_IMAGE    = 2
        private const val VIEW_AI_TEXT       = 3
        private const val VIEW_LOADING       = 4
        private const val VIEW_AI_IMAGE      = 5
        private const val VIEW_USER_PDF      = 6
        private const val VIEW_NOTE_INPUT    = 7
        private const val VIEW_NOTE_OUTPUT   = 8
    }

    // The only data source for the list, so every change to it must be followed by a notify call
    // at the same indices.
    private val messages       = mutableListOf<ChatMessage>()
    // Buttons of the bubble that started the current playback, kept here so resetSpeakingState can
    // switch them back from outside that holder.
    private var activePauseBtn: ImageView?     = null
    private var activeSpeakBtn: ImageView?     = null
    // Playback state: the pieces of the message being spoken, the index of the piece now playing,
    // and whether onTtsChunkFinished should move on.
    private var ttsChunks:          List<String> = emptyList()
    private var currentChunkIndex:  Int          = 0
    private var isPlayingChunks:    Boolean      = false

    // ── Public API ────────────────────────────────────────────────────────────

    fun getMessages(): List<ChatMessage> = messages.toList()

    // Appends at the end, so the inserted position is always the new last index.
    fun addMessage(msg: ChatMessage) {
        messages.add(msg)
        notifyItemInserted(messages.size - 1)
    }

    // Truncates the list from index to the end. For example, with size 5 and index 2, count is 3,
    // and removing at index 2 three times drops the items at 2, 3 and 4. An index out of range
    // leaves the list unchanged.
    fun removeFrom(index: Int) {
        if (index < 0 || index >= messages.size) return
        val count = messages.size - index
        repeat(count) { messages.removeAt(index) }
        notifyItemRangeRemoved(index, count)
    }

    // Replaces the last item and tags the change with the TEXT_UPDATE payload, so the
    // payload-aware onBindViewHolder can refresh only the text instead of doing a full bind.
    fun updateLastMessage(msg: ChatMessage) {
        if (messages.isEmpty()) return
        val idx = messages.lastIndex
        messages[idx] = msg
        notifyItemChanged(idx, "TEXT_UPDATE")
    }

    // Swaps in a whole new list and reports the size difference as inserts or removals. For
    // example, going from 3 to 5 items marks positions 0 to 2 as changed and inserts 3 and 4.
    // Going from 5 to 3 marks 0 to 2 as changed and removes 3 and 4.
    fun setMessages(newMessages: List<ChatMessage>) {
        val oldSize = messages.size
        val newSize = newMessages.size

        messages.clear()
        messages.addAll(newMessages)

        if (newSize > oldSize) {
            notifyItemRangeChanged(0, oldSize)
            notifyItemRangeInserted(oldSize, newSize - oldSize)
        } else if (newSize < oldSize) {
            notifyItemRangeChanged(0, newSize)
            notifyItemRangeRemoved(newSize, oldSize - newSize)
        } else {
            notifyItemRangeChanged(0, newSize)
        }
    }

    // The size is read before clearing because notifyItemRangeRemoved needs the old count.
    fun clearMessages() {
        val size = messages.size
        messages.clear()
        notifyItemRangeRemoved(0, size)
    }

    // Searches from the end and removes only the newest LOADING item; nothing happens if there is
    // none.
    fun removeLastLoadingBubble() {
        val idx = messages.indexOfLast { it.type == MessageType.LOADING }
        if (idx == -1) return
        messages.removeAt(idx)
        notifyItemRemoved(idx)
    }

    // ─────────────────────────────────────────────────────────────────────────

    override fun getItemCount()           = messages.size
    // Exhaustive over MessageType, so a new type fails to compile until a branch is added here and
    // a holder is added in onCreateViewHolder.
    override fun getItemViewType(pos: Int) = when (getItem(pos).type) {
        MessageType.USER_TEXT    -> VIEW_USER_TEXT
        MessageType.USER_IMAGE   -> VIEW_USER_IMAGE
        MessageType.AI_TEXT      -> VIEW_AI_TEXT
        MessageType.AI_IMAGE     -> VIEW_AI_IMAGE
        MessageType.LOADING      -> VIEW_LOADING
        MessageType.USER_PDF     -> VIEW_USER_PDF
        MessageType.NOTE_INPUT   -> VIEW_NOTE_INPUT
        MessageType.NOTE_OUTPUT  -> VIEW_NOTE_OUTPUT
    }

    private fun getItem(pos: Int): ChatMessage = messages[pos]

    // Builds the holder for the id returned by getItemViewType; any other id throws.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_USER_TEXT   -> UserTextVH(inflate(parent, R.layout.item_chat_user_message))
            VIEW_USER_IMAGE  -> UserImageVH(inflate(parent, R.layout.user_generatedimage))
            VIEW_AI_TEXT     -> AiTextVH(inflate(parent, R.layout.item_chat_ai_message))
            VIEW_AI_IMAGE    -> AiImageVH(inflate(parent, R.layout.aigenerated_image))
            VIEW_LOADING     -> LoadingVH(inflate(parent, R.layout.loading_text))
            VIEW_USER_PDF    -> UserPdfVH(inflate(parent, R.layout.item_chat_pdf_card))
            VIEW_NOTE_INPUT  -> NoteSummarizerInputVH(inflate(parent, R.layout.item_note_summarizer_input))
            VIEW_NOTE_OUTPUT -> NoteSummarizerOutputVH(inflate(parent, R.layout.item_note_summarizer_output))
            else             -> throw IllegalStateException("Unknown view type $viewType")
        }
    }

    // attachToRoot is false because RecyclerView attaches the item view itself.
    private fun inflate(group: ViewGroup, layoutId: Int): View =
        LayoutInflater.from(group.context).inflate(layoutId, group, false)

    // Full bind. Only AiTextVH also receives the position. LoadingVH has nothing to fill in.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UserTextVH        -> holder.bind(getItem(position))
            is UserImageVH       -> holder.bind(getItem(position))
            is AiTextVH          -> holder.bind(getItem(position), position)
            is AiImageVH         -> holder.bind(getItem(position))
            is UserPdfVH         -> holder.bind(getItem(position))
            is NoteSummarizerInputVH  -> holder.bind(getItem(position))
            is NoteSummarizerOutputVH -> holder.bind(getItem(position))
            is LoadingVH         -> Unit
        }
    }

    // Only the first payload is checked. With TEXT_UPDATE, an AI text bubble only has its text
    // replaced and keeps its existing listeners and icon state, while note output and AI image
    // bubbles are fully rebound. Every other case goes to super, which runs the full two-argument
    // bind.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty() && payloads[0] == "TEXT_UPDATE") {
            when (holder) {
                is AiTextVH -> {
                    holder.updateTextOnly(getItem(position))
                }
                is NoteSummarizerOutputVH -> holder.bind(getItem(position))
                is AiImageVH -> holder.bind(getItem(position))
                else -> super.onBindViewHolder(holder, position, payloads)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    // Puts the speaking bubble's buttons back to idle and clears all playback state. It does not
    // stop the speech engine itself; the callers that need that call TtsManager.stop first.
    fun resetSpeakingState() {
        activePauseBtn?.visibility = View.GONE
        activeSpeakBtn?.visibility = View.VISIBLE
        activePauseBtn = null
        activeSpeakBtn = null
        isPlayingChunks   = false
        ttsChunks         = emptyList()
        currentChunkIndex = 0
    }

    // Advances to the next piece of the current message. For example, with 3 pieces the index goes
    // 0 → 1 → 2, and the next call makes it 3, equal to the size, so the state resets. Calls that
    // arrive after a pause or reset are ignored because isPlayingChunks is false.
    fun onTtsChunkFinished() {
        if (!isPlayingChunks) return
        currentChunkIndex++
        if (currentChunkIndex < ttsChunks.size) {
            onVoicePlay(ttsChunks[currentChunkIndex])
        } else {
            resetSpeakingState()
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Utility
    // ─────────────────────────────────────────────────────────────────────────

    private fun copyToClipboard(text: String, ctx: Context) {
        // Copies the text under the label "AI Response" and confirms with a short toast.
        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("AI Response", text))
        Toast.makeText(ctx, ctx.getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show()
    }

    // Sends the text as plain text through the system chooser.
    private fun shareAsText(text: String, ctx: Context) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        ctx.startActivity(Intent.createChooser(intent, "Share"))
    }

    // Lays the text out on A4-sized pages measured in PDF points (595 × 842), writes the document
    // to the cache directory and shares it through a FileProvider. Any exception ends in a toast
    // instead of propagating.
    private fun shareAsPdf(text: String, ctx: Context, fileName: String) {
        try {
            val pageWidth  = 595
            val pageHeight = 842
            val margin     = 40f
            val lineHeight = 20f
            val textWidth  = pageWidth - margin * 2

            val paint   = Paint().apply { isAntiAlias = true }
            val doc     = PdfDocument()
            var pageNum = 1
            var yPos    = 60f

            // Each call uses the next page number and moves the cursor back to the top offset of
            // 60.
            fun newPage(): PdfDocument.Page {
                val info = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNum++).create()
                yPos = 60f
                return doc.startPage(info)
            }

            var page   = newPage()

            // Removes markdown marks before drawing. Bold is handled before single-star italics so
            // that a pair of stars is not taken as two italic marks. Lines starting with "- " or
            // "* " become bullets.
            val cleanText = text
                .replace(Regex("\\*\\*(.+?)\\*\\*"), "$1")
                .replace(Regex("\\*(.+?)\\*"), "$1")
                .replace(Regex("`(.+?)`"), "$1")
                .replace(Regex("#{1,6}\\s"), "")
                .replace(Regex("^[-*]\\s", RegexOption.MULTILINE), "• ")
                .trim()

            paint.textSize  = 13f
            paint.color     = Color.parseColor("#1A1A1A")

            // Usable width is 595 − 2 × 40 = 515. A page break happens when the next line would
            // pass 842 − 40 = 802.
            val lines = cleanText.split("\n")
            for (rawLine in lines) {
                // Empty source lines only add an 8-point gap.
                if (rawLine.isEmpty()) { yPos += 8f; continue }

                // A word wider than the usable width is cut into pieces of as many characters as
                // breakText fits, so no single piece overflows. coerceAtLeast(1) prevents
                // chunked(0), which would throw.
                val words   = rawLine.split(" ").flatMap { w ->
                    if (w.isEmpty()) listOf(w) else w.chunked(paint.breakText(w, true, textWidth, null).coerceAtLeast(1))
                }
                var current = StringBuilder()

                for (word in words) {
                    val test = if (current.isEmpty()) word else "$current $word"
                    // Greedy wrapping: words are added until the line would get too wide, then the
                    // built line is drawn and the word starts the next one. The isNotEmpty check
                    // places a lone word even when it alone exceeds the width.
                    if (paint.measureText(test) > textWidth && current.isNotEmpty()) {
                        if (yPos + lineHeight > pageHeight - margin) {
                            doc.finishPage(page); page = newPage()
                        }
                        page.canvas.drawText(current.toString(), margin, yPos, paint)
                        yPos    += lineHeight
                        current  = StringBuilder(word)
                    } else {
                        current = StringBuilder(test)
                    }
                }
                // Draws what is left of the source line, with the same page-break check.
                if (current.isNotEmpty()) {
                    if (yPos + lineHeight > pageHeight - margin) {
                        doc.finishPage(page); page = newPage()
                    }
                    page.canvas.drawText(current.toString(), margin, yPos, paint)
                    yPos += lineHeight
                }

                // Extra spacing between source lines, on top of the normal line height.
                yPos += 4f
            }

            // The open page must be finished before writeTo. The document is closed after writing.
            doc.finishPage(page)

            val pdfFile = File(ctx.cacheDir, "$fileName.pdf")
            pdfFile.outputStream().use { doc.writeTo(it) }
            doc.close()

            // The authority must match a FileProvider declared as packageName + ".provider", or
            // getUriForFile throws and the catch shows the toast.
            val uri = FileProvider.getUriForFile(ctx, "${ctx.packageName}.provider", pdfFile)
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, uri)
                // Lets the receiving app read the cache file through the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            ctx.startActivity(Intent.createChooser(intent, "Share as PDF"))

        } catch (e: Exception) {
            Toast.makeText(ctx, "Failed to create PDF: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    // Splits text into pieces of at most TTS_CHUNK_SIZE characters, preferring to cut after a
    // sentence end or newline. For example, with 5000 characters and the last '.' of the first
    // 3800 at index 3000 (greater than 1900), the first piece ends at 3001. If the last stop came
    // before index 1900, the cut falls hard at 3800. Short text returns as one piece, so the
    // result is never empty.
    private fun splitIntoChunks(text: String): List<String> {
        if (text.length <= TTS_CHUNK_SIZE) return listOf(text)
        val result = mutableListOf<String>()
        var remaining = text
        while (remaining.length > TTS_CHUNK_SIZE) {
            val candidate = remaining.substring(0, TTS_CHUNK_SIZE)
            val cutIdx    = candidate.lastIndexOfAny(charArrayOf('.', '!', '?', '\n'))
            val cutAt     = if (cutIdx > TTS_CHUNK_SIZE / 2) cutIdx + 1 else TTS_CHUNK_SIZE
            result.add(remaining.substring(0, cutAt).trim())
            remaining = remaining.substring(cutAt).trim()
        }
        if (remaining.isNotEmpty()) result.add(remaining)
        return result
    }

    // Blank text counts 0 words; otherwise words are runs separated by whitespace, so "a  b\n c"
    // counts 3.
    private fun wordCount(text: String): Int {
        if (text.isBlank()) return 0
        return text.trim().split(Regex("\\s+")).size
    }


    // Shows the raw note text together with its word and character counts.
    inner class NoteSummarizerInputVH(view: View) : RecyclerView.ViewHolder(view) {
        private val tvText  : TextView   = view.findViewById(R.id.tvNoteInputText)
        private val tvWords : TextView   = view.findViewById(R.id.tvNoteInputWords)
        private val tvChars : TextView   = view.findViewById(R.id.tvNoteInputChars)

        fun bind(msg: ChatMessage) {
            val text = msg.text
            tvText.text  = text
            tvWords.text = itemView.context.getString(R.string.label_words,      wordCount(text))
            tvChars.text = itemView.context.getString(R.string.label_characters, text.length)

        }
    }

    // Shows the summary formatted as markdown, but the counts are taken from the unformatted text,
    // so markdown marks are included in them.
    inner class NoteSummarizerOutputVH(view: View) : RecyclerView.ViewHolder(view) {
        private val tvSummary : TextView    = view.findViewById(R.id.tvNoteSummaryText)
        private val tvWords   : TextView    = view.findViewById(R.id.tvNoteSummaryWords)
        private val tvChars   : TextView    = view.findViewById(R.id.tvNoteSummaryChars)
        fun bind(msg: ChatMessage) {
            val text = msg.text
            tvSummary.text = MarkdownUtils.format(text)
            tvWords.text   = itemView.context.getString(R.string.label_words,      wordCount(text))
            tvChars.text   = itemView.context.getString(R.string.label_characters, text.length)
        }
    }
    inner class UserTextVH(view: View) : RecyclerView.ViewHolder(view) {
        private val tvMessage: TextView = view.findViewById(R.id.messageText)

        fun bind(msg: ChatMessage) {
            tvMessage.text = MarkdownUtils.format(msg.text)
        }
    }

    // Uses the cached bitmap, or else decodes imagePath and stores the result back on the message
    // so later binds skip decoding. If no image is available, a gray placeholder is shown.
    inner class UserImageVH(view: View) : RecyclerView.ViewHolder(view) {
        private val ivImage: ImageView = view.findViewById(R.id.userImage)

        fun bind(msg: ChatMessage) {
            val existing = msg.bitmap ?: msg.imagePath?.let {
                try { BitmapFactory.decodeFile(it) } catch (_: Exception) { null }
            }
            if (existing != null) {
                msg.bitmap = existing
                ivImage.visibility = View.VISIBLE
                ivImage.setImageBitmap(existing)
            } else {
                ivImage.visibility = View.VISIBLE
                ivImage.setImageResource(android.R.color.darker_gray)
            }
        }
    }

    // Chooses an icon from the file-name extension, case-insensitively, with the PDF icon as the
    // default. The caption joins the name and the text with a newline and is hidden when both are
    // blank. ivPdfIcon is nullable, so the layout may leave it out.
    inner class UserPdfVH(view: View) : RecyclerView.ViewHolder(view) {
        private val cardCaption   : MaterialCardView = view.findViewById(R.id.cardCaption)
        private val tvCaption     : TextView         = view.findViewById(R.id.tvPdfCaption)
        private val ivPdfIcon     : ImageView?       = view.findViewById(R.id.ivPdfIcon)

        fun bind(msg: ChatMessage) {
            ivPdfIcon?.visibility = View.VISIBLE
            val iconRes = when {
                msg.pdfName.lowercase().endsWith(".doc") -> R.drawable.doc_icon
                msg.pdfName.lowercase().endsWith(".docx") -> R.drawable.doc_icon
                msg.pdfName.lowercase().endsWith(".txt")  -> R.drawable.txt_icon
                else -> R.drawable.pdf_doc
            }
            ivPdfIcon?.setImageResource(iconRes)

            val captionText = buildString {
                if (msg.pdfName.isNotBlank()) append(msg.pdfName)
                if (msg.pdfName.isNotBlank() && msg.text.isNotBlank()) append("\n")
                if (msg.text.isNotBlank()) append(msg.text)
            }
            Log.d("PDF_BUBBLE", "pdfName='${msg.pdfName}' text='${msg.text}'")

            if (captionText.isNotBlank()) {
                tvCaption.text = captionText
                cardCaption.visibility = View.VISIBLE
            } else {
                cardCaption.visibility = View.GONE
            }
        }
    }

    // AI text bubble with copy, PDF share, speak, pause and regenerate actions. Its listeners are
    // set again on every full bind so that they refer to the current message.
    inner class AiTextVH(view: View) : RecyclerView.ViewHolder(view) {
        private val tvMessage: TextView         = view.findViewById(R.id.messageText)
        private val iconBar  : LinearLayout?    = view.findViewById(R.id.iconContainer)
        private val btnCopy  : ImageView?       = view.findViewById(R.id.copyIcon)
        private val btnShare : ImageView?       = view.findViewById(R.id.shareIcon)
        private val btnSpeak : ImageView?       = view.findViewById(R.id.volumeIcon)
        private val btnPause : ImageView?       = view.findViewById(R.id.pauseIcon)
        private val btnRegen : ImageView?       = view.findViewById(R.id.regenerate)

        /**
         * Walks back from the AI bubble to find the prompt that produced it. It returns the first
         * user text that is not blank, or a fallback prompt for an image or PDF, and it gives up
         * with null on reaching an earlier AI text bubble or the top of the list. Blank user texts
         * and other types are skipped.
         */
        private fun findUserPromptBefore(aiPosition: Int): String? {
            for (i in aiPosition - 1 downTo 0) {
                val item = getItem(i)
                when {
                    item.type == MessageType.USER_TEXT  && item.text.isNotBlank() -> return item.text
                    item.type == MessageType.USER_IMAGE -> return item.caption ?: "Describe this image"
                    item.type == MessageType.USER_PDF   -> return item.text.ifBlank { "Analyze this PDF: ${item.pdfName}" }
                    item.type == MessageType.AI_TEXT    -> break
                }
            }
            return null
        }

        fun bind(msg: ChatMessage, position: Int) {
            tvMessage.text = MarkdownUtils.format(msg.text)

            val isWelcome  = msg.text == WELCOME_MESSAGE
            val isStopped  = msg.text == STOPPED_MESSAGE

            // Welcome and stop notices show no actions. Listeners set by an earlier bind stay
            // attached but cannot be reached while the bar is hidden.
            val showIcons = !isWelcome && !isStopped
            iconBar?.visibility = if (showIcons) View.VISIBLE else View.GONE
            // Every bind starts in the idle speak state because this holder may be reused from a
            // bubble that was speaking.
            btnSpeak?.visibility = View.VISIBLE
            btnPause?.visibility = View.GONE

            if (showIcons) {

                btnCopy?.setOnClickListener { copyToClipboard(msg.text, itemView.context) }

                btnShare?.setOnClickListener {
                    shareAsPdf(msg.text, itemView.context, fileNameProvider())
                }

                // Stops any current playback and restores the previously speaking bubble's buttons
                // before this bubble takes over. It then splits the stripped text, plays piece 0
                // (always present), and leaves later pieces to onTtsChunkFinished.
                btnSpeak?.setOnClickListener {
                    this@ChatAdapter.isPlayingChunks   = false
                    this@ChatAdapter.ttsChunks         = emptyList()
                    this@ChatAdapter.currentChunkIndex = 0
                    TtsManager.stop()
                    resetSpeakingState()

                    ttsChunks         = splitIntoChunks(MarkdownUtils.stripForTts(msg.text))
                    currentChunkIndex = 0
                    isPlayingChunks   = true

                    btnSpeak?.visibility  = View.GONE
                    btnPause?.visibility  = View.VISIBLE
                    activePauseBtn        = btnPause
                    activeSpeakBtn        = btnSpeak
                    onVoicePlay(ttsChunks[0])
                }

                // Clearing isPlayingChunks also makes any pending onTtsChunkFinished call do
                // nothing.
                btnPause?.setOnClickListener {
                    isPlayingChunks   = false
                    ttsChunks         = emptyList()
                    currentChunkIndex = 0
                    activePauseBtn    = null
                    activeSpeakBtn    = null
                    TtsManager.stop()
                    btnPause?.visibility  = View.GONE
                    btnSpeak?.visibility  = View.VISIBLE
                }

                // Uses the position at click time rather than the bound one, since items may have
                // moved since the bind. NO_POSITION means a layout update is pending. Speech is
                // stopped before the host regenerates.
                btnRegen?.setOnClickListener {
                    val pos = bindingAdapterPosition
                    if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                    val prompt = findUserPromptBefore(pos)
                    if (prompt != null) {
                        isPlayingChunks   = false
                        ttsChunks         = emptyList()
                        currentChunkIndex = 0
                        TtsManager.stop()
                        resetSpeakingState()
                        onRegenerate(prompt, pos)
                    } else {
                        Toast.makeText(itemView.context, itemView.context.getString(R.string.no_previous_prompt_found_to_regenerate), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        /**
         * Text-only refresh used by the TEXT_UPDATE payload, leaving listeners and icon visibility
         * as they were.
         */
        fun updateTextOnly(msg: ChatMessage) {
            tvMessage.text = MarkdownUtils.format(msg.text)

        }
    }

    // When the message has no bitmap, its text is taken as a file path and decoded, and the result
    // is cached on the message. Save and share appear only when a bitmap exists, and the save name
    // is timestamped at click time.
    inner class AiImageVH(view: View) : RecyclerView.ViewHolder(view) {
        private val ivImage      : ImageView = view.findViewById(R.id.generatedImage)
        private val btnDownload  : View?     = view.findViewById(R.id.btnDownload)
        private val btnShare     : View?     = view.findViewById(R.id.btnShare)

        fun bind(msg: ChatMessage) {
            val bmp = msg.bitmap ?: msg.text.takeIf { it.isNotBlank() }
                ?.let { try { BitmapFactory.decodeFile(it) } catch (_: Exception) { null } }

            if (bmp != null) {
                msg.bitmap = bmp
                ivImage.visibility = View.VISIBLE
                ivImage.setImageBitmap(bmp)
                btnDownload?.visibility = View.VISIBLE
                btnDownload?.setOnClickListener {
                    onImageSave?.invoke(bmp, "ai_image_${System.currentTimeMillis()}")
                }
                btnShare?.visibility = View.VISIBLE
                btnShare?.setOnClickListener { onImageShare?.invoke(bmp) }
            } else {
                ivImage.visibility = View.VISIBLE
                ivImage.setImageResource(android.R.color.darker_gray)
                btnDownload?.visibility = View.GONE
                btnShare?.visibility = View.GONE
            }
        }
    }

    // Shown for LOADING messages and never bound with data.
    inner class LoadingVH(view: View)  : RecyclerView.ViewHolder(view)

}
