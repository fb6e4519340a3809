package entity

import java.io.InputStream

/**
 * The body of a response.
 */
class Entity(private val stream: InputStream) {
    fun openStream(): InputStream = stream
}

object EntityReader {
    /**
     * The whole body as UTF-8 text.
     */
    @JvmStatic
    fun readText(entity: Entity): String {
        return entity.openStream().use { it.readBytes().toString(Charsets.UTF_8) }
    }
}
