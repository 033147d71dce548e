/*
 * A code matches only if it starts with the prefix and has at least one character after it.
 */
package app.scanner

/** What the scan takes for an ID card: its QR text is the user's credential, "ID-CARD-<uid>". */
class ScannerConfig(private val credentialPrefix: String = "ID-CARD-") {
    fun isIdCard(code: String): Boolean =
        code.length > credentialPrefix.length && code.startsWith(credentialPrefix)
}
