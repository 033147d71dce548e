/*
 * Shares a source flow in a view model's scope; unknown kinds throw on construction.
 */
package common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

// Kind 4: the source shared in the host view model's scope, the latest value replayed.
class TransformedFlow(kind: Int, source: Flow<*>, host: ViewModel) : Flow<Any?> by when (kind) {
    /**
     * Upstream keeps running for 5,000 ms after the last collector leaves, so a resubscription
     * within that time reuses it.
     */
    4 -> source.shareIn(host.viewModelScope, SharingStarted.WhileSubscribed(5_000), 1)
    else -> throw IllegalArgumentException("kind $kind")
}
