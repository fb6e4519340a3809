// Stand-in for the three translation web services that Translator calls (translate.googleapis.com,
// clients5.google.com and mymemory.translated.net): an HTTPS server on this machine, to which
// stubs/hosts points those names, that translates word by word from words.tsv beside it and
// answers in each service's shape.
package service

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.json.JSONArray
import org.json.JSONObject

object ServiceStandIn {
    /** The services a test has taken down: 1 single with dj=1, 2 single, 3 dict, 4 MyMemory. */
    val down: MutableSet<Int> = ConcurrentHashMap.newKeySet()

    /** The service that gave the latest translation. */
    @Volatile
    var answered = 0

    private var server: HttpsServer? = null

    /** Rows of words.tsv by English word and language: the translation and its alternatives. */
    private val table = File("stubs/service/words.tsv").readLines().filter { it.isNotBlank() }
        .map { it.split('\t') }
        .associate { (it[0] to it[1]) to it.drop(2) }

    /** Starts the server on 127.0.0.1:443, with the key store that the tests trust, once. */
    @Synchronized
    fun start() {
        if (server != null) return
        val password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray()
        val keys = KeyStore.getInstance(File(System.getProperty("javax.net.ssl.trustStore")), password)
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keys, password) }.keyManagers
        val ssl = SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }
        server = HttpsServer.create(InetSocketAddress("127.0.0.1", 443), 0).apply {
            httpsConfigurator = HttpsConfigurator(ssl)
            createContext("/") { answer(it) }
            start()
        }
    }

    private fun answer(exchange: HttpExchange) {
        val query = exchange.requestURI.rawQuery.split('&').associate {
            it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val service = when (exchange.requestURI.path) {
            "/translate_a/single" -> if (query["dj"] == "1") 1 else 2
            "/translate_a/t" -> 3
            else -> 4
        }
        val text = query["q"] ?: ""
        val lang = if (service == 4) query["langpair"]!!.substringAfter('|') else query["tl"]
        val words = text.split(' ').filter { it.isNotEmpty() }
        val translated = words.joinToString(" ") { table[it.lowercase() to lang]?.get(0) ?: it }
        val sentences = JSONArray().put(JSONObject().put("trans", translated).put("orig", text))
        val (status, body) = when {
            service in down -> 503 to ""
            service == 1 -> {
                val reply = JSONObject().put("sentences", sentences)
                val alternatives = words.singleOrNull()?.let { table[it.lowercase() to lang]?.getOrNull(1) }
                if (alternatives != null) {
                    reply.put("dict", JSONArray().put(JSONObject().put("terms", JSONArray(alternatives.split(',')))))
                }
                200 to reply.toString()
            }
            service == 2 -> 200 to JSONArray().put(JSONArray().put(JSONArray().put(translated).put(text)
                .put(JSONObject.NULL).put(JSONObject.NULL).put(1))).put(JSONObject.NULL).put("en").toString()
            service == 3 -> 200 to JSONObject().put("sentences", sentences).toString()
            text.isEmpty() -> 400 to JSONObject().put("responseStatus", 400).toString()
            else -> 200 to JSONObject().put("responseData", JSONObject().put("translatedText", translated))
                .put("responseStatus", 200).toString()
        }
        if (status == 200) answered = service
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
