/*
 * Sends a UrlRequest as a GET over HttpURLConnection and wraps the status code and body stream in
 * a Response. Timeouts and the user agent come from the Parameters map, which execute reads afresh
 * on every call, so values must be set before the request they should affect.
 */
package client

import entity.Entity
import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import java.net.URL
import request.UrlRequest
import response.Response
import response.StatusLine

/**
 * An HTTP client over HttpURLConnection that sends each request as a GET.
 */
class WebClient {
    private val parameters = Parameters()

    fun parameters(): Parameters = parameters

    fun execute(request: UrlRequest): Response {
        val connection = URL(request.url).openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        // A missing key gives 0, which HttpURLConnection treats as no timeout; a value stored as
        // another type, such as a Long, makes this cast throw.
        connection.connectTimeout = parameters.values["http.connection.timeout"] as Int? ?: 0
        connection.readTimeout = parameters.values["http.socket.timeout"] as Int? ?: 0
        (parameters.values["http.useragent"] as String?)?.let { connection.setRequestProperty("User-Agent", it) }
        val status = connection.responseCode
        // Status 400 and above reads the error stream, which may be null; an empty stream is then
        // used so Entity always gets one.
        val body = (if (status < 400) connection.inputStream else connection.errorStream)
            ?: ByteArrayInputStream(ByteArray(0))
        return Response(StatusLine(status), Entity(body))
    }

    class Parameters {
        val values = HashMap<String, Any>()

        fun setParameter(name: String, value: Any) {
            values[name] = value
        }
    }
}
