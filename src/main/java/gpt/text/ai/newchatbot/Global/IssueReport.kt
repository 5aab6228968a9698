/*
 * Holds an issue report's four text fields, each defaulting to empty.
 */
package gpt.text.ai.newchatbot.Global

data class IssueReport(
    val prompt: String="",
    val description: String = "",
    val category: String ="",
    val imgUrl: String = "",

)
