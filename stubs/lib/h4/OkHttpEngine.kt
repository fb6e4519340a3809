// Stand-in for the bundled (renamed) OkHttp client engine: [u] its dispatcher, made when first used.
package h4

import app.factory.SwitchFunction

class f_2 : g4.e_2 {
    val u = lazy { SwitchFunction(8, this).invoke() }
}
