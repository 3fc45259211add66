/*
 * Parses login JSON with Gson into an object holding a site address, an authentication block and
 * an optional context kept as raw JSON text. parse turns a Gson syntax error, empty input, or a
 * missing site or authentication block into a JsonException. A returned object therefore has both
 * url and authentication set. Gson fills the fields by reflection through the private
 * constructors, and the getters only read them.
 */
package com.calvera.lib.onboarding;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * POJO for storing login information parsed from JSON.
 */
@SuppressWarnings("unused")
@Keep
public class LoginInfo {

    private Authentication authentication = null;

    /**
     * The JSON key is siteUrl, not url.
     */
    @SerializedName("siteUrl")
    private String url = null;

    /**
     * Whatever JSON value sits here, object or string, is stored as its JSON text. A string value
     * keeps its quotes.
     */
    @JsonAdapter(JsonStringAdapter.class)
    private String context = null;

    private LoginInfo() {
    }

    public static LoginInfo parse(final String jsonString) throws JsonException {
        final Gson gson = new Gson();
        final LoginInfo account;
        try {
            account = gson.fromJson(jsonString, LoginInfo.class);
        } catch (final JsonSyntaxException e) {
            throw new JsonException("Unable to parse authentication json.", e);
        }

        // Gson yields null for null or empty input instead of throwing, so that case is checked
        // separately.
        if (account == null)
            throw new JsonException("Empty login information json.");

        // Validation runs after parsing because Gson leaves absent keys at their null defaults.
        account.validate();
        return account;
    }

    private void validate() throws JsonException {
        if (url == null)
            throw new JsonException("Url is null");
        if (authentication == null)
            throw new JsonException("Authentication is null");
    }

    public Authentication getAuthentication() {
        return authentication;
    }

    public String getContext() { return context; }

    public String getUrl() {
        return url;
    }

    public static class Authentication {

        /**
         * The JSON key is userid.
         */
        @SerializedName("userid")
        private String login = null;
        private String password = null;
        /**
         * Stays false when the key is absent.
         */
        private boolean guest = false;
        private String otp = null;

        private Authentication() {
        }

        public String getLogin() {
            return login;
        }

        public String getOtp() { return this.otp; }

        public String getPassword() {
            return password;
        }

        public boolean isGuest() {
            return guest;
        }
    }

    /**
     * Keeps a JSON value as its raw JSON text.
     */
    public static class JsonStringAdapter extends TypeAdapter<String> {

        private JsonStringAdapter() { }

        @Override
        public String read(JsonReader in) throws IOException {
            // Reads the whole value at the reader's position as a tree and re-serialises it, so
            // nested objects come back as compact JSON text.
            return Streams.parse(in).toString();
        }

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            throw new UnsupportedOperationException();
        }

    }
}
