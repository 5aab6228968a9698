/*
 * Holds essay request inputs; tone defaults to empty and references to off.
 */
package gpt.text.ai.newchatbot.EssayWriter.Dataclasses

data class EssayRequest(
    val user_inp: String,
    val length_target: String,
    val academic_level: String,
    val tone: String = "",
    val include_references: Boolean = false
)
