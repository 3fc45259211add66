/*
 * Checks the encryption layer on Robolectric. Encrypted preferences and cipher streams must read
 * back what was written while no plain text reaches storage. The string cryptor must handle
 * characters outside Latin-1 as well as ciphertext made from Latin-1 bytes. The stream must accept
 * single bytes between arrays. The later tests run CryptorSharedPreferences over the pass-through
 * cryptor from cryptorPreferences, so they check the preference bookkeeping (apply, listeners,
 * empty sets) apart from any cipher. Reading back always uses the same file name and key name as
 * writing.
 */
package com.calvera.lib.leatherman.cryptor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import com.calvera.lib.leatherman.cryptor.preferences.CryptorSharedPreferences;
import com.calvera.lib.leatherman.cryptor.preferences.EncryptedPreferences;
import com.calvera.lib.leatherman.cryptor.stream.CryptorInputStreamImpl;
import com.calvera.lib.leatherman.cryptor.stream.CryptorOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncryptedStorageTest {

  /** Preferences and streams are stored encrypted with the app's key and read back in clear. */
  @Test
  public void preferencesAndStreamsRoundTripEncrypted() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    EncryptedPreferences preferences = new EncryptedPreferences(app, "secure", "appKey");
    preferences.getSharedPreferences().edit().putString("authKey", "s3cret").commit();
    // A second instance opened with the same file name and key must decrypt what the first one
    // wrote.
    assertEquals("s3cret", new EncryptedPreferences(app, "secure", "appKey")
        .getSharedPreferences().getString("authKey", null));
    // The raw preferences file of the same name is read without decryption, and none of its
    // entries may contain the secret.
    assertFalse(app.getSharedPreferences("secure", Context.MODE_PRIVATE).getAll().toString().contains("s3cret"));

    byte[] media = "picture bytes".getBytes(StandardCharsets.UTF_8);
    ByteArrayOutputStream file = new ByteArrayOutputStream();
    // try-with-resources closes the stream before its bytes are inspected, so everything the
    // stream writes on close is included.
    try (CryptorOutputStream out = new CryptorOutputStream(file, app, "mediaKey")) {
      out.write(media);
    }
    // ISO-8859-1 maps every byte to exactly one character, so any byte sequence converts to a
    // string without loss and can be searched for the plain word.
    assertFalse(new String(file.toByteArray(), StandardCharsets.ISO_8859_1).contains("picture"));
    // Decryption must use the same key name, "mediaKey", as the writer.
    assertArrayEquals(media, new CryptorInputStreamImpl(new ByteArrayInputStream(file.toByteArray()), app, "mediaKey").readBytes());
  }

  /** Text outside Latin-1 comes back as it went in; text encrypted as Latin-1 before still reads back. */
  @Test
  public void textRoundTripsWhateverItsCharacters() {
    Application app = RuntimeEnvironment.getApplication();
    Cryptor cryptor = new CryptorFactoryImpl().createCryptor(app, "textKey", true, new CryptorKeyHandlerImpl(app));
    // The text holds CJK characters and a surrogate pair, that is, one code point outside the
    // Basic Multilingual Plane, which a single-byte charset cannot hold.
    assertEquals("Mot de passe \u79d8\u5bc6 \ud83d\udd11", cryptor.decrypt(cryptor.encrypt("Mot de passe \u79d8\u5bc6 \ud83d\udd11")));
    // In Latin-1, ü is one byte, while in UTF-8 it would be two, so this ciphertext comes from
    // different bytes than a UTF-8 encoding would give, and decrypt(String) must still recover the
    // text.
    String stored = new String(cryptor.encrypt("Z\u00fcrich".getBytes(StandardCharsets.ISO_8859_1)), StandardCharsets.ISO_8859_1);
    assertEquals("Z\u00fcrich", cryptor.decrypt(stored));
  }

  /** A byte written on its own is encrypted and framed like the arrays around it. */
  @Test
  public void singleBytesAreWrittenEncrypted() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ByteArrayOutputStream file = new ByteArrayOutputStream();
    try (CryptorOutputStream out = new CryptorOutputStream(file, app, "mediaKey")) {
      // This goes through write(int), while the next line goes through write(byte[]). The reader
      // must see both as one continuous "Pixel".
      out.write('P');
      out.write("ixel".getBytes(StandardCharsets.UTF_8));
    }
    assertArrayEquals("Pixel".getBytes(StandardCharsets.UTF_8),
        new CryptorInputStreamImpl(new ByteArrayInputStream(file.toByteArray()), app, "mediaKey").readBytes());
  }

  /** apply() carries out a clear, and an editor used again reports only its new changes. */
  @Test
  public void applyClearsAndReportsEachChangeOnce() {
    SharedPreferences preferences = cryptorPreferences("applied");
    // "old" is written before the listener is registered, so it never appears in the reported
    // keys.
    preferences.edit().putString("old", "x").apply();
    List<String> changed = new ArrayList<>();
    preferences.registerOnSharedPreferenceChangeListener((p, key) -> changed.add(key));
    // clear and put are queued on one editor, so the first apply both empties the file and adds
    // "new".
    SharedPreferences.Editor editor = preferences.edit().clear().putString("new", "y");
    editor.apply();
    // The same editor is applied a second time. It must report only "next", so "new" appears once
    // in the list.
    editor.putString("next", "z").apply();
    assertNull(preferences.getString("old", null));
    assertEquals("y", preferences.getString("new", null));
    // The expected list has no entry for the removed "old" or for the clear itself.
    assertEquals(Arrays.asList("new", "next"), changed);
  }

  /** An empty string set, mutable or not, is stored without being changed. */
  @Test
  public void emptyStringSetsAreStoredUnchanged() {
    SharedPreferences preferences = cryptorPreferences("sets");
    // A mutable set is passed so the test can check afterwards that storing it left it unchanged.
    Set<String> tags = new HashSet<>();
    preferences.edit().putStringSet("tags", tags).putStringSet("none", Collections.emptySet()).commit();
    assertTrue(tags.isEmpty());
    // An empty set reads back as the null default rather than an empty set, for both the mutable
    // set and the immutable one.
    assertNull(preferences.getStringSet("tags", null));
    assertNull(preferences.getStringSet("none", null));
  }

  /** CryptorSharedPreferences over a cryptor that gives the same output for the same input. */
  private static SharedPreferences cryptorPreferences(String name) {
    // Every method returns its input, so stored values equal plain values and these tests depend
    // on no key.
    Cryptor same = new Cryptor() {
      @Override public String decrypt(String encryptedData) { return encryptedData; }
      @Override public String encrypt(String input) { return input; }
      @Override public byte[] decrypt(byte[] encryptedData) { return encryptedData; }
      @Override public byte[] encrypt(byte[] input) { return input; }
    };
    return new CryptorSharedPreferences(name, RuntimeEnvironment.getApplication(), same);
  }
}
