/*
 * Connects an essay-writing screen to EssayRepository and turns repository results into Resource
 * states for the UI. generateEssay, regenerateEssay and loadEssayForDisplay all write to the one
 * essayResponse stream, so the screen sees only the latest of them. Each run goes from input
 * checks to a synchronous Loading, then a coroutine call, then Success or Error. Favourite, delete
 * and lookup calls return their Job so callers can wait for or cancel them. Lists come straight
 * from the repository as LiveData.
 */
package gpt.text.ai.newchatbot.EssayWriter.ViewModel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import gpt.text.ai.newchatbot.EssayWriter.Dataclasses.EssayRequest
import gpt.text.ai.newchatbot.EssayWriter.Repositry.EssayRepository
import gpt.text.ai.newchatbot.EssayWriter.Repositry.NetworkException
import gpt.text.ai.newchatbot.RoomDB.Database.ChatDatabase
import gpt.text.ai.newchatbot.RoomDB.Entities.EssayEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EssayViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: EssayRepository

    val allEssays: LiveData<List<EssayEntity>>

    val favoriteEssays: LiveData<List<EssayEntity>>

    /**
     * Single mutable source behind essayResponse; it is written only on the main thread, because
     * viewModelScope runs on the main dispatcher, which is why plain value assignment works inside
     * the coroutines.
     */
    private val _essayResponse = MutableLiveData<Resource<EssayEntity>>()
    val essayResponse: LiveData<Resource<EssayEntity>> = _essayResponse


    init {
        // The repository and both list LiveData fields are built once here and kept for the
        // ViewModel's whole life.
        val database = ChatDatabase.getInstance(application)
        val essayDao = database.essayDao()
        val chatSessionDao = database.chatsessiondao()
        repository = EssayRepository(essayDao, chatSessionDao, application.applicationContext)
        allEssays = repository.getAllEssays()
        favoriteEssays = repository.getFavoriteEssays()
    }

    // Logs a failed repository result and turns it into a user-facing error
    private fun buildErrorResource(exception: Throwable?, action: String): Resource<EssayEntity> {
        // With a null exception this logs "null - null", and the message then falls back to the
        // default text built from action.
        Log.e("EssayViewModel", "$action failed: ${exception?.javaClass?.simpleName} - ${exception?.message}")

        // Provide user-friendly error messages
        val errorMessage = when (exception) {
            is NetworkException -> {
                // A NetworkException keeps its own message and uses the connection hint only when
                // that message is null.
                exception.message ?: "Please check your internet connection"
            }
            else -> exception?.message ?: "An error occurred while $action essay"
        }
        // For example, a null exception with action "generating" gives "An error occurred while
        // generating essay".
        return Resource.Error(errorMessage)
    }

    /**
     * Checks run in order: topic, then academic level, then tone, and only the first blank one is
     * reported.
     */
    fun generateEssay(request: EssayRequest) {
        // Basic validation
        if (request.user_inp.isBlank()) {
            _essayResponse.value = Resource.Error("Please enter a topic")
            return
        }
        if (request.academic_level.isBlank()) {
            _essayResponse.value = Resource.Error("Please select academic level")
            return
        }
        if (request.tone.isBlank()) {
            _essayResponse.value = Resource.Error("Please select a tone")
            return
        }

        // Set before the launch, so observers see Loading right away even though the result comes
        // later.
        _essayResponse.value = Resource.Loading()

        viewModelScope.launch {
            try {
                // topicDetail is always passed as null from here.
                val result = repository.generateEssay(
                    topic = request.user_inp,
                    topicDetail = null,
                    lengthTarget = request.length_target,
                    academicLevel = request.academic_level,
                    tone = request.tone,
                    includeReferences = request.include_references
                )

                // A success Result that holds null is still turned into an Error.
                _essayResponse.value = if (result.isSuccess) {
                    result.getOrNull()?.let { Resource.Success(it) } ?: Resource.Error("Failed to generate essay")
                } else {
                    buildErrorResource(result.exceptionOrNull(), "generating")
                }
            } catch (e: Exception) {
                // Handles exceptions thrown out of the repository rather than returned in a
                // Result; here a NetworkException always gets the fixed connection text.
                Log.e("EssayViewModel", "Unexpected error in generateEssay", e)

                // Provide user-friendly error messages
                val errorMessage = when (e) {
                    is NetworkException -> {
                        "Please check your internet connection"
                    }
                    else -> e.message ?: "An error occurred"
                }
                _essayResponse.value = Resource.Error(errorMessage)
            }
        }
    }

    /**
     * Checks only the topic and then the academic level before it updates the essay that essayId
     * names.
     */
    fun regenerateEssay(essayId: String, request: EssayRequest) {
        // Validate input before regeneration
        if (request.user_inp.isBlank()) {
            _essayResponse.value = Resource.Error("Please enter a topic")
            return
        }
        if (request.academic_level.isBlank()) {
            _essayResponse.value = Resource.Error("Please select academic level")
            return
        }

        _essayResponse.value = Resource.Loading()

        viewModelScope.launch {
            try {
                val result = repository.updateEssay(
                    essayId = essayId,
                    topic = request.user_inp,
                    topicDetail = null,
                    lengthTarget = request.length_target,
                    academicLevel = request.academic_level,
                    tone = request.tone,
                    includeReferences = request.include_references
                )

                _essayResponse.value = if (result.isSuccess) {
                    result.getOrNull()?.let { Resource.Success(it) } ?: Resource.Error("Failed to regenerate essay")
                } else {
                    buildErrorResource(result.exceptionOrNull(), "regenerating")
                }
            } catch (e: Exception) {
                Log.e("EssayViewModel", "Unexpected error in regenerateEssay", e)

                // Provide user-friendly error messages
                val errorMessage = when (e) {
                    is NetworkException -> {
                        "Please check your internet connection"
                    }
                    else -> e.message ?: "An error occurred"
                }
                _essayResponse.value = Resource.Error(errorMessage)
            }
        }
    }

    /**
     * Returning the Job lets a caller join it before it reads the changed row.
     */
    fun toggleFavorite(essayId: String, isFavorite: Boolean): Job {
        return viewModelScope.launch {
            repository.updateFavoriteStatus(essayId, isFavorite)
        }
    }

    fun deleteEssay(essay: EssayEntity): Job {
        return viewModelScope.launch {
            repository.deleteEssay(essay)
        }
    }

    fun deleteAllEssays(): Job {
        return viewModelScope.launch {
            repository.deleteAllEssays()
        }
    }

    /**
     * The callback runs on the main thread after the lookup and gets null when no essay matches.
     */
    fun getEssayById(essayId: String, callback: (EssayEntity?) -> Unit): Job {
        return viewModelScope.launch {
            val essay = repository.getEssayById(essayId)
            callback(essay)
        }
    }

    /**
     * Each call returns a new LiveData for that query, with no coroutine started here.
     */
    fun searchEssays(query: String): LiveData<List<EssayEntity>> {
        return repository.searchEssays(query)
    }

    /**
     * Posts no Loading state first, so the previous essayResponse value stays visible until the
     * lookup finishes.
     */
    fun loadEssayForDisplay(essayId: String) {
        viewModelScope.launch {
            val essay = repository.getEssayById(essayId)
            _essayResponse.value = if (essay != null) {
                Resource.Success(essay)
            } else {
                Resource.Error("Essay not found")
            }
        }
    }
}
