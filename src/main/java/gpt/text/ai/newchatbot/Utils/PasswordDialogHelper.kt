/*
 * Builds an AlertDialog from dialog_password, sets the subtitle by file type, and calls the
 * callback only once a non-empty password is entered.
 */
package gpt.text.ai.newchatbot.Utils

import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import gpt.text.ai.newchatbot.R

/** Asks for the password of a protected PDF or Word document. */
object PasswordDialogHelper {

    /**
     * Only chooses the subtitle text; any value other than PDF gets the document message.
     */
    enum class FileType { PDF, DOC }

    /** Shows the password dialog; a non-empty password goes to [onPasswordEntered]. */
    fun show(context: Context, fileType: FileType = FileType.PDF, onPasswordEntered: (String) -> Unit) {
        // Inflated without a parent, because the AlertDialog supplies the window the view is
        // placed in.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_password, null)
        // The input is required and throws if the layout lacks it, while the subtitle and buttons
        // below are optional.
        val input = view.findViewById<EditText>(R.id.passwordInput)!!
        view.findViewById<TextView>(R.id.subtitleText)?.setText(
            if (fileType == FileType.PDF) R.string.pdf_password_message else R.string.doc_password_message
        )
        val dialog = AlertDialog.Builder(context)
            .setView(view)
            .setCancelable(true)
            .create()
        view.findViewById<TextView>(R.id.cancelButton)?.setOnClickListener { dialog.dismiss() }
        view.findViewById<TextView>(R.id.okButton)?.setOnClickListener {
            val password = input.text.toString()
            // An empty password shows an error on the field and leaves the dialog open.
            if (password.isEmpty()) {
                input.error = context.getString(R.string.password_cannot_be_empty)
            } else {
                // The dialog is dismissed before the callback runs, so the callback can open
                // another dialog without this one still showing.
                dialog.dismiss()
                onPasswordEntered(password)
            }
        }
        dialog.show()
    }
}
