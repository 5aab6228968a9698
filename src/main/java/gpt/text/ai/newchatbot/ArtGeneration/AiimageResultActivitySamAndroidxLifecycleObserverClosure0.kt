/*
 * Adapts a Kotlin function to an androidx Observer, passing each onChanged value to it; equality
 * and hashing follow the wrapped function.
 */
package gpt.text.ai.newchatbot.ArtGeneration

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class AiimageResultActivitySamAndroidxLifecycleObserverClosure0<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(t: T) = function(t)
    override fun equals(other: Any?): Boolean {
        // Adapters wrapping the same function compare equal; observers without a function delegate
        // never do.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
