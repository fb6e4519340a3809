/*
 * Exercises Translator against the local services: fallback from service to service, how
 * alternatives are laid out, MyMemory, log formatting and tagging, an emoji callback and toString.
 * Results are read from the shared TranslationState, and the After hook clears the down set so one
 * test's outage does not leak into the next.
 */
package translate

import android.os.Process
import android.os.RemoteException
import android.util.Log
import androidx.emoji2.text.TypefaceEmojiRasterizer
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import service.ServiceStandIn
import state.TranslationState

@RunWith(RobolectricTestRunner::class)
class TranslatorTest {
    @Before
    fun startServices() = ServiceStandIn.start()

    @After
    fun bringServicesBack() = ServiceStandIn.down.clear()

    private fun translate(text: String, lang: String): String {
        Translator(URLEncoder.encode(text, "UTF-8"), lang)
        return TranslationState.result
    }

    @Test
    fun fallsBackThroughTheServicesInTurn() {
        // Each pass takes one more service down, so the next one must answer: with services 1 and
        // 2 down, service 3 answers and answered is 3. With all four down, the result is empty.
        for (service in 1..3) {
            ServiceStandIn.down += service
            assertEquals("with services 1 to $service down", "hola mundo", translate("hello world", "es"))
            assertEquals(service + 1, ServiceStandIn.answered)
        }
        ServiceStandIn.down += 4
        assertEquals("", translate("hello world", "es"))
    }

    @Test
    fun alternativesFollowTheSentenceLeavingOutThoseInIt() {
        // The sentence comes first, then a blank line, then one alternative per line, each ending
        // in a newline.
        assertEquals("gato\n\nfelino\nminino\n", translate("cat", "es"))
    }

    @Test
    fun myMemoryGivesTheTranslationOrNothing() {
        // The code iw must reach MyMemory as he. An empty text gets a 400 from the service and
        // yields an empty string, as an outage does.
        assertEquals("שלום", Translator.translateMyMemory("hello", "iw"))
        assertEquals("", Translator.translateMyMemory("", "es"))
        ServiceStandIn.down += 4
        assertEquals("", Translator.translateMyMemory("hello", "es"))
        assertEquals("", TranslationState.result)
    }

    @Test
    fun formatsLogMessages() {
        // A message with no arguments keeps a lone percent sign. The Alt form does not format; it
        // appends the arguments as a list.
        assertEquals("m : x=5", Translator.buildLogMessage("m", "x=%d", 5))
        assertEquals("m : 100%", Translator.buildLogMessage("m", "100%"))
        assertEquals("m : x=%d [a, b]", Translator.buildLogMessageAlt("m", "x=%d", "a", "b"))
    }

    @Test
    fun logsProcessTaggedLinesUnderPlayCoreWhenLoggable() {
        // The Int constructor prefixes the text with the process UID and PID. PlayCore is loggable
        // from INFO up, so the debug line must not appear.
        val translator = Translator("started", 1)
        assertEquals("UID: [${Process.myUid()}]  PID: [${Process.myPid()}] started", translator.text)
        ShadowLog.setLoggable("PlayCore", Log.INFO)
        translator.logDebug("debug %d", 1)
        translator.logInfo("info %d", 2)
        translator.logError(RemoteException(), "error %s", "x")
        assertEquals(listOf("${translator.text} : info 2", "${translator.text} : error x"),
            ShadowLog.getLogsForTag("PlayCore").map { it.msg })
    }

    @Test
    fun emojiCallbackFlagsOnlyTheExcludedEmoji() {
        val callback = Translator(0, "😀", false)
        val match = TypefaceEmojiRasterizer(13)
        // Only the excluded emoji returns false and has its cache changed from 13 to 5. Other
        // spans return true and keep 13.
        assertFalse(callback.handleEmoji("a😀b", 1, 3, match))
        assertEquals(5, match.cache)
        val other = TypefaceEmojiRasterizer(13)
        assertTrue(callback.handleEmoji("a😀b", 0, 1, other))
        assertEquals(13, other.cache)
    }

    @Test
    fun onlyPhasesHaveAReadableName() {
        // Only the instance built with 4 gets the Phase('…') form; the one built with 3 keeps the
        // default toString.
        assertEquals("Phase('done')", Translator(4, "done", false).toString())
        assertTrue(Translator(3, "done", false).toString().startsWith("translate.Translator@"))
    }
}
