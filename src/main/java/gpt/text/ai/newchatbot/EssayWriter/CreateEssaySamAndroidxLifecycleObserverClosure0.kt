/*
 * Wraps a lambda as a LiveData Observer. Two wrappers count as equal, and hash the same, when they
 * wrap the same function, so removing an observer built from that lambda finds the match.
 */
package gpt.text.ai.newchatbot.EssayWriter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class CreateEssaySamAndroidxLifecycleObserverClosure0<T>(
    private val function: (T) -> Unit,
) : Observer<T>, FunctionAdapter {

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: T) = function(value)
}
