package com.calvera.lib.leatherman.cryptor.preferences

/**
 * The type of a value stored by [CryptorSharedPreferences]: its [id] is the first 4 bytes of the
 * stored value.
 */
internal enum class EncryptedType(val id: Int) {
    STRING(0), STRING_SET(1), INT(2), LONG(3), FLOAT(4), BOOLEAN(5);

    companion object {
        fun fromId(id: Int): EncryptedType? = values().firstOrNull { it.id == id }
    }
}
