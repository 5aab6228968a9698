/*
 * Wraps a Kotlin lambda as an androidx Observer that forwards each changed value to it. Equality
 * and hash come from the wrapped lambda, so two wrappers of one lambda compare equal.
 */
package gpt.text.ai.newchatbot.LogoGen.Screen

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class LogoResultActivitySamAndroidxLifecycleObserverClosure0(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // A plain Observer that is not a FunctionAdapter never equals this wrapper, even if it
        // behaves the same.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
