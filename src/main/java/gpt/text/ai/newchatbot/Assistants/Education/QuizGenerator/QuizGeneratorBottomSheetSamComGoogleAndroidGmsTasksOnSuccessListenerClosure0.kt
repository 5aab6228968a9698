/*
 * Wraps a Kotlin function as a Play services OnSuccessListener, so that a task's success callback
 * passes its result, which may be null, straight to that function.
 */
package gpt.text.ai.newchatbot.Assistants.Education.QuizGenerator

import com.google.android.gms.tasks.OnSuccessListener

internal class QuizGeneratorBottomSheetSamComGoogleAndroidGmsTasksOnSuccessListenerClosure0(
    private val function: (Any?) -> Unit
) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) { function.invoke(result) }
}
