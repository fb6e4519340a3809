package app

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import java.net.URLEncoder
import state.TranslationState
import translate.Translator

/**
 * The program's start: a text, the language to translate it into, a Translate button and the
 * result.
 */
class MainActivity : Activity() {
    lateinit var textField: EditText
    lateinit var languageField: EditText
    lateinit var translateButton: Button
    lateinit var resultView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        textField = EditText(this).apply { hint = "Text" }
        languageField = EditText(this).apply { hint = "Language, for example es" }
        translateButton = Button(this).apply { text = "Translate" }
        resultView = TextView(this)
        translateButton.setOnClickListener {
            val text = textField.text.toString()
            val lang = languageField.text.toString()
            // The button stays off until the result is shown, so one translation runs at a time.
            translateButton.isEnabled = false
            Thread {
                // Translator puts the text into the URLs as given.
                Translator(URLEncoder.encode(text, "UTF-8"), lang)
                runOnUiThread {
                    resultView.text = TranslationState.result
                    translateButton.isEnabled = true
                }
            }.start()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(textField)
            addView(languageField)
            addView(translateButton)
            addView(resultView)
        })
    }
}
