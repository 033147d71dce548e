/*
 * Lists payment channels with their minimum and maximum amounts, and sends a payment. The answer
 * to a payment states whether it was paid and carries a message. A missing field throws
 * JSONException.
 */
package app.data.payment

import app.data.Backend
import app.data.jsonList
import app.model.payment.PaymentChannel
import org.json.JSONObject

data class PaymentResult(val paid: Boolean, val message: String)

class DepositRepository(private val backend: Backend) {
    suspend fun channels(): List<PaymentChannel> = jsonList(backend.get("/channels")) {
        PaymentChannel(it.getString("id"), it.getString("name"), it.getInt("min"), it.getInt("max"))
    }

    suspend fun pay(channelId: String, amount: Int): PaymentResult {
        val json = JSONObject(backend.post("/pay", JSONObject().put("channel", channelId).put("amount", amount)))
        return PaymentResult(json.getBoolean("paid"), json.getString("message"))
    }
}
