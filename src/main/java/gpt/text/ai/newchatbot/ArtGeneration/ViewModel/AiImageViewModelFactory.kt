/*
 * Builds AiImageViewModel instances around one shared AiImageRepository, for ViewModelProvider.
 */
package gpt.text.ai.newchatbot.ArtGeneration.ViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import gpt.text.ai.newchatbot.ArtGeneration.Repositry.AiImageRepository

@Suppress("UNCHECKED_CAST")
class AiImageViewModelFactory(private val repository: AiImageRepository) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored, so every request gets an AiImageViewModel; asking for any other type
     * fails at the caller's cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AiImageViewModel(repository) as T
}
