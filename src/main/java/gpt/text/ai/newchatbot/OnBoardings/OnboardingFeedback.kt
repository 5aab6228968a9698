/*
 * A single screen between the onboarding pages and the avatar choice: Continue opens Avatar_Screen
 * and finishes this activity, so Back does not return here.
 */
package gpt.text.ai.newchatbot.OnBoardings

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import gpt.text.ai.newchatbot.R

class OnboardingFeedback : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_feedback)
        findViewById<Button>(R.id.btnContinue).setOnClickListener {
            startActivity(Intent(this, Avatar_Screen::class.java))
            finish()
        }
    }
}
