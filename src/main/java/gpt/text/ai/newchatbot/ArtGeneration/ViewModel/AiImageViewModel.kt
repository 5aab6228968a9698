/*
 * Runs an image generation and reports it through three LiveData streams: loading, the server's
 * answer, and an error message. generateAiImage sets loading before starting a coroutine in
 * viewModelScope, asks the repository for the image, saves a copy, then publishes the answer, and
 * loading returns to false whatever happens. clearResponse resets the answer and the error so a
 * screen can start fresh.
 */
package gpt.text.ai.newchatbot.ArtGeneration.ViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import gpt.text.ai.newchatbot.ArtGeneration.Model.AiImageResponse
import gpt.text.ai.newchatbot.ArtGeneration.Repositry.AiImageRepository
import kotlinx.coroutines.launch

class AiImageViewModel(private val repository: AiImageRepository) : ViewModel() {

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _aiImageResponse = MutableLiveData<AiImageResponse?>()
    val aiImageResponse: LiveData<AiImageResponse?> = _aiImageResponse

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    /** Asks the server for the image, keeps a copy with its details in chat_images, then publishes the answer. */
    fun generateAiImage(
        prompt: String,
        width: Int,
        height: Int,
        numInferenceSteps: Int,
        style: String,
        aspectRatio: String
    ) {
        _isLoading.value = true
        viewModelScope.launch {
            try {
                // Only the prompt, the size and the step count go to the server; style and aspect
                // ratio are used just for the saved copy.
                val response = repository.generateThumbnail(prompt, width, height, numInferenceSteps)
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // Saving comes before publishing, so if it throws, the body is never published
                    // and the catch reports the exception's message instead.
                    repository.saveImageToInternalStorage(body.url, prompt, style, width, height, aspectRatio)
                    _aiImageResponse.value = body
                } else {
                    // For example, a 500 reply yields "Image generation failed (500)"; a
                    // successful reply with no body also lands here and shows its code.
                    _error.value = "Image generation failed (${response.code()})"
                }
            } catch (e: Exception) {
                _error.value = e.message ?: "Image generation failed"
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun clearResponse() {
        _aiImageResponse.value = null
        _error.value = null
    }
}
