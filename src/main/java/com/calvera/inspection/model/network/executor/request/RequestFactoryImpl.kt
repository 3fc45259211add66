/*
 * Builds requests through a thunder request factory. A JsonFunction becomes a JSON service request
 * on apiPage, Upload becomes an upload of a string argument, and Login becomes a login utility
 * request. Each request is wrapped together with its response class.
 */
package com.calvera.inspection.model.network.executor.request

import com.calvera.inspection.model.thunder.InspectionRequestFactoryImpl
import com.calvera.inspection.module.account.AccountData
import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams
import com.calvera.lib.thunder.request.jsonservice.JSONServiceRequestUtilityType

class RequestFactoryImpl(
		private val inspectionRequestFactory: com.calvera.lib.thunder.request.factory.RequestFactory,
		private val apiPage: String
) : RequestFactory {

	/**
	 * The !! asserts that the created factory is non-null, so a null result throws here.
	 */
	constructor(accountData: AccountData?, apiPage: String) : this(
			InspectionRequestFactoryImpl().createRequestFactory(accountData)!!,
			apiPage
	)

	override fun <A, R> create(argument: A, requestType: RequestType, responseClass: Class<R>): RequestWrapper<R> {
		// Each branch casts the argument to the type it needs, so an argument of the wrong type
		// throws ClassCastException.
		val request = when (requestType) {
			is JsonFunction -> inspectionRequestFactory.jsonServiceRequest(
					requestType.functionName,
					apiPage,
					argument as JSONServiceEncodableParams,
					responseClass
			)

			Upload -> inspectionRequestFactory.uploadRequest(argument as String)
			Login -> inspectionRequestFactory.jsonServiceUtilityRequest(JSONServiceRequestUtilityType.LOGIN)
		}

		return RequestWrapperImpl(request, responseClass)
	}
}
