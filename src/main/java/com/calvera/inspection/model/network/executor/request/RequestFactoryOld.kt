/*
 * Builds requests through the older server API. A JsonFunction uses a typed service factory,
 * Upload uses the upload factory and Login uses authenticate, and each request is wrapped in
 * RequestWrapperOld.
 */
package com.calvera.inspection.model.network.executor.request

import com.calvera.lib.network.file.UploadedFileData
import com.calvera.lib.network.requests.calls.CallRequest
import com.calvera.lib.network.requests.calls.CallRequestFactory
import com.calvera.lib.network.server.ICalveraServer

@Deprecated("To be removed with the network module [!IS_THUNDER_ACTIVE]")
class RequestFactoryOld(private val calveraServer: ICalveraServer) : RequestFactory {

	@Suppress("UNCHECKED_CAST")
	override fun <A, R> create(argument: A, requestType: RequestType, responseClass: Class<R>): RequestWrapper<R> {
		// Upload and Login produce calls with fixed response types and are cast to CallRequest<R>.
		// Because of erasure that cast is unchecked, so a wrong R fails only later, when the
		// result is used.
		val request: CallRequest<R> = when (requestType) {
			is JsonFunction -> calveraServer.service<A, R>(
					requestType.functionName,
					responseClass
			).create(argument)

			Upload -> {
				val factory: CallRequestFactory<String, UploadedFileData> = calveraServer.upload()
				factory.create(argument as String) as CallRequest<R>
			}
			Login -> calveraServer.authenticate().create(Unit) as CallRequest<R>
		}

		return RequestWrapperOld(request)
	}
}
