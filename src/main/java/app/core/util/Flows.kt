/*
 * Adapters that reshape a source flow according to a kind number; the choice is made, and an
 * unknown kind throws, only when the flow is collected, not when it is built. MappedFlow parses
 * content-type lists and pulls fields out of a referral. FilteredFlow passes on only the non-null
 * values of its source.
 */
package app.core.util

import app.data.account.Referral
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import model.MyVideosPage

/**
 * Kind 6: comma-separated content type names to the content types (none named = all four);
 * 22: a referral to whether it is enabled; 23: a referral to its code.
 */
class MappedFlow(private val source: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // Names are trimmed, and empty ones are dropped. For example, "LongVideo, Manga" gives
            // LongVideo then Manga, and "" gives all four. Names that match no value are skipped,
            // so "Foo" gives an empty list, not all four.
            6 -> source.map { names ->
                val all = listOf(MyVideosPage.LongVideo, MyVideosPage.ShortVideo, MyVideosPage.Manga, MyVideosPage.Novel)
                val picked = (names as String).split(',').map(String::trim).filter(String::isNotEmpty)
                // Each name is matched against the class simple name of each value. The input
                // order is kept and duplicates stay, so "Manga,Manga" gives Manga twice.
                if (picked.isEmpty()) all else picked.mapNotNull { name -> all.find { it.javaClass.simpleName == name } }
            }
            // A null referral counts as not enabled.
            22 -> source.map { (it as Referral?)?.enabled ?: false }
            // A null referral, or one with no code, gives an empty string.
            23 -> source.map { (it as Referral?)?.code.orEmpty() }
            else -> error("MappedFlow kind $kind")
        }.collect(collector)
    }
}

/** Kind 5: the settings holder's values once there are any. */
class FilteredFlow(private val kind: Int, private val source: Flow<*>, val holder: Any) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // Null values are skipped; every other value is passed through as it is.
            5 -> source.filterNotNull()
            else -> error("FilteredFlow kind $kind")
        }.collect(collector)
    }
}
