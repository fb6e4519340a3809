package request

/**
 * A GET request for [url].
 */
open class UrlRequest(val url: String)

/**
 * A GET request for [url] to a web API.
 */
class ApiRequest(url: String) : UrlRequest(url)
