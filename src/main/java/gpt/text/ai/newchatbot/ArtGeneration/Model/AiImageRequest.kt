/*
 * Immutable value holding a prompt, pixel width and height, and an inference step count.
 */
package gpt.text.ai.newchatbot.ArtGeneration.Model

data class AiImageRequest(
    val prompt: String,
    val width: Int,
    val height: Int,
    val num_inference_steps: Int
)
