/*
 * Forwards debug messages to Android's Log under the caller's tag.
 */
package com.paulkman.nova.core.logging

import android.util.Log

class NovaLogger {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }
}
