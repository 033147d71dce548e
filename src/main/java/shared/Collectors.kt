package shared

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import message.Messages

/** Shows each collected text as a user message. */
class EventCollector(private val context: Context) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = Messages.show(context, value as String)
}

/** Copies each collected state into Compose state. */
class StateCollector(private val target: MutableState<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        target.value = value
    }
}
