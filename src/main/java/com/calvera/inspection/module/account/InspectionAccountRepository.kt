/*
 * Account repository that joins both repository contracts and adds existence checks and deletion.
 */
package com.calvera.inspection.module.account

interface InspectionAccountRepository : AccountRepository,
    com.calvera.lib.network.account.AccountRepository {

    fun exists(): Boolean

    fun delete()
}
