/*
 * Wraps an Android SharedPreferences so every key and value is encrypted through the given Cryptor
 * and stored as a Base64 string. Writes go through the nested Editor, which packs each value into
 * a byte array led by a 4-byte EncryptedType id, encrypts key and payload, and puts both into the
 * underlying editor. Reads encrypt the requested key, decrypt the stored string, read the type id
 * and decode the rest by type. They return the default when the entry is missing, cannot be
 * decrypted, or holds another type. The Editor tracks changed keys and a pending clear, applies
 * both on apply or commit, and then notifies the listeners registered here.
 */
package com.calvera.lib.leatherman.cryptor.preferences

import android.content.Context
import android.content.SharedPreferences

import com.calvera.lib.leatherman.cryptor.Cryptor
import com.calvera.lib.leatherman.cryptor.base64.Base64Encoder
import com.calvera.lib.leatherman.cryptor.base64.Base64EncoderImpl

import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

// All data will be encrypted before handed over to actual shared preferences

class CryptorSharedPreferences(
    private val cryptor: Cryptor,
    private val sharedPreferences: SharedPreferences,
    private val base64Encoder: Base64Encoder
) : SharedPreferences {
    /**
     * Opens a private preferences file with the given name and encodes with Base64EncoderImpl.
     */
    constructor(
        name: String,
        context: Context,
        cryptor: Cryptor
    ) : this(
        cryptor,
        context.getSharedPreferences(name, Context.MODE_PRIVATE),
        Base64EncoderImpl()
    )

    private companion object {
        const val BYTE_BYTES = java.lang.Byte.BYTES
        const val INTEGER_BYTES = Integer.BYTES
        const val LONG_BYTES = java.lang.Long.BYTES
        const val FLOAT_BYTES = java.lang.Float.BYTES
        // Sentinel stored in place of a null key, a null string, or a null or empty string set.
        // Reads turn it back into null or the caller's default.
        const val NULL_VALUE = "__NULL__"
    }

    /**
     * Only this class's Editor notifies these listeners, on apply or commit. Registration is not
     * passed to the wrapped preferences.
     */
    private val listeners = ArrayList<SharedPreferences.OnSharedPreferenceChangeListener>()

    class Editor(
        private val cryptorSharedPreferences: CryptorSharedPreferences,
        private val editor: SharedPreferences.Editor
    ): SharedPreferences.Editor {

        // Plain keys put since the last apply or commit, with a null key recorded as NULL_VALUE. A
        // pending clear spares these keys, and listeners are told about each one. A key put twice
        // appears twice.
        private val keysChanged = CopyOnWriteArrayList<String?>()
        // getAndSet(false) in removeUnchangedKeysIfClearRequested makes one clear act on only one
        // apply or commit.
        private val clearRequested = AtomicBoolean(false)

        private fun putEncryptedObject(
            objectKey: String?,
            value: ByteArray
        ) {
            // Maps a null key to the sentinel, which is the same key that getDecryptedObject looks
            // up for null.
            val key = objectKey ?: NULL_VALUE
            keysChanged.add(key)
            // A null from either key or value encryption aborts the put with an exception, so a
            // value is never stored unencrypted.
            val encryptedKeyValue = cryptorSharedPreferences.encryptKeyValuePair(key, value) ?:
                throw SecurityException("Could not encrypt data for key $objectKey")
            editor.putString(encryptedKeyValue.first, encryptedKeyValue.second)
        }

        override fun apply() {
            // A pending clear removes the keys not changed through this editor, as in commit.
            removeUnchangedKeysIfClearRequested()
            // Notifies listeners right after queuing the write, then resets tracking for the next
            // batch.
            editor.apply()
            notifyListeners()
            keysChanged.clear()
        }

        override fun clear(): SharedPreferences.Editor {
            // Flag for deletion but apply at the end, so any changes added later won't get deleted
            clearRequested.set(true)
            return this
        }

        private fun removeUnchangedKeysIfClearRequested() {
            // Check if delete has been called
            if (clearRequested.getAndSet(false)) {
                // getAll returns decrypted keys, so each one is encrypted again to find the stored
                // entry to remove.
                val keysToRemove = cryptorSharedPreferences.all.keys
                keysToRemove.forEach {
                    // Only delete unchanged ones
                    if (!keysChanged.contains(it)) {
                        editor.remove(cryptorSharedPreferences.encryptKey(it))
                    }
                }
            }
        }

        override fun commit(): Boolean {
            removeUnchangedKeysIfClearRequested()
            return try {
                // The finally block notifies listeners and resets tracking whether commit returns
                // or throws.
                editor.commit()
            } finally {
                notifyListeners()
                keysChanged.clear()
            }
        }

        override fun putFloat(
            key: String?,
            value: Float
        ): SharedPreferences.Editor {
            // Layout is a 4-byte type id then the 4-byte float, so 8 bytes.
            ByteBuffer.allocate(INTEGER_BYTES + FLOAT_BYTES).apply {
                putInt(EncryptedType.FLOAT.id)
                putFloat(value)
                putEncryptedObject(key, array())
            }
            return this
        }

        override fun putInt(
            key: String?,
            value: Int
        ): SharedPreferences.Editor {
            // Layout is a 4-byte type id then the 4-byte int, so 8 bytes.
            ByteBuffer.allocate(INTEGER_BYTES + INTEGER_BYTES).apply {
                putInt(EncryptedType.INT.id)
                putInt(value)
                putEncryptedObject(key, array())
            }
            return this
        }

        override fun putLong(
            key: String?,
            value: Long
        ): SharedPreferences.Editor {
            // Layout is a 4-byte type id then the 8-byte long, so 12 bytes.
            ByteBuffer.allocate(INTEGER_BYTES + LONG_BYTES).apply {
                putInt(EncryptedType.LONG.id)
                putLong(value)
                putEncryptedObject(key, array())
            }
            return this
        }

        override fun putString(
            key: String?,
            value: String?
        ): SharedPreferences.Editor {
            // A null value is stored as the sentinel, which getString returns as defValue. For
            // example, "hi" becomes 4 + 2 = 6 bytes.
            val stringBytes = (value ?: NULL_VALUE).toByteArray(StandardCharsets.ISO_8859_1)
            ByteBuffer.allocate(INTEGER_BYTES + stringBytes.size).apply {
                putInt(EncryptedType.STRING.id)
                put(stringBytes)
                putEncryptedObject(key, array())
            }
            return this
        }

        override fun putStringSet(
            key: String?,
            values: MutableSet<String>?
        ): SharedPreferences.Editor {
            // A null or empty set is stored as a one-element set holding the sentinel, which
            // getStringSet reads back as defValues.
            val valuesSet = if (values.isNullOrEmpty()) setOf(NULL_VALUE) else values
            val stringBytes = ArrayList<ByteArray>(valuesSet.size)
            // Example: {"ab","c"} needs 4 + (2+4) + (1+4) = 15 bytes.
            var totalByteSize = INTEGER_BYTES // 4 = Integer size = byte representation of EncryptedType.STRING_SET
            valuesSet.forEach {
                val bytes =  it.toByteArray(StandardCharsets.ISO_8859_1)
                stringBytes.add(bytes)
                totalByteSize += (bytes.size + INTEGER_BYTES) // 4 more bytes for Integer describing length of array
            }
            ByteBuffer.allocate(totalByteSize).apply {
                putInt(EncryptedType.STRING_SET.id)
                stringBytes.forEach {
                    // Hold Integer size of array so we can properly deserialize in #getStringSet
                    putInt(it.size)
                    put(it)
                }
                putEncryptedObject(key, array())
            }
            return this
        }

        override fun putBoolean(
            key: String?,
            value: Boolean
        ): SharedPreferences.Editor {
            ByteBuffer.allocate(INTEGER_BYTES + BYTE_BYTES).apply {
                putInt(EncryptedType.BOOLEAN.id)
                // Stored as one byte, 1 or 0. Reading treats any nonzero byte as true.
                put(if (value) 1 else 0)
                putEncryptedObject(key, array())
            }
            return this
        }

        override fun remove(key: String?): SharedPreferences.Editor {
            // Removes the entry under the encrypted key and drops the first tracked occurrence of
            // the key from keysChanged.
            val encryptedKey = cryptorSharedPreferences.encryptKey(key)
            editor.remove(encryptedKey)
            keysChanged.remove(key)
            return this
        }

        // Calls every listener once for every tracked key, in registration order.
        private fun notifyListeners() {
            cryptorSharedPreferences.listeners.forEach { listener ->
                keysChanged.forEach { key ->
                    listener.onSharedPreferenceChanged(cryptorSharedPreferences, key)
                }
            }
        }
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        this.listeners.add (listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        this.listeners.remove (listener)
    }

    override fun edit(): SharedPreferences.Editor {
        // Each call wraps a fresh underlying editor, so changes stay pending until that Editor's
        // apply or commit.
        return Editor(this, sharedPreferences.edit())
    }

    override fun contains(key: String?): Boolean {
        // Finds the entry only when encryptKey gives the same string for a key each time it is
        // called.
        val encryptedKey = encryptKey(key)
        return sharedPreferences.contains(encryptedKey)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getStringSet(key: String?, defValues: Set<String?>?): MutableSet<String?>? {
        // A missing or undecryptable entry becomes an empty set, which leads to defValues below.
        val savedValue = getDecryptedObject(key) ?: emptySet<String>()
        val savedValueSet = savedValue as Set<String?>
        // A set holding the sentinel was stored from a null or empty set, so the caller's default
        // is returned.
        return if (savedValueSet.isEmpty() || savedValueSet.first() == NULL_VALUE) {
            defValues as MutableSet<String?>?
        } else {
            savedValueSet as MutableSet<String?>
        }
    }

    override fun getInt(key: String?, defValue: Int): Int {
        // as? turns a missing, undecryptable or differently typed entry into null, so defValue is
        // returned. The same holds for the getters below.
        return (getDecryptedObject(key) as? Int) ?: defValue
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return (getDecryptedObject(key) as? Long) ?: defValue
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return (getDecryptedObject(key) as? Float) ?: defValue
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return (getDecryptedObject(key) as? Boolean) ?: defValue
    }

    override fun getString(key: String?, defValue: String?): String? {
        // A stored non-string, or a failed decryption, gives defValue. So does a stored sentinel.
        val savedValue = (getDecryptedObject(key) as? String) ?: return defValue
        return if (savedValue == NULL_VALUE) defValue else savedValue
    }

    @Suppress("UNCHECKED_CAST")
    override fun getAll(): MutableMap<String?, *> {
        val decryptedEntries = HashMap<String?, Any?>()
        // Each stored key is decrypted, and its value is read back through getDecryptedObject. A
        // sentinel key comes back as null.
        val encryptedEntries = sharedPreferences.all
        encryptedEntries.forEach { entry ->
            val key = decryptKey(entry.key)
            decryptedEntries[key] = getDecryptedObject(key)
        }
        return decryptedEntries
    }

    private fun getDecryptedObject(objectKey: String?): Any? {
        // A null key is looked up under the sentinel, matching putEncryptedObject.
        val encryptedKey = encryptKey(objectKey ?: NULL_VALUE)
        val encryptedValue = sharedPreferences.getString(encryptedKey, null) ?: return null
        val decryptedValue = cryptor.decrypt(base64Encoder.decode(encryptedValue)) ?: return null
        val buffer = ByteBuffer.wrap(decryptedValue)
        // Reads from the start. buffer.int then moves past the 4-byte type id, so the cases below
        // read the payload.
        buffer.position(0)
        // An unknown type id yields null, so getters fall back to their default.
        val type = EncryptedType.fromId(buffer.int) ?: return null
        return when(type) {
            EncryptedType.STRING -> {
                // slice covers the bytes from position 4 to the end, which is the whole string.
                val stringBytes = buffer.slice()
                StandardCharsets.ISO_8859_1.decode(stringBytes).toString()
            }
            EncryptedType.BOOLEAN -> (buffer.get().toInt() != 0)
            EncryptedType.INT -> buffer.int
            EncryptedType.LONG -> buffer.long
            EncryptedType.FLOAT -> buffer.float
            EncryptedType.STRING_SET -> {
                val valuesSet = mutableSetOf<String>()
                // Each element is a 4-byte length followed by that many bytes. For "ab" the loop
                // reads 2, limits a slice to 2 bytes, then moves the position 2 bytes on.
                while(buffer.hasRemaining()) {
                    val currentStringByteSize = buffer.int
                    val stringBytes = buffer.slice()
                    stringBytes.limit(currentStringByteSize)
                    buffer.position(buffer.position() + currentStringByteSize)
                    valuesSet.add(StandardCharsets.ISO_8859_1.decode(stringBytes).toString())
                }
                valuesSet
            }
        }
    }

    /**
     * Returns null when the cryptor gives null. Otherwise it returns the Base64 text used as the
     * stored key.
     */
    fun encryptKey(key: String?): String? {
        val keyBytes = key?.toByteArray (StandardCharsets.ISO_8859_1)
        val encryptedKey = cryptor.encrypt(keyBytes)
        return if (encryptedKey != null)  base64Encoder.encodeToString(encryptedKey) else {
            null
        }
    }

    private fun decryptKey(encryptedKey: String?): String? {
        val encryptedKeyBytes = base64Encoder.decode(encryptedKey)
        val decryptedKeyBytes = cryptor.decrypt(encryptedKeyBytes)
        val key = decryptedKeyBytes?.let { String(it, StandardCharsets.ISO_8859_1) }
        // Maps the sentinel back to a null key.
        return if (key != NULL_VALUE) key else null
    }

    /**
     * Returns null if either the key or the value fails to encrypt. putEncryptedObject turns that
     * null into a SecurityException.
     */
    fun encryptKeyValuePair(key: String?, value: ByteArray?): Pair<String, String>? {
        val encryptedKey = encryptKey(key) ?: return null
        val encryptedValueBytes = cryptor.encrypt(value) ?: return null
        val encryptedValue = base64Encoder.encodeToString(encryptedValueBytes)
        return Pair(encryptedKey, encryptedValue)
    }
}
