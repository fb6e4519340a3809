// Stand-in for the bundled androidx.emoji2 processor callback and emoji glyph.
package androidx.emoji2.text

class EmojiProcessor {
    /** Called by the emoji processor for each emoji it finds. */
    interface EmojiProcessCallback<T> {
        fun handleEmoji(charSequence: CharSequence, start: Int, end: Int, rasterizer: TypefaceEmojiRasterizer): Boolean
        fun getResult(): T
    }
}

/** An emoji glyph, [cache] holding its flag bits. */
class TypefaceEmojiRasterizer(var cache: Int)
