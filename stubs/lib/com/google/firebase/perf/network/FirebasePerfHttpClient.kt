// Stand-in for Firebase Performance's HTTP client wrapper: it hands the request on to the client.
package com.google.firebase.perf.network

import client.WebClient
import request.UrlRequest
import response.Response

object FirebasePerfHttpClient {
    @JvmStatic
    fun execute(client: WebClient, request: UrlRequest): Response = client.execute(request)
}
