/*
 * Opens the connection for an account as a workflow step and returns the resulting AccountData.
 * doWork runs executeInitConnection inside the database saver's perform block, casting the object
 * it is handed to a Realm. executeInitConnection chooses one of three ways to create an
 * InspectionApi and runs its init-connection executor. The SSO way goes through
 * handleOldInitConnectionSSO, which wraps login and otp together with a network account builder.
 */
package com.calvera.inspection.model.sync.workflow.worker

import android.content.Context
import com.calvera.inspection.BuildConfig
import com.calvera.inspection.Inspection
import com.calvera.inspection.model.sync.InspectionApiFactory
import com.calvera.inspection.model.sync.InspectionApiFactoryImpl
import com.calvera.inspection.module.account.AccountData
import com.calvera.inspection.module.account.builder.IAccountDataBuilder
import com.calvera.lib.leatherman.workflow.Worker
import com.calvera.lib.network.authentication.SsoOtpAuthenticationData
import com.calvera.lib.onboarding.OnBoardingData
import io.realm.Realm
import org.slf4j.LoggerFactory

class InitConnectionWorker
constructor(
		private val applicationContext: Context = Inspection.app,
		private val syncApiFactory: InspectionApiFactory = InspectionApiFactoryImpl(),
		private val isThunderEnabled: Boolean = BuildConfig.IS_THUNDER_ACTIVE)
	: Worker<InitConnectionWorker.Param, AccountData>() {

	// All three fields are optional. accountData takes priority over accountDataBuilder, and
	// onBoardingData only matters when it carries both login and otp.
	data class Param(
		val accountDataBuilder: IAccountDataBuilder? = null,
		val onBoardingData: OnBoardingData? = null,
		val accountData: AccountData? = null)

	companion object {
                private val LOG = LoggerFactory.getLogger(InitConnectionWorker::class.java.simpleName)
        }

	private fun executeInitConnection(realm: Realm): AccountData? {
		val onBoardingData: OnBoardingData? = properties.inputData?.onBoardingData
		// An existing accountData is used as is; the builder is built only when accountData is
		// null.
		var accountData: AccountData? = properties.inputData?.accountData
			?: properties.inputData?.accountDataBuilder?.build()

		val otp = onBoardingData?.otp
		val login = onBoardingData?.login

		// Branch order matters because the thunder flag is checked first, so login and otp are
		// ignored whenever it is set. For example, with the flag false and both login and otp set,
		// the SSO branch runs; with the flag false and only login set, the else branch runs. Only
		// the SSO branch replaces accountData.
		when {
			isThunderEnabled ->
                            accountData?.let {
                                syncApiFactory.createInContext(applicationContext, it, realm)
                                .initConnectionExecutor
                                .execute()

                            } ?: run {
                                syncApiFactory.createInContext(applicationContext, realm)
                                .initConnectionExecutor
                                .execute()
                            }

			otp != null && login != null -> {
				accountData = handleOldInitConnectionSSO(login, otp, realm)
			}

			else -> accountData?.let {
				syncApiFactory.createInContext(applicationContext, it, realm)
					.initConnectionExecutor
					.execute()
			} ?: syncApiFactory.createInContext(applicationContext, realm)
				.initConnectionExecutor
				.execute()
		}
		// The result is null when neither accountData nor a builder was supplied, or when a build
		// call yields null.
		return accountData
	}

	private fun handleOldInitConnectionSSO(
                login: String,
                otp: String,
                realm: Realm
        ): AccountData? {

		val builder = properties.inputData?.let {
			it.accountDataBuilder?.toNetworkAccountDataBuilder()
		} ?: throw Error("No builder account found")

		val authenticationData = SsoOtpAuthenticationData(login, otp, builder)

		syncApiFactory.createInContext(applicationContext, authenticationData, realm)
			.initConnectionExecutor
			.execute()

		// The builder is built only after the executor has run, so the returned AccountData
		// reflects the builder's state at that point. A null network account gives a null result.
		val networkAccount = builder.build()
		return networkAccount?.let { AccountData.from(it) }
	}

	@Throws(Error::class)
	override fun doWork() {
            try {
                LOG.debug("Execute the InitConnection")
                properties.databaseSaver?.perform { realm ->
                    val account = executeInitConnection(realm as? Realm
                        ?: throw Error("[InitConnectionWorker] Realm is null"))
                        LOG.debug("Successfully execute the InitConnection")
                        workerResult.success(account)
                }
            } catch (e: Exception) {
                LOG.debug("Fail to execute the InitConnection with error: ${e.localizedMessage}")
                workerResult.error(e)
            }
        }

}
