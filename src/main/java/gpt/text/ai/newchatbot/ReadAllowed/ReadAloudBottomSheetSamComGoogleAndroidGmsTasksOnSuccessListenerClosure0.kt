/*
 * Wraps a Kotlin function as a Play services task OnSuccessListener, handing each success result
 * straight to it.
 */
package gpt.text.ai.newchatbot.ReadAllowed

import com.google.android.gms.tasks.OnSuccessListener

internal class ReadAloudBottomSheetSamComGoogleAndroidGmsTasksOnSuccessListenerClosure0(private val function: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        function(result)
    }
}
