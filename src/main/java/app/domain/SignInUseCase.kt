/*
 * Signing in is three steps in a fixed order: post the credential, store the returned token, then
 * read the account. The account read only succeeds because Backend takes the token from the
 * session on each request, so the token must be stored first.
 */
package app.domain

import app.data.Backend
import app.data.account.Account
import app.data.account.AccountRepository
import app.data.preferences.SessionStore
import java.io.IOException
import org.json.JSONObject

// Signs in with an ID card's credential and keeps the session token.
class SignInUseCase(
    private val backend: Backend,
    private val session: SessionStore,
    private val accounts: AccountRepository,
) {
    suspend operator fun invoke(credential: String): Account {
        val answer = JSONObject(backend.post("/signin", JSONObject().put("credential", credential)))
        session.save(answer.getString("token"))
        // A failure at any step, HTTP or JSON, propagates to the caller. The account is null only
        // if no token is stored.
        return accounts.account() ?: throw IOException("signed out")
    }
}
