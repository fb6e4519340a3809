// Stand-in for the bundled (renamed) OkHttp certificate pinner and its certificate chain cleaner.
package z5

import java.security.cert.Certificate
import java.security.cert.X509Certificate

/** Cleans [chain]: from its first certificate, each issuer in turn, up to a self-signed one. */
class i_2(private val chain: List<Certificate>) {
    fun a(): List<Certificate> {
        val cleaned = ArrayList<Certificate>()
        var current = chain.firstOrNull() as X509Certificate? ?: return cleaned
        while (true) {
            cleaned.add(current)
            if (current.issuerX500Principal == current.subjectX500Principal) return cleaned
            current = chain.firstOrNull { it is X509Certificate && it !in cleaned &&
                    it.subjectX500Principal == current.issuerX500Principal } as X509Certificate? ?: return cleaned
        }
    }
}

class j_2(val e: i_2?)
