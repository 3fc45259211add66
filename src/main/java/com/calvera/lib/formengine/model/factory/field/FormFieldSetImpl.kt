/*
 * Implements that rule as an immutable value, built directly, from a builder item, from a form
 * object or from a Parcel.
 */
package com.calvera.lib.formengine.model.factory.field

import android.os.Parcel
import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldSetItem
import com.calvera.lib.formengine.model.factory.fields.BooleanValue
import com.calvera.lib.formengine.model.form.FormFieldSetObject
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel
import com.calvera.lib.formengine.model.handler.recordValues.FormRecordValues
import com.calvera.lib.formengine.model.recordItem.choiceList.ChoiceRecordItem
import android.os.Parcelable

class FormFieldSetImpl: FormFieldSet{

	override val xmlInfo: String
	override val clearIfUnset: Boolean
	override val edit: List<Int>
	override val readOnly: List<Int>

	constructor(xmlInfo: String, clearIfUnset: Boolean, edit: List<Int>, readOnly: List<Int>) : super() {
		this.xmlInfo = xmlInfo
		this.clearIfUnset = clearIfUnset
		this.edit = edit
		this.readOnly = readOnly
	}

	/**
	 * A null xmlInfo from the builder becomes empty, and accessLevel then always returns EDITABLE.
	 */
	constructor(formBuilderFieldSetItem: FormBuilderFieldSetItem) :
			this(
				formBuilderFieldSetItem.xmlInfo.orEmpty(),
				formBuilderFieldSetItem.clearIfUnset,
				formBuilderFieldSetItem.edit,
				formBuilderFieldSetItem.readOnly
			)

	constructor(formFieldSetObject: FormFieldSetObject) : this(
		formFieldSetObject.xmlInfo,
		formFieldSetObject.clearIfUnset,
		formFieldSetObject.edit.toList(),
		formFieldSetObject.readOnly.toList()
	)

	/**
	 * Reads fields in the order writeToParcel writes them: string, byte flag, edit list, then
	 * readOnly list; changing one side without the other misreads every field after the change.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString().orEmpty(),
		parcel.readByte() != 0.toByte(),
		mutableListOf<Int>().also {
			parcel.readList(it, Int::class.java.classLoader)
		},
		mutableListOf<Int>().also {
			parcel.readList(it, Int::class.java.classLoader)
		}
	)

	/**
	 * Reduces a supported record value to an Int code. A choice item gives its index, a Double is
	 * truncated (2.9 becomes 2) and a BooleanValue gives its rawValue. Anything else, including
	 * null, gives null.
	 */
	private fun intValue(value: Any?): Int?{
		return when(value){
			is ChoiceRecordItem -> value.index
			is Int -> value
			is Double -> value.toInt()
			is BooleanValue -> value.rawValue
			else -> null
		}
	}

	/**
	 * Order matters: an empty xmlInfo wins first, then a missing code hides the field, and edit is
	 * checked before readOnly, so a code in both lists is editable. With edit [1] and readOnly
	 * [0], a value of 1.0 gives EDITABLE, 0 gives READONLY and 2 gives HIDDEN.
	 */
	override fun accessLevel(values: FormRecordValues): FormFieldAccessLevel {
		val comparedTo = intValue(values[xmlInfo]?.value)
		return when{
			xmlInfo.isEmpty() -> FormFieldAccessLevel.EDITABLE
			comparedTo == null -> FormFieldAccessLevel.HIDDEN
			edit.contains(comparedTo) -> FormFieldAccessLevel.EDITABLE
			readOnly.contains(comparedTo) -> FormFieldAccessLevel.READONLY
			else -> FormFieldAccessLevel.HIDDEN
		}
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(xmlInfo)
		// The Boolean is stored as one byte, and the parcel constructor treats any nonzero byte as
		// true.
		parcel.writeByte(if (clearIfUnset) 1 else 0)
		parcel.writeList(edit)
		parcel.writeList(readOnly)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<FormFieldSetImpl> {
		override fun createFromParcel(parcel: Parcel): FormFieldSetImpl {
			return FormFieldSetImpl(parcel)
		}

		override fun newArray(size: Int): Array<FormFieldSetImpl?> {
			return arrayOfNulls(size)
		}
	}
}
