package i8

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** The app's background dispatcher (obfuscated name kept: the startup coroutine reads `e.c`). */
object e {
    @JvmField
    val c: CoroutineContext = Dispatchers.IO
}
