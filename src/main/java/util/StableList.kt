/*
 * Wraps a copy of a list in a read-only List that Compose treats as stable.
 */
package util

import androidx.compose.runtime.Immutable

// A read-only list that Compose may treat as stable.
@Immutable
class StableList<T>(items: List<T>) : List<T> by items

fun <T> toStableList(items: List<T>): StableList<T> = StableList(items.toList())
