/*
 * Creates an account data builder from onboarding data, leaving the field mapping to implementers.
 */
package com.calvera.inspection.module.account

import com.calvera.inspection.module.account.builder.IAccountDataBuilder
import com.calvera.lib.onboarding.OnBoardingData

interface AccountDataBuilderFactory {
    fun build(data: OnBoardingData) : IAccountDataBuilder
}
