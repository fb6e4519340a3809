// Stand-in for the bundled (renamed) kotlinx-serialization polymorphic serializer of base class [a].
package n5

import kotlin.reflect.KClass

class e_2(val a: KClass<*>)
