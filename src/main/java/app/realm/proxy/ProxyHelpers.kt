@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

// Moved out of AppHelpers.kt, and left out of the build (build/left-out.txt): helpers of the
// io/realm proxies (Realm internals the stand-in has not) and of outside SDK internals (logback DB,
// Play Core, Tink, Instabug) that nothing in the build calls.
package app.realm.proxy

import ch.qos.logback.classic.db.names.ColumnName
import ch.qos.logback.classic.db.names.DBNameResolver
import com.google.android.play.core.internal.ag
import com.google.android.play.core.tasks.i
import com.google.crypto.tink.shaded.protobuf.BinaryWriter
import com.instabug.library.analytics.model.Api
import io.realm.ProxyState
import io.realm.exceptions.RealmException
import io.realm.internal.OsList
import io.realm.internal.RealmObjectProxy
import io.realm.internal.Row

fun appendColumnName(resolver: DBNameResolver, name: ColumnName, builder: StringBuilder, suffix: String?) {
    builder.append(resolver.getColumnName(name))
    builder.append(suffix)
}

/** Writes the length written since [startBytes], then the field tag. */
fun writeLengthAndTag(writer: BinaryWriter, startBytes: Int, fieldNumber: Int, wireType: Int) {
    // The length is bytes written since startBytes. With startBytes 10 and totalBytesWritten 25,
    // the length is 15. The length is written before the tag, matching the doc comment's order.
    writer.writeVarint32(writer.totalBytesWritten - startBytes)
    writer.writeTag(fieldNumber, wireType)
}

fun setLinkToProxy(proxy: RealmObjectProxy, row: Row, columnKey: Long) {
    // The link stores the target proxy's current row index under columnKey.
    row.setLink(columnKey, proxy.`realmGet$proxyState`().`getRow$realm`().index)
}

fun getRowIndex(proxy: RealmObjectProxy): Long =
    proxy.`realmGet$proxyState`().`getRow$realm`().index

fun <T> logAndCreateTask(logger: ag, message: String?, args: Array<Any?>): i<T> {
    logger.d(message, *args)
    return i()
}

fun checkRealmAndCreateException(state: ProxyState<*>, message: String?): RealmException {
    // The validity check runs first; if it throws, that error propagates and no RealmException is
    // returned.
    state.`getRealm$realm`().checkIfValid()
    return RealmException(message)
}

fun parameterNamed(name: String?): Api.Parameter = Api.Parameter().setName(name)

fun parameterNamedWithType(name: String?, type: Class<*>?): Api.Parameter =
    Api.Parameter().setName(name).setType(type)

fun getTableName(state: ProxyState<*>): String =
    state.`getRow$realm`().table.name

fun getRealmPath(realmObjectProxy: RealmObjectProxy): String =
    realmObjectProxy.`realmGet$proxyState`().`getRealm$realm`().path

fun setRowAndSum(
    rowKey: Long,
    list: OsList,
    position: Long,
    x: Int,
    y: Int,
): Int {
    // The row write happens first; the returned sum does not depend on it.
    list.setRow(position, rowKey)
    return x + y
}
