package com.calvera.lib.verificator.matcher

import java.lang.reflect.Field

/**
 * The checks of an [IDataMatcher] can be recursive with another instance to be checked.
 * For this case, [fieldMatcherData] is used.
 *
 *  interface Data {
 *      @PositiveNumber
 *      val id: Int
 *  }
 *
 *  interface MyInstance {
 *      @Verify
 *      val data: Data
 *
 *      @NotEmpty
 *      val userName: String
 *  }
 *
 *  In this example, id in the Data is recursively checked to know if it is positive.
 */
internal data class FieldMatcherData(val field: Field, val matchers: List<IDataMatcher>, val fieldMatcherData: List<FieldMatcherData>? = null)
