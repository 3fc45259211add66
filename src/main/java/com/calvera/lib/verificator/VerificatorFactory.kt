/*
 * Builds the checker tree that Verificator walks, by reflecting over declared fields. Each
 * annotation whose own annotation class carries @Matcher becomes an IDataMatcher. A field marked
 * @Verify gets nested checkers, built by recursing into its declared type. Fields with neither
 * kind of check are dropped. createVerificator is the entry point and hands the finished list to a
 * new Verificator.
 */
package com.calvera.lib.verificator

import com.calvera.lib.verificator.matcher.FieldMatcherData
import com.calvera.lib.verificator.matcher.IDataMatcher
import com.calvera.lib.verificator.matcher.annotation.Matcher
import com.calvera.lib.verificator.matcher.annotation.Verify
import org.slf4j.LoggerFactory
import java.lang.reflect.Field

internal class VerificatorFactory : IVerificatorFactory {
    companion object {
        private val LOG = LoggerFactory.getLogger("VerificatorFactory")
    }

    private fun <InstanceClass> getClassCheckers(instanceClass: Class<InstanceClass>): List<FieldMatcherData> = instanceClass.declaredFields
        .map { field ->
            val typeChecker = getFieldTypeCheckers(field)
            FieldMatcherData(field, getFieldCheckers(field), typeChecker)
        }
        // Only prepare the checks needed
        .filter { field -> field.matchers.isNotEmpty() || field.fieldMatcherData != null }

    /**
     * Get the [IDataMatcher]s for each annotation marked with [Matcher] present for the [field].
     */
    private fun getFieldCheckers(field: Field): List<IDataMatcher> {
        val listVerification = field.annotations
            .map { annotation -> Pair(annotation.annotationClass.annotations.filterIsInstance<Matcher>().firstOrNull(), annotation) }
            .filter { pair -> pair.first != null }
            .map { pair -> Pair(pair.first as Matcher, pair.second) }
            .mapNotNull { pair ->
                try {
                    // The matcher class named in @Matcher needs a public constructor whose single
                    // parameter is the field's annotation type, as in NonNullDataMatcher(NonNull).
                    // That constructor receives the annotation instance.
                    pair.first.value.java.getConstructor(pair.second.annotationClass.java).newInstance(pair.second) as IDataMatcher
                } catch (e: Exception) {
                    LOG.warn("Failed to get the constructor (${pair.second.javaClass}). ", e)
                    // A matcher that cannot be built is logged and skipped, so its check does not
                    // run.
                    null
                }
            }

        return listVerification
    }

    private fun getFieldTypeCheckers(field: Field): List<FieldMatcherData>? {
        val verify = field.getAnnotation(Verify::class.java)
        if (verify != null) {
            LOG.info("Field( $field ) needs to be verified")
            // The recursion uses the field's declared type, not the class of the runtime value.
            return getClassCheckers(field.type)
        }
        return null
    }

    /**
     * Create a [IVerificator] for the [tClass] according to its annotation checks present for each properties.
     * @return A [IVerificator] for this [tClass].
     */
    override fun <InstanceClass> createVerificator(tClass: Class<InstanceClass>): IVerificator<InstanceClass> {
        LOG.info("Create a IVerificator for $tClass")
        return Verificator(getClassCheckers(tClass))
    }
}
