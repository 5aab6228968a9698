/*
 * Immutable value pairing a cost, a Long seed and an image URL string.
 */
package gpt.text.ai.newchatbot.ArtGeneration.Model

data class AiImageResponse(
    val cost: Double,
    val seed: Long,
    val url: String
)
