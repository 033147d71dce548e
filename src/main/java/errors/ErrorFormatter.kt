/*
 * Turns a throwable into non-null text for messages; a blank message counts as missing.
 */
package errors

object ErrorFormatter {
    /** The error's message, or its class's simple name when it has none. */
    @JvmStatic
    fun describe(error: Throwable): String =
        error.message?.takeIf { it.isNotBlank() } ?: error.javaClass.simpleName
}
