/*
 * Registers with Koin one shared FeatureFlags and the account, version and deposit view models,
 * and defines the state the account page renders.
 */
package app.feature.account

import app.data.account.Account
import app.feature.share.AccountViewModel
import app.feature.share.DepositStateHolder
import app.model.FormType
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import update.FeatureFlags
import update.VersionViewModel

val accountModule = module {
    single { FeatureFlags(get()) }
    viewModelOf(::AccountViewModel)
    viewModelOf(::VersionViewModel)
    // The deposit holder is built for the referral form; each get() lets Koin supply the other
    // constructor arguments by type.
    viewModel { DepositStateHolder(get(), get(), get(), get(), FormType.Referral, get()) }
}

/** The account page's state: [account] stays null when signed out. */
data class AccountScreenState(val loading: Boolean = true, val account: Account? = null)
