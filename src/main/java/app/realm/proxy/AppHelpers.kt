/*
 * Gathers small string-building, arithmetic, Realm and lambda helpers that callers use as plain
 * functions. The file-level suppression lets the file reach members that are not normally visible
 * to it, such as RecyclerView.exceptionLabel and the InlineMarker calls. Most helpers append or
 * concatenate their arguments in order, and any null String argument shows up as the text "null".
 * The AppHelpers object and the Realm extensions route to createWithRandomId, randomUuidString and
 * concatTwo, so changing those three changes every entry point that uses them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.proxy

import android.graphics.Canvas
import android.graphics.RectF
import android.util.JsonReader
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.realm.Realm
import io.realm.RealmModel
import java.io.IOException
import java.util.UUID
import kotlin.jvm.internal.InlineMarker
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed

/**
 * Kotlin string plus turns each null into "null", so (null, "a", "b") gives "nullab".
 */
fun concatThree(first: String?, second: String?, third: String?): String = first + second + third

/**
 * The text is appended to the caller's builder and stays there after return. The result is the
 * builder's whole content, not only the new parts.
 */
fun appendIntAndBuild(builder: StringBuilder, value: Int, suffix: String?): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendTwoAndBuild(builder: StringBuilder, first: String?, second: String?): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

fun appendThreeAndBuild(builder: StringBuilder, first: String?, second: String?, third: String?): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    return builder.toString()
}

fun appendListAndBuild(builder: StringBuilder, list: List<*>?, suffix: String?): String {
    builder.append(list)
    builder.append(suffix)
    return builder.toString()
}

/**
 * Formats with the first [count] arguments; [expression] names the result in the null-check message.
 */
fun formatWithCopy(args: Array<Any?>, count: Int, format: String, expression: String): String {
    // copyOf pads with nulls when count exceeds args.size and drops the tail when count is
    // smaller; a negative count throws. With three args and count 2, only the first two reach the
    // format.
    val formatted = String.format(format, *args.copyOf(count))
    Intrinsics.checkNotNullExpressionValue(formatted, expression)
    return formatted
}

fun builderWithChar(c: Char): StringBuilder = StringBuilder().append(c)

fun builderWithCharAndTwo(c: Char, first: String?, second: String?): StringBuilder =
    StringBuilder().append(c).append(first).append(second)

/**
 * A null value becomes "null" before it is measured, so (null, 2) gives 6, not 2.
 */
fun valueLengthPlus(value: String?, extra: Int): Int = value.toString().length + extra

fun builderWith(value: String?): StringBuilder = StringBuilder().append(value)

fun builderWithIntBetween(prefix: String?, value: Int, suffix: String?): StringBuilder =
    StringBuilder().append(prefix).append(value).append(suffix)

fun builderFrom(initial: String, next: String?): StringBuilder = StringBuilder(initial).append(next)

fun builderWithTwo(first: String?, second: String?): StringBuilder =
    StringBuilder().append(first).append(second)

fun builderWithThree(first: String?, second: String?, third: String?): StringBuilder =
    StringBuilder().append(first).append(second).append(third)

/**
 * Any list already stored under key is replaced. The map holds the same list that is returned, so
 * items the caller adds later are visible through the map.
 */
fun <K, E> putNewList(map: LinkedHashMap<K, in ArrayList<E>>, key: K): ArrayList<E> {
    val list = ArrayList<E>()
    map[key] = list
    return list
}

fun <K, E> putNewListIntoMap(map: MutableMap<K, in ArrayList<E>>, key: K): ArrayList<E> {
    val list = ArrayList<E>()
    map[key] = list
    return list
}

/** Restores the canvas between the inline markers of a finally block. */
fun restoreCanvasInFinally(startMarker: Int, canvas: Canvas, saveCount: Int, endMarker: Int) {
    InlineMarker.finallyStart(startMarker)
    canvas.restoreToCount(saveCount)
    InlineMarker.finallyEnd(endMarker)
}

/** Cancels the consumed channel between the inline markers of a finally block. */
fun cancelConsumedInFinally(startMarker: Int, channel: ReceiveChannel<*>, cause: Throwable?, endMarker: Int) {
    InlineMarker.finallyStart(startMarker)
    channel.cancelConsumed(cause)
    InlineMarker.finallyEnd(endMarker)
}

/**
 * Works on the Int bit pattern, so the sum wraps modulo 2^32: 4294967295u plus 1 gives 0u, and 5u
 * plus -7 gives 4294967294u.
 */
fun addToUInt(value: UInt, delta: Int): UInt = (value.toInt() + delta).toUInt()

fun appendValueAndThree(builder: StringBuilder, value: Any?, first: String?, second: String?, third: String?) {
    builder.append(value)
    builder.append(first)
    builder.append(second)
    builder.append(third)
}

fun appendAroundChar(builder: StringBuilder, first: String?, c: Char, second: String?) {
    builder.append(first)
    builder.append(c)
    builder.append(second)
}

fun appendThree(builder: StringBuilder, first: String?, second: String?, third: String?) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
}

fun appendFour(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}

/**
 * Moves value relative to origin, scales it, then shifts it: (5 - 2) * 3 + 1 = 10.
 */
fun shiftScaleOffset(value: Float, origin: Float, scale: Float, offset: Float): Float =
    (value - origin) * scale + offset

fun flagValue(field: Flags.BooleanFlagField, flags: Int, expression: String): Boolean {
    // get yields a boxed Boolean. The check throws with expression in its message if that Boolean
    // is null, before it is unboxed.
    val value = field.get(flags)
    Intrinsics.checkNotNullExpressionValue(value, expression)
    return value
}

fun scaledHeightPlus(rect: RectF, fraction: Float, offset: Float): Float = rect.height() * fraction + offset

/**
 * The random UUID string is passed as the primary key value; Realm requires an open write
 * transaction for createObject.
 */
fun <E : RealmModel> createWithRandomId(realm: Realm, clazz: Class<E>): E =
    realm.createObject(clazz, UUID.randomUUID().toString())

/** The names callers use for [createWithRandomId], [randomUuidString] and [concatTwo]. */
object AppHelpers {
    fun <E : RealmModel> createObjectWithUuid(realm: Realm, clazz: Class<E>): E = createWithRandomId(realm, clazz)
    // Qualified with the package so the call reaches the top-level function. Unqualified, it would
    // resolve to this member of the same name, which would then call itself.
    fun randomUuidString(expression: String): String = app.realm.proxy.randomUuidString(expression)
    fun concatTwoStrings(first: String?, second: String?): String = concatTwo(first, second)
}

fun <E : RealmModel> Realm.createObjectWithUuid(clazz: Class<E>): E = createWithRandomId(this, clazz)

inline fun <reified E : RealmModel> Realm.createObjectWithUuid(): E = createWithRandomId(this, E::class.java)

@Throws(IOException::class)
fun skipAndCreateException(reader: JsonReader, message: String?): IllegalArgumentException {
    // Skipping first leaves the reader past the offending value, so parsing can go on. The
    // exception is returned for the caller to throw. An IOException from skipValue escapes
    // instead.
    reader.skipValue()
    return IllegalArgumentException(message)
}

fun transformCharAt(sequence: CharSequence, index: Int, transform: (Char) -> Any?): Any? =
    transform(sequence[index])

/**
 * Each signed element is read as its unsigned bit pattern before transform, so the byte -1 arrives
 * as 255u. An index outside the array throws.
 */
fun transformUByteAt(bytes: ByteArray, index: Int, transform: (UByte) -> Any?): Any? =
    transform(bytes[index].toUByte())

fun transformUIntAt(ints: IntArray, index: Int, transform: (UInt) -> Any?): Any? =
    transform(ints[index].toUInt())

fun transformULongAt(longs: LongArray, index: Int, transform: (ULong) -> Any?): Any? =
    transform(longs[index].toULong())

fun transformUShortAt(shorts: ShortArray, index: Int, transform: (UShort) -> Any?): Any? =
    transform(shorts[index].toUShort())

/**
 * capacity only sizes the builder up front; a negative value throws NegativeArraySizeException.
 */
fun buildStringWithCapacity(capacity: Int, left: String?, right: Int): String =
    StringBuilder(capacity).append(left).append(right).toString()

/**
 * Joins prefix, first, separator and second in that order: ("(", 3, ",", 4) gives "(3,4".
 */
fun buildStringFromFive(
    capacity: Int,
    prefix: String?,
    first: Int,
    separator: String?,
    second: Int,
): String = StringBuilder(capacity)
    .append(prefix)
    .append(first)
    .append(separator)
    .append(second)
    .toString()

/**
 * Multiplies before dividing, in Int, and the division truncates toward zero. For x 7, 3/2 and
 * offset 1 the result is 21 / 2 + 1 = 11. A zero denominator throws ArithmeticException.
 */
fun scaleIntOffset(x: Int, numerator: Int, denominator: Int, offset: Int) =
    (x * numerator / denominator) + offset

fun buildStringFromFour(
    capacity: Int,
    first: String?,
    second: String?,
    third: String?,
) = StringBuilder(capacity)
    .append(first)
    .append(second)
    .append(third)
    .toString()

fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
    builder.append(view.exceptionLabel())
    return builder.toString()
}

fun randomUuidString(expression: String): String {
    // The result is the 36-character hyphenated form of a random version 4 UUID.
    val uuid = UUID.randomUUID().toString()
    Intrinsics.checkNotNullExpressionValue(uuid, expression)
    return uuid
}

fun concatInt(value: String?, number: Int): String = value + number

fun concatIntBetween(prefix: String?, value: Int, suffix: String?): String = prefix + value + suffix

fun concatTwoInts(prefix: String?, first: Int, separator: String?, second: Int): String =
    prefix + first + separator + second

fun concatLong(value: String?, number: Long): String = value + number

fun concatFragment(prefix: String?, fragment: Fragment?, suffix: String?): String = prefix + fragment + suffix

fun concatObject(value: String?, other: Any?): String = value + other

fun concatTwo(first: String?, second: String?): String = first + second
