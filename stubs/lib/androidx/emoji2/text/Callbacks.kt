// Stand-in for the bundled (renamed) androidx.emoji2 processor callback and glyph flags.
package androidx.emoji2.text

/** Called by the emoji processor for each emoji it finds. */
interface n_2 {
    fun a(): Any
    fun e(charSequence: CharSequence, start: Int, end: Int, glyph: t_2): Boolean
}

/** An emoji glyph, [c] being its flag bits. */
class t_2(var c: Int)
