package com.calvera.lib.verificator

/**
 * Checks are built from field annotations read by reflection.
 */
interface IVerificatorFactory {
    /**
     * Create a [IVerificator] for the [tClass] according to its annotation checks present for each properties.
     */
    fun <InstanceClass> createVerificator(tClass: Class<InstanceClass>): IVerificator<InstanceClass>
}
