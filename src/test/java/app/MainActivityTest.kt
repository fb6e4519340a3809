/*
 * Drives MainActivity under Robolectric against the local translation services and checks what the
 * screen shows. translateOnScreen is shared with the Start runner.
 */
package app

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import service.ServiceStandIn

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun startServices() = ServiceStandIn.start()

    @Test
    fun translatesTheTypedTextIntoTheTypedLanguage() {
        assertEquals("hola mundo", translateOnScreen("hello world", "es"))
    }

    companion object {
        /** Starts the program, types [text] and [lang], taps Translate and gives what it then shows. */
        fun translateOnScreen(text: String, lang: String): String {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.textField.setText(text)
            activity.languageField.setText(lang)
            activity.translateButton.performClick()
            val deadline = System.currentTimeMillis() + 60_000
            // The button is re-enabled only by the UI-thread callback posted after the worker
            // thread finishes, so polling it while idling the main looper, which runs that
            // callback, waits for the result. After 60 seconds the loop gives up and returns
            // whatever is shown.
            while (!activity.translateButton.isEnabled && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            return activity.resultView.text.toString()
        }
    }
}
