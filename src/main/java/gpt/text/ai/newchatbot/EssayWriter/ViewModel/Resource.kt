package gpt.text.ai.newchatbot.EssayWriter.ViewModel

/** State of a request the essay screens observe: its data once it succeeds, or the error to show. */
sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    class Success<T>(data: T) : Resource<T>(data)
    class Loading<T> : Resource<T>()
    class Error<T>(message: String) : Resource<T>(message = message)
}
