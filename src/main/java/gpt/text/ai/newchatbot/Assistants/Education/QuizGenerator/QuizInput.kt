/*
 * Carries a quiz request's prompt and optional attachment details; pdfName is nullable but
 * defaults to an empty string rather than null.
 */
package gpt.text.ai.newchatbot.Assistants.Education.QuizGenerator

import android.net.Uri

data class QuizInput(
    val prompt: String,
    val pdfUri: Uri? = null,
    val pdfName: String? = "",
    val isImage: Boolean = false,
    val displayText: String = ""
)
