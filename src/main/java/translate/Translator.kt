/*
 * Translates English text through a chain of web translation endpoints and supplies formatted log
 * messages, with `text` doubling as the log prefix and as the span `handleEmoji` compares against.
 * The third constructor sends the first request, then falls back to `translateGoogle`,
 * `translateDict` and `translateMyMemory` in that order whenever a step throws, reads too short a
 * body or parses to an empty result. Each fallback's return value goes to
 * `PhaseUpdater.updatePhaseSynchronously`. Every step writes the shared `TranslationState.result`
 * and overwrites `this.text` with the raw response line. Calls are blocking and share that global
 * state, so overlapping translations overwrite each other's result.
 */
package translate

import phase.PhaseUpdater

import entity.EntityReader

import android.os.Process
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log

import androidx.emoji2.text.EmojiProcessor
import androidx.emoji2.text.TypefaceEmojiRasterizer

import client.WebClient

import com.google.firebase.perf.network.FirebasePerfHttpClient

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.IllegalFormatException
import java.util.Locale

import language.LanguageCodes

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import request.ApiRequest
import request.UrlRequest
import state.TranslationState

/**
 * Doubles as an emoji2 process callback, so one instance can carry a log prefix, a translation
 * request or an emoji match target, depending on the constructor used.
 */
class Translator : EmojiProcessor.EmojiProcessCallback<Any> {
    /**
     * Chooses between the two log builders in `logInfo` and whether `toString` uses the Phase
     * form; the translating constructor always sets it to 3.
     */
    val mode: Int;
    /**
     * Holds the log prefix and the string `handleEmoji` matches, but translation replaces it with
     * the raw response line, or with "" when a fallback resets it.
     */
    var text: String? = null

    /**
     * Stores mode and text exactly as given, with no process prefix.
     */
    constructor(mode: Int, text: String?, flag: Boolean) {
        this.mode = mode
        this.text = text
    }

    /**
     * Prefixes the text with the process IDs, e.g. uid 10123, pid 4567 and text "x" give "UID:
     * [10123]  PID: [4567] x"; both `when` branches build the same string.
     */
    constructor(text: String, mode: Int) {
        this.mode = mode
        this.text = when (mode) {
            1 -> {
                "UID: [" + Process.myUid() + "]  PID: [" + Process.myPid() + "] " + text
            }
            else -> {
                "UID: [" + Process.myUid() + "]  PID: [" + Process.myPid() + "] " + text
            }
        }
    }

    /**
     * Runs the whole translation chain synchronously inside the constructor, blocking on network
     * I/O; the outcome is read from `TranslationState.result`, not from the object.
     */
    constructor(text: String, lang: String) {
        mode = 3
        // Cleared first so the emptiness test after parsing reflects only this request, never a
        // value left by an earlier call.
        TranslationState.result = ""
        try {
            val httpClient = WebClient()
            val params = httpClient.parameters()
            // Connect and socket read timeouts are 10000 ms each, so one unreachable endpoint can
            // hold the caller for up to about 20 seconds before its fallback starts.
            params.setParameter("http.connection.timeout", 10000)
            params.setParameter("http.socket.timeout", 10000)
            params.setParameter("http.protocol.content-charset", "UTF-8")
            params.setParameter("http.useragent", "AndroidTranslate/2.5.3 2.5.3 (gzip)")
            // Source language is fixed to en; `lang` and `text` are concatenated as given, with no
            // encoding applied here.
            val url = "https://translate.googleapis.com/translate_a/single?client=gtx&dt=t&dt=bd&dj=1&dt=ex&dt=ld&dt=md&dt=qca&dt=rw&dt=rm&dt=ss&dt=at&sl=en&tl=" + lang + "&q=" + text
            val inResponse = FirebasePerfHttpClient.execute(httpClient, UrlRequest(url))
            val entity = inResponse.entity
            val bReader = BufferedReader(InputStreamReader(entity.openStream(), StandardCharsets.UTF_8), 8)
            val sb = StringBuilder()
            // Only the first line of the body is read; `use` closes the reader afterwards, and an
            // empty stream yields null.
            val line: String? = bReader.use { it.readLine() }
            // The raw response replaces the caller's text, so later logging or emoji matching on
            // this instance uses the response line.
            this.text = line
            // Null bodies and bodies of at most 4 characters skip parsing and go straight to the
            // next endpoint.
            if (line != null && line.length > 4) {
                // The five-bracket test must come before the three-bracket one, because any string
                // containing `[[[[["` also contains `[[["`.
                if (this.text!!.contains("[[[[[\"")) {
                    val jSONArray = JSONArray(this.text).get(0) as JSONArray
                    var i = 0
                    val count = jSONArray.length()
                    while (i < count) {
                        sb.append((jSONArray.get(i) as JSONArray).get(0).toString())
                        i++
                    }
                    // For a single-line joined text, `trimIndent` drops the blank first and last
                    // lines of this literal and leaves the text plus one trailing newline.
                    TranslationState.result = """
                        $sb
                        
                        """.trimIndent()
                } else if (this.text!!.contains("[[[\"")) {
                    // Joins element 0 of each inner array of the first element, e.g.
                    // `[[["Hola","Hello"],[" mundo"," world"]]]` gives "Hola mundo".
                    val jSONArray = JSONArray(this.text).get(0) as JSONArray
                    var i = 0
                    while (i < jSONArray.length()) {
                        sb.append((jSONArray.get(i) as JSONArray).get(0).toString())
                        i++
                    }
                    TranslationState.result = sb.toString()
                } else if (this.text!!.contains("\"trans\"")) {

                    // Object-shaped reply: concatenates every sentence's "trans" value, then adds
                    // dictionary terms below it.
                    val jObject = JSONObject(this.text)
                    TranslationState.result = ""
                    val sb2 = StringBuilder(TranslationState.result)
                    // `getJSONArray` throws `JSONException` when "sentences" is absent, which
                    // lands in the outer catch and triggers the fallback.
                    if (jObject.getJSONArray("sentences") != null) {
                        var i = 0
                        val count = jObject.getJSONArray("sentences").length()
                        while (i < count) {
                            if (jObject.getJSONArray("sentences").getJSONObject(i).has("trans")) {
                                sb2.append(jObject.getJSONArray("sentences").getJSONObject(i).getString("trans"))
                            }
                            i++
                        }
                        TranslationState.result = sb2.toString()
                    }
                    // The literal appends two newlines, so "hola" becomes "hola\n\n" before any
                    // dictionary terms are added.
                    if (jObject.has("dict")) {
                        TranslationState.result = """
                            ${TranslationState.result}
                            
                            
                            """.trimIndent()
                        var i = 0
                        val count = jObject.getJSONArray("dict").length()
                        while (i < count) {
                            if (jObject.getJSONArray("dict").getJSONObject(i)
                                    .getJSONArray("terms") != null
                            ) {
                                // Each dictionary entry extends the text accumulated so far, so
                                // terms from earlier entries count in the duplicate test below.
                                val sb3 = StringBuilder(TranslationState.result)
                                var j = 0
                                val termCount = jObject.getJSONArray("dict").getJSONObject(i)
                                    .getJSONArray("terms").length()
                                while (j < termCount) {
                                    val term = jObject.getJSONArray("dict").getJSONObject(i)
                                        .getJSONArray("terms").getString(j)
                                    // The test is a case-insensitive substring match against
                                    // everything accumulated, translation included: with
                                    // "hola\n\n", term "Hola" is skipped and "saludo" is added as
                                    // "saludo\n".
                                    val lowerCase: String = sb3.toString().lowercase(Locale.getDefault())
                                    // terms already present in the text are skipped
                                    if (lowerCase.contains(term.lowercase(Locale.getDefault()))) {
                                        j++
                                    } else {
                                        sb3.append(term)
                                        sb3.append("\n")
                                        j++
                                    }
                                }
                                TranslationState.result = sb3.toString()
                            }
                            i++
                        }
                    }
                }
                // An empty result means no known shape matched or every piece was empty; the next
                // endpoint is then tried.
                if (TranslationState.result.isEmpty()) {
                    PhaseUpdater.updatePhaseSynchronously(translateGoogle(text, lang))
                }
            } else {
                PhaseUpdater.updatePhaseSynchronously(translateGoogle(text, lang))
            }
        } catch (e: Exception) {
            PhaseUpdater.updatePhaseSynchronously(translateGoogle(text, lang))
            e.printStackTrace()
        }
    }

    /**
     * Second step in the chain: the same parsing as the constructor against a simpler query. It
     * returns the parsed text on success, otherwise whatever the deeper fallbacks leave in the
     * shared result.
     */
    fun translateGoogle(text: String, lang: String): String {
        TranslationState.result = ""
        // Reset so nothing from a previous step survives if this request fails before a response
        // line is read.
        this.text = ""
        try {
            val httpClient = WebClient()
            val params = httpClient.parameters()
            params.setParameter("http.connection.timeout", 10000)
            params.setParameter("http.socket.timeout", 10000)
            params.setParameter("http.protocol.content-charset", "UTF-8")
            params.setParameter("http.useragent", "AndroidTranslate/2.5.3 2.5.3 (gzip)")
            // Without the `dt` and `dj` options, the reply is usually one of the nested-array
            // shapes rather than the "trans" object form.
            val url = "https://translate.googleapis.com/translate_a/single?client=gtx&sl=en&tl=" + lang + "&q=" + text
            val inResponse = FirebasePerfHttpClient.execute(httpClient, UrlRequest(url))
            val entity = inResponse.entity
            val bReader = BufferedReader(InputStreamReader(entity.openStream(), StandardCharsets.UTF_8), 8)
            val sb = StringBuilder()
            val line: String? = bReader.use { it.readLine() }
            this.text = line
            if (line != null && line.length > 4) {
                if (this.text!!.contains("[[[[[\"")) {
                    val jSONArray = JSONArray(this.text).get(0) as JSONArray
                    var i = 0
                    val count = jSONArray.length()
                    while (i < count) {
                        sb.append((jSONArray.get(i) as JSONArray).get(0).toString())
                        i++
                    }
                    TranslationState.result = """
                        $sb
                        
                        """.trimIndent()
                } else if (this.text!!.contains("[[[\"")) {
                    val jSONArray = JSONArray(this.text).get(0) as JSONArray
                    var i = 0
                    while (i < jSONArray.length()) {
                        sb.append((jSONArray.get(i) as JSONArray).get(0).toString())
                        i++
                    }
                    TranslationState.result = sb.toString()
                } else if (this.text!!.contains("\"trans\"")) {

                    val jObject = JSONObject(this.text)
                    TranslationState.result = ""
                    val sb2 = StringBuilder(TranslationState.result)
                    if (jObject.getJSONArray("sentences") != null) {
                        var i = 0
                        val count = jObject.getJSONArray("sentences").length()
                        while (i < count) {
                            if (jObject.getJSONArray("sentences").getJSONObject(i).has("trans")) {
                                sb2.append(jObject.getJSONArray("sentences").getJSONObject(i).getString("trans"))
                            }
                            i++
                        }
                        TranslationState.result = sb2.toString()
                    }
                    if (jObject.has("dict")) {
                        TranslationState.result = """
                            ${TranslationState.result}
                            
                            
                            """.trimIndent()
                        var i = 0
                        val count = jObject.getJSONArray("dict").length()
                        while (i < count) {
                            if (jObject.getJSONArray("dict").getJSONObject(i)
                                    .getJSONArray("terms") != null
                            ) {
                                val sb3 = StringBuilder(TranslationState.result)
                                var j = 0
                                val termCount = jObject.getJSONArray("dict").getJSONObject(i)
                                    .getJSONArray("terms").length()
                                while (j < termCount) {
                                    val term = jObject.getJSONArray("dict").getJSONObject(i)
                                        .getJSONArray("terms").getString(j)
                                    val lowerCase: String = sb3.toString().lowercase(Locale.getDefault())
                                    // terms already present in the text are skipped
                                    if (lowerCase.contains(term.lowercase(Locale.getDefault()))) {
                                        j++
                                    } else {
                                        sb3.append(term)
                                        sb3.append("\n")
                                        j++
                                    }
                                }
                                TranslationState.result = sb3.toString()
                            }
                            i++
                        }
                    }
                }
                if (TranslationState.result.isEmpty()) {
                    PhaseUpdater.updatePhaseSynchronously(translateDict(text, lang))
                } else {
                    // Returning here skips the fallback; only a non-empty parse counts as success.
                    return TranslationState.result
                }
            } else {
                PhaseUpdater.updatePhaseSynchronously(translateDict(text, lang))
            }
        } catch (e: Exception) {
            PhaseUpdater.updatePhaseSynchronously(translateDict(text, lang))
            e.printStackTrace()
        }
        // Reached after a fallback ran, and returns the value that the deeper steps last stored in
        // the shared result.
        return TranslationState.result
    }

    /**
     * Third step: expects a JSON object. If a body was read but is not an object, the catch
     * retries it as an array before falling back to `translateMyMemory`.
     */
    fun translateDict(text: String, lang: String): String {
        TranslationState.result = ""
        // Emptied before the request so the catch can tell whether a response line arrived: still
        // empty means the failure came before any body was read.
        this.text = ""
        try {
            val httpClient = WebClient()
            val params = httpClient.parameters()
            params.setParameter("http.connection.timeout", 10000)
            params.setParameter("http.socket.timeout", 10000)
            params.setParameter("http.protocol.content-charset", "UTF-8")
            params.setParameter("http.useragent", "AndroidTranslate/2.5.3 2.5.3 (gzip)")
            val url = "https://clients5.google.com/translate_a/t?client=dict-chrome-ex&sl=en&tl=" + lang + "&ie=UTF-8&oe=UTF-8&q=" + text
            val inResponse = FirebasePerfHttpClient.execute(httpClient, UrlRequest(url))
            val entity = inResponse.entity
            val bReader = BufferedReader(InputStreamReader(entity.openStream(), StandardCharsets.UTF_8), 8)
            val line: String? = bReader.use { it.readLine() }
            this.text = line

            // Unlike the earlier steps, any non-empty body is accepted here, including short ones.
            if (line != null && line.isNotEmpty()) {

                // A body that is not a JSON object throws here, sending control to the catch that
                // tries the array form.
                val jObject = JSONObject(this.text)
                TranslationState.result = ""
                val sb2 = StringBuilder(TranslationState.result)
                if (jObject.getJSONArray("sentences") != null) {
                    var i = 0
                    val count = jObject.getJSONArray("sentences").length()
                    while (i < count) {
                        if (jObject.getJSONArray("sentences").getJSONObject(i).has("trans")) {
                            sb2.append(jObject.getJSONArray("sentences").getJSONObject(i).getString("trans"))
                        }
                        i++
                    }
                    TranslationState.result = sb2.toString()
                }
                if (jObject.has("dict")) {
                    TranslationState.result = """
                        ${TranslationState.result}
                        
                        
                        """.trimIndent()
                    var i = 0
                    val count = jObject.getJSONArray("dict").length()
                    while (i < count) {
                        if (jObject.getJSONArray("dict").getJSONObject(i)
                                .getJSONArray("terms") != null
                        ) {
                            val sb3 = StringBuilder(TranslationState.result)
                            var j = 0
                            val termCount = jObject.getJSONArray("dict").getJSONObject(i)
                                .getJSONArray("terms").length()
                            while (j < termCount) {
                                val term = jObject.getJSONArray("dict").getJSONObject(i)
                                    .getJSONArray("terms").getString(j)
                                val lowerCase: String = sb3.toString().lowercase(Locale.getDefault())
                                // terms already present in the text are skipped
                                if (lowerCase.contains(term.lowercase(Locale.getDefault()))) {
                                    j++
                                } else {
                                    sb3.append(term)
                                    sb3.append("\n")
                                    j++
                                }
                            }
                            TranslationState.result = sb3.toString()
                        }
                        i++
                    }
                }
                if (TranslationState.result.isEmpty()) {
                    PhaseUpdater.updatePhaseSynchronously(translateMyMemory(text, lang))
                } else {
                    return TranslationState.result
                }
            } else {
                PhaseUpdater.updatePhaseSynchronously(translateMyMemory(text, lang))
            }
        } catch (e: Exception) {
            // With no body read there is nothing to reparse, so this goes directly to the last
            // endpoint.
            if (this.text.isNullOrEmpty()) {
                PhaseUpdater.updatePhaseSynchronously(translateMyMemory(text, lang))
                e.printStackTrace()
            } else {
                // the response may be a plain JSON array instead of an object
                try {
                    // Takes the first array element as the translation, e.g. `["hola"]` gives
                    // "hola".
                    val jArray = JSONArray(this.text)
                    TranslationState.result = jArray.getString(0)
                    if (TranslationState.result.isEmpty()) {
                        PhaseUpdater.updatePhaseSynchronously(translateMyMemory(text, lang))
                    } else {
                        return TranslationState.result
                    }
                } catch (e3: JSONException) {
                    PhaseUpdater.updatePhaseSynchronously(translateMyMemory(text, lang))
                    e3.printStackTrace()
                }
            }
        }
        return TranslationState.result
    }

    companion object {
        @JvmStatic
        fun translateMyMemory(text: String, lang: String): String {
            var returnStr: String
            try {
                // Only the language pair is encoded: if `resolve` yields "en" and "es", the pair
                // becomes "en%7Ces". `text` is appended as given.
                val url = "https://mymemory.translated.net/api/get?q=" + text + "&langpair=" + URLEncoder.encode(
                    LanguageCodes.resolve("en") + "|" + LanguageCodes.resolve(lang),
                    "UTF-8"
                )
                val inResponse = FirebasePerfHttpClient.execute(WebClient(), ApiRequest(url))
                // Only a 200 response is parsed; any other status leaves an empty result.
                if (inResponse.statusLine.statusCode == 200) {
                    val jsonObject = JSONObject(EntityReader.readText(inResponse.entity))
                    // The translation is read from the `translatedText` field of the
                    // `responseData` object.
                    returnStr = jsonObject.getJSONObject("responseData").getString("translatedText")
                    TranslationState.result = returnStr
                } else {
                    // Closes the unread body of a rejected response before returning the empty
                    // result.
                    inResponse.entity.openStream().close()
                    returnStr = ""
                    TranslationState.result = returnStr
                }
            } catch (e: Exception) {
                returnStr = ""
                TranslationState.result = returnStr
                e.printStackTrace()
            }
            return returnStr
        }

        /**
         * Formats with `Locale.US` only when arguments are given, so a lone format string is used
         * literally. On a bad format it logs the failure and appends the arguments instead:
         * message "m", format "n=%d", arg "x" give "m : n=%d [x]".
         */
        @JvmStatic
        fun buildLogMessage(message: String?, format: String, vararg args: Any?): String {
            var format = format
            if (args.isNotEmpty()) {
                try {
                    format = String.format(Locale.US, format, *args)
                } catch (e: IllegalFormatException) {
                    Log.e("PlayCore", "Unable to format $format", e)
                    format = "$format [${TextUtils.join(", ", args)}]"
                }
            }
            return "$message : $format"
        }

        /**
         * Body identical to `buildLogMessage`; `logInfo` picks this one whenever mode is not 0.
         */
        @JvmStatic
        fun buildLogMessageAlt(message: String?, format: String, vararg args: Any?): String {
            var format = format
            if (args.isNotEmpty()) {
                try {
                    format = String.format(Locale.US, format, *args)
                } catch (e: IllegalFormatException) {
                    Log.e("PlayCore", "Unable to format $format", e)
                    format = "$format [${TextUtils.join(", ", args)}]"
                }
            }
            return "$message : $format"
        }
    }

    /**
     * The callback itself is the processing result.
     */
    override fun getResult(): Any {
        return this
    }
    /**
     * Compares the matched span with `text`. On equality it updates the rasterizer's cached bits
     * and returns false; otherwise it returns true.
     */
    override fun handleEmoji(charSeq: CharSequence, start: Int, end: Int, rasterizer: TypefaceEmojiRasterizer): Boolean {
        return if (TextUtils.equals(charSeq.subSequence(start, end), text)) {
            // keep the two low flag bits and set the 4 flag on a match
            rasterizer.cache = rasterizer.cache and 3 or 4
            false
        }else{
            true
        }
    }

    /**
     * The message is built only when the tag's debug level is enabled, with `text` as its prefix.
     */
    fun logDebug(format:  String, vararg params: Any?) {
        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
            Log.d("PlayCore", buildLogMessage(text, format, *params))
        }
    }
    /**
     * The exception is passed to `Log.e` so its stack trace is logged together with the formatted
     * message.
     */
    fun logError(e: RemoteException, format: String, vararg params: Any?) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            Log.e("PlayCore", buildLogMessage(text, format, *params), e)
        }
    }

    /**
     * Mode 0 uses `buildLogMessage` and any other mode uses `buildLogMessageAlt`; both produce the
     * same output for the same input.
     */
    fun logInfo(format:  String, vararg params: Any?) {
        when (this.mode) {
            0 -> {
                if (Log.isLoggable("PlayCore", Log.INFO)) {
                    Log.i("PlayCore", buildLogMessage(text, format, *params))
                }
            }
            else -> {
                if (Log.isLoggable("PlayCore", Log.INFO)) {
                    Log.i("PlayCore", buildLogMessageAlt(text, format, *params))
                }
            }
        }
    }
    /**
     * Mode 4, which only the first constructor can set, renders as "Phase('…')"; any other mode
     * falls back to the default `toString`.
     */
    override fun toString(): String {
        return when(this.mode) {
            4->{
                 "Phase('$text')";
            }
            else->super.toString()
        }
    }
}
