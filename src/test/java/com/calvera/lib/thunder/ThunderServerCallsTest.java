/*
 * Robolectric tests of lib.thunder's RequestFactoryImpl and RequestWrapperImpl over real HTTP on
 * 127.0.0.1. Most tests use InspectionServerStandIn seeded with one user and two LEN units. The
 * refused-upload, redirect and concurrency tests stop it and start a small JDK HttpServer with
 * scripted replies instead. The factory gets the address and credentials through Items, whose
 * suppliers read the test's port, password and authKey fields on every call, so a test repoints or
 * re-credentials it by assigning those fields. Updater writes back into authKey, serverMoves and
 * loginErrors for the assertions. Asynchronous sends are awaited by polling and idling the main
 * looper.
 */
package com.calvera.lib.thunder;

import android.os.Looper;
import com.calvera.lib.thunder.protocols.ServerRequestItemsProvider;
import com.calvera.lib.thunder.protocols.ServerResponseItemsUpdater;
import com.calvera.lib.thunder.protocols.request.ServerCredentialsSupplier;
import com.calvera.lib.thunder.protocols.response.ServerConfigUpdater;
import com.calvera.lib.thunder.protocols.response.ServerCredentialsUpdater;
import com.calvera.lib.thunder.request.ManagedAppConfigProvider;
import com.calvera.lib.thunder.request.ServerConfigProvider;
import com.calvera.lib.thunder.request.factory.RequestFactoryImpl;
import com.calvera.lib.thunder.request.data.JSONServiceRequestAuthenticationBlob;
import com.calvera.lib.thunder.request.jsonservice.JSONServiceRequestUtilityType;
import com.calvera.lib.thunder.request.wrapper.RequestWrapperImpl;
import com.calvera.lib.thunder.response.error.ThunderError;
import com.calvera.lib.thunder.response.jsonservice.download.DownloadedFileData;
import com.calvera.lib.thunder.utilities.http.CookiesHandler;
import com.calvera.lib.thunder.utilities.http.HttpMethod;
import com.calvera.stubs.server.InspectionServerStandIn;
import com.google.gson.JsonParser;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The app's server calls through lib.thunder, against the stand-in server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThunderServerCallsTest {
    private final InspectionServerStandIn server = new InspectionServerStandIn();
    /**
     * Read by the config provider at each call, so assigning it moves the factory to another
     * server without rebuilding it.
     */
    private int port;
    /**
     * Read by the credentials supplier at send time; a test changes it before sending to make the
     * login fail.
     */
    private String password = "secret";
    private String authKey;
    private final List<String> loginErrors = new ArrayList<>();
    private final List<String> serverMoves = new ArrayList<>();
    private RequestFactoryImpl factory;

    @Before public void start() throws Exception {
        port = server.start(0, JsonParser.parseString("{\"users\": [{\"id\": 1, \"login\": \"inspector\", \"password\": \"secret\", \"name\": \"Sam\"}],"
                + "\"units\": [{\"category\": \"LEN\", \"id\": 1}, {\"category\": \"LEN\", \"id\": 2}]}").getAsJsonObject());
        CookiesHandler.Companion.getInstance(null).clear(); // one process-wide jar; each test has its own server
        // Built once per test from the same Items and Updater instances, so every request follows
        // the current field values.
        factory = new RequestFactoryImpl(new Items(), new Updater(), RuntimeEnvironment.getApplication(), CookiesHandler.Companion.getInstance(null).getCookieJar(), null);
    }

    @After public void stop() { server.stop(); }

    @Test public void loginAndJsonServiceCallReadTheReplies() throws Exception {
        assertEquals("Sam", factory.jsonServiceUtilityRequest(JSONServiceRequestUtilityType.LOGIN).send(String.class));
        assertNotNull(authKey);

        Map<?, ?> units = factory.jsonServiceRequest("GetUnits", "/acs/InspectionMobileAPIV3",
                Collections.singletonMap("filter", Collections.singletonMap("category", "LEN"))).send(Map.class);
        assertEquals(2, ((List<?>) units.get("items")).size());
        // calls() lists each fct_name in order, where "" is the login, so this also shows no other
        // call reached the server.
        assertEquals(Arrays.asList("", "GetUnits"), server.calls());

        try {
            factory.jsonServiceRequest("NoSuchFunction", "/acs/InspectionMobileAPIV3", Collections.emptyMap()).send(Map.class);
            fail();
        } catch (ThunderError.UnexpectedServerError expected) { }
    }

    @Test public void refusedLoginIsReported() throws Exception {
        password = "wrong";
        try {
            factory.jsonServiceUtilityRequest(JSONServiceRequestUtilityType.LOGIN).send(String.class);
            fail();
        } catch (ThunderError.InvalidUserOrPasswordError expected) { }
        assertEquals(Collections.singletonList("invalid"), loginErrors);
    }

    @Test public void fileIsUploadedThenDownloaded() throws Exception {
        File file = File.createTempFile("capture", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        // The upload reply's fileNo comes back through Gson as an untyped number, so it is read as
        // Number and narrowed with intValue to build the file link.
        Number fileNo = (Number) factory.uploadRequest(file.getPath()).send(Object.class);

        DownloadedFileData[] downloaded = new DownloadedFileData[1];
        factory.downloadRequest("?files/" + fileNo.intValue() + "/capture.jpg").send(DownloadedFileData.class,
                d -> { downloaded[0] = d; return Unit.INSTANCE; }, e -> { throw new AssertionError(e); });
        // Waits up to 10 s. Each pass idles the main looper, because callbacks posted there run
        // only when a Robolectric test idles it.
        for (long until = System.currentTimeMillis() + 10000; downloaded[0] == null && System.currentTimeMillis() < until; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(downloaded[0].getFilePath().toPath()));
        assertEquals("image/jpeg", String.valueOf(downloaded[0].getMediaType()));
    }

    /** An upload the server keeps refusing as not signed in ends in the error callback once the retry is used up. */
    @Test public void uploadRefusedAfterItsRetryIsReported() throws Exception {
        server.stop();
        List<String> uploads = new ArrayList<>();
        com.sun.net.httpserver.HttpServer refusing = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            // Uploads are recognised by "jsendfile" anywhere in the query, case-insensitively, so
            // both spellings of the upload page count.
            boolean upload = String.valueOf(exchange.getRequestURI().getRawQuery()).toLowerCase().contains("jsendfile");
            if (upload) uploads.add("upload");
            // Uploads get login 0 with loginErrNum 4. Any other request gets login 1 with data
            // "Sam", so a re-login made between upload attempts succeeds.
            byte[] reply = (upload ? "{\"status\": \"OK\", \"login\": 0, \"loginErrNum\": 4}"
                    : "{\"status\": \"OK\", \"login\": 1, \"data\": \"Sam\"}").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            // The request body is drained before replying, so the client finishes sending the file
            // before the reply arrives.
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        refusing.start();
        // Repoints the config provider at this server for the next call.
        port = refusing.getAddress().getPort();
        try {
            File file = File.createTempFile("capture", ".jpg");
            Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
            List<Exception> errors = new ArrayList<>();
            factory.uploadRequest(file.getPath()).send(Object.class,
                    r -> { throw new AssertionError("refused upload reported as sent"); }, e -> { errors.add(e); return Unit.INSTANCE; });
            for (long until = System.currentTimeMillis() + 10000; errors.isEmpty() && System.currentTimeMillis() < until; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, errors.size());
            // Two uploads reached the server, the first and one retry, yet the error callback ran
            // once, after the retry failed.
            assertEquals(2, uploads.size());
        } finally {
            refusing.stop(0);
        }
    }

    /** A 308 reply names the server's new address: the config takes it and the call is sent again. */
    @Test public void permanentRedirectMovesTheServer() throws Exception {
        server.stop();
        List<String> replies = new ArrayList<>(Arrays.asList("http://127.0.0.1/?url=http%3A%2F%2F127.0.0.1%3A8443%2Fnew%2F",
                "{\"status\": \"OK\", \"login\": 1, \"data\": \"Sam\"}"));
        com.sun.net.httpserver.HttpServer moved = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        moved.createContext("/", exchange -> {
            byte[] reply = replies.remove(0).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            // Status is chosen after the current reply is removed, so every reply but the last
            // goes out as 308 and the last as 200.
            exchange.sendResponseHeaders(replies.isEmpty() ? 200 : 308, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        moved.start();
        port = moved.getAddress().getPort();
        try {
            assertEquals("Sam", factory.jsonServiceUtilityRequest(JSONServiceRequestUtilityType.LOGIN).send(String.class));
            assertEquals(Collections.singletonList("http://127.0.0.1/new/:8443"), serverMoves);
        } finally {
            moved.stop(0);
        }
    }

    /** Two calls sent at once on one wrapper each get their own reply, once. */
    @Test public void twoAsyncSendsOnOneWrapperEachGetTheirReply() throws Exception {
        server.stop();
        com.sun.net.httpserver.HttpServer echo = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        echo.createContext("/", exchange -> {
            // Echoes the request path, so each reply shows which request it answers.
            byte[] reply = exchange.getRequestURI().getPath().getBytes(java.nio.charset.StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        echo.start();
        try {
            // A wrapper built directly on the shared cookie handler, outside the factory, to test
            // concurrent sends on one instance.
            RequestWrapperImpl wrapper = new RequestWrapperImpl(CookiesHandler.Companion.getInstance(null), 60L);
            List<String> first = new ArrayList<>(), second = new ArrayList<>();
            String base = "http://127.0.0.1:" + echo.getAddress().getPort();
            // Both sends are started before any waiting, so they are in flight together on the
            // same wrapper.
            wrapper.send(new java.net.URL(base + "/first"), HttpMethod.GET, null, null, (r, b) -> { first.add(new String(b)); return Unit.INSTANCE; });
            wrapper.send(new java.net.URL(base + "/second"), HttpMethod.GET, null, null, (r, b) -> { second.add(new String(b)); return Unit.INSTANCE; });
            // Stops once two callbacks have run in total. A reply delivered to the wrong call, or
            // twice to one call, then fails the singleton assertions.
            for (long until = System.currentTimeMillis() + 10000; first.size() + second.size() < 2 && System.currentTimeMillis() < until; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(Collections.singletonList("/first"), first);
            assertEquals(Collections.singletonList("/second"), second);
        } finally {
            echo.stop(0);
        }
    }

    /** The loggable copy of a one-time-password login masks the otp as it does the other secrets. */
    @Test public void loggableBlobMasksTheOtp() {
        // Only the third constructor argument is shown to be the otp. loggable() must mask it as
        // six asterisks while the original blob keeps the real value.
        JSONServiceRequestAuthenticationBlob blob = new JSONServiceRequestAuthenticationBlob("inspector", null, "123456", null, null);
        assertEquals("******", blob.loggable().getOtp());
        assertEquals("123456", blob.getOtp());
    }

    /**
     * Supplies the factory's server address and credentials. Each getter reads the enclosing
     * test's fields when called, not when built.
     */
    private class Items implements ServerRequestItemsProvider {
        private ServerCredentialsSupplier credentials = new ServerCredentialsSupplier() {
            @Override public String getUserId() { return "inspector"; }
            // Null until the credentials updater stores the key from a login reply.
            @Override public String getAuthKey() { return authKey; }
            @Override public String getRenewalKey() { return null; }
            @Override public Date getAuthKeyExpirationDate() { return null; }
            @Override public String getPassword() { return password; }
            @Override public String getOtp() { return null; }
        };
        private ServerConfigProvider config = new ServerConfigProvider() {
            @Override public String getScheme() { return "http"; }
            @Override public String getHostname() { return "127.0.0.1"; }
            @Override public String getPath() { return "/"; }
            // Boxed from the test's current port on every call.
            @Override public Integer getPort() { return port; }
            @Override public String getProxyScheme() { return null; }
            @Override public String getProxyHostname() { return null; }
            @Override public Integer getProxyPort() { return null; }
            @Override public String getAppUniqueId() { return "test-device"; }
            @Override public boolean isGuest() { return false; }
            @Override public Map<String, Object> getContext() { return null; }
        };
        @Override public ServerCredentialsSupplier getCredentialsProvider() { return credentials; }
        @Override public void setCredentialsProvider(ServerCredentialsSupplier value) { credentials = value; }
        @Override public ServerConfigProvider getConfigProvider() { return config; }
        @Override public void setConfigProvider(ServerConfigProvider value) { config = value; }
        @Override public ManagedAppConfigProvider getManagedAppConfigProvider() { return null; }
        @Override public void setManagedAppConfigProvider(ManagedAppConfigProvider value) { }
    }

    private class Updater implements ServerResponseItemsUpdater {
        @Override public ServerCredentialsUpdater getCredentialsUpdater() {
            // Keeps only the auth key; the expiry and renewal key are dropped.
            return (key, expiry, renewal) -> authKey = key;
        }
        @Override public ServerConfigUpdater getConfigUpdater() {
            return new ServerConfigUpdater() {
                @Override public void update(String scheme, String hostname, String path, Integer port) {
                    serverMoves.add(scheme + "://" + hostname + path + ":" + port);
                }
                // The three-argument update is ignored, so only updates that carry a path appear
                // in serverMoves.
                @Override public void update(String scheme, String hostname, Integer port) { }
                @Override public void passwordExpired() { loginErrors.add("expired"); }
                @Override public void userDisabled() { loginErrors.add("disabled"); }
                @Override public void invalidUserOrPassword() { loginErrors.add("invalid"); }
            };
        }
    }
}
