/*
 * Account and referral data from the backend. account returns null without a network call when no
 * one is signed in. The referral is read or saved through one parser, and a missing field throws
 * JSONException.
 */
package app.data.account

import app.data.Backend
import app.data.preferences.SessionStore
import org.json.JSONObject

data class Account(val uid: String, val name: String, val credential: String)

data class Referral(val enabled: Boolean, val code: String)

class AccountRepository(private val backend: Backend, private val session: SessionStore) {
    suspend fun account(): Account? {
        // Checking the token first means a signed-out user causes no request.
        if (session.token.value == null) return null
        val json = JSONObject(backend.get("/account"))
        return Account(json.getString("uid"), json.getString("name"), json.getString("credential"))
    }

    suspend fun referral(): Referral = referralOf(backend.get("/referral"))

    /**
     * The backend answers the save with the updated referral, which is parsed like a read.
     */
    suspend fun saveReferralCode(code: String): Referral =
        referralOf(backend.post("/referral", JSONObject().put("code", code)))

    private fun referralOf(body: String): Referral =
        JSONObject(body).let { Referral(it.getBoolean("enabled"), it.getString("code")) }
}
