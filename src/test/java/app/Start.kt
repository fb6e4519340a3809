package app

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import service.ServiceStandIn

/**
 * Starts the program against the services' stand-in, types -Dtext into the text field and -Dlang
 * into the language field, taps Translate and prints what the screen then shows. Run it with the
 * README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        ServiceStandIn.start()
        val text = System.getProperty("text", "hello world")
        val shown = MainActivityTest.translateOnScreen(text, System.getProperty("lang", "es"))
        println("Typed: \"$text\"; the screen shows: \"$shown\"")
    }
}
