package com.calvera.lib.verificator

import com.calvera.lib.verificator.exception.VerificatorException

/**
 * Invalid data is reported only by throwing, since [verify] returns nothing.
 */
interface IVerificator<InstanceClass> {
    /**
     * Check if [instance] is valid.
     * @throws VerificatorException if the [instance] is invalid.
     */
    @Throws(VerificatorException::class)
    fun verify(instance: InstanceClass)
}
