/*
 * Exercises the request layer against a local backend started for each test. Every call goes
 * through SampleAPIController or AuthAPIRequestController with a Result listener, and await pumps
 * the main looper until that listener is called. Registering stores a session that later calls
 * use, so most tests first register a fresh random address. The stubs.backend system properties
 * shorten session and refresh lifetimes and are cleared afterwards, and the jalsafen.server
 * property, which one test points at a dead port, is written back in tearDown.
 */
package com.jalsafen.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.jalsafen.backend.BackendServer;
import com.jalsafen.livetv.aphone.BuildConfig;
import com.jalsafen.livetv.aphone.controller.SampleAPIController;
import com.jalsafen.livetv.aphone.models.NielsenPostRequestModel.NielsenRequestModel;
import com.jalsafen.livetv.aphone.models.ProgramData.ProgramData;
import com.jalsafen.livetv.aphone.models.ViewsModel.DataModel;
import com.jalsafen.livetv.aphone.models.searchResultModel.MovieData;
import com.jalsafen.livetv.aphone.models.twitter.PostAwardPointsModel;
import com.jalsafen.livetv.aphone.models.userAPIModel.UserDataModel;
import com.jalsafen.request.auth.AuthAPIRequestController;
import com.jalsafen.request.auth.AuthenticatedSession;
import com.jalsafen.request.model.Gender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.UUID;

/** The request layer against the backend replacement: envelopes, error types, cancel, refresh, token. */
@RunWith(RobolectricTestRunner.class)
public class PerkRequestTest {
    private Context context;
    /**
     * URL returned by BackendServer.start, kept so tearDown can restore the server property.
     */
    private String server;

    /**
     * Records whichever callback arrives and whether it arrived on the main thread; a success
     * fills data and message, a failure fills error and response.
     */
    static final class Result<T> implements OnRequestFinishedListener<T> {
        T data;
        String message;
        ErrorType error;
        PerkResponse<T> response;
        boolean done;
        boolean onMainThread;

        @Override
        public void onSuccess(T data, String message) {
            this.data = data;
            this.message = message;
            finish();
        }

        @Override
        public void onFailure(ErrorType error, PerkResponse<T> response) {
            this.error = error;
            this.response = response;
            finish();
        }

        /**
         * Captures the thread at callback time; await asserts it was the main looper, so a
         * callback delivered on a worker thread fails the test.
         */
        private void finish() {
            done = true;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    @Before
    public void setUp() {
        server = BackendServer.start();
        context = RuntimeEnvironment.getApplication();
        // The auth controller is initialised with the build's keys before any request is made.
        AuthAPIRequestController.INSTANCE.init(BuildConfig.secretKeys);
    }

    @After
    public void tearDown() {
        System.clearProperty("stubs.backend.session_seconds");
        System.clearProperty("stubs.backend.refresh_seconds");
        // Writes back the URL from setUp, undoing the dead address set by the unreachable-server
        // test.
        System.setProperty("jalsafen.server", server);
    }

    /**
     * Allows up to 2000 rounds of idling plus a 5 ms sleep, roughly 10 seconds, before failing
     * with "no callback"; the sleep lets network threads progress between idles.
     */
    private static <T> Result<T> await(Result<T> result) throws InterruptedException {
        for (int i = 0; i < 2000 && !result.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("no callback", result.done);
        assertTrue(result.onMainThread);
        return result;
    }

    private AuthenticatedSession refresh() throws InterruptedException {
        final Result<AuthenticatedSession> result = new Result<>();
        // The refresh callback hands back only a session, so it is fed into onSuccess with a null
        // message so that await can be reused.
        AuthAPIRequestController.INSTANCE.refreshAuthenticationSession(context, session -> result.onSuccess(session, null));
        return await(result).data;
    }

    private Result<AuthenticatedSession> register(String email) throws InterruptedException {
        Result<AuthenticatedSession> result = new Result<>();
        // Password and repeat match, so a failure here comes from the address, as the conflict
        // check expects.
        AuthAPIRequestController.INSTANCE.registerWithEmail(context, email, "secret1", "secret1", Gender.FEMALE, null, result);
        return await(result);
    }

    private static String newEmail() {
        // The first 8 characters of a random UUID keep each address unique across tests against
        // the same backend.
        return UUID.randomUUID().toString().substring(0, 8) + "@example.com";
    }

    @Test
    public void successEnvelopeReachesOnSuccessAndTheSessionAuthorizesCalls() throws Exception {
        String email = newEmail();
        Result<AuthenticatedSession> registered = register(email);
        assertEquals("Welcome! Please confirm your e-mail address.", registered.message);
        // Registering stores the new session as the current one, which is what lets the
        // getUserInfo call below succeed.
        assertEquals(registered.data.getAccessToken(),
                AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(context).getAccessToken());

        Result<UserDataModel> user = new Result<>();
        SampleAPIController.INSTANCE.getUserInfo(context, user);
        assertEquals(email, await(user).data.getUser().getUEmail());

        // With no session held after logout, the same call fails as UNAUTHORIZED and carries the
        // server's message.
        AuthAPIRequestController.INSTANCE.logout(context);
        assertNull(AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(context));
        Result<UserDataModel> afterLogout = new Result<>();
        SampleAPIController.INSTANCE.getUserInfo(context, afterLogout);
        assertEquals(ErrorType.UNAUTHORIZED, await(afterLogout).error);
        assertEquals("Your session has expired. Please log in again.", afterLogout.response.getMessage());
    }

    @Test
    public void errorEnvelopesReachOnFailureWithTheirType() throws Exception {
        String email = newEmail();
        register(email);
        // Registering the same address a second time gives CONFLICT.
        assertEquals(ErrorType.CONFLICT, register(email).error);

        Result<ProgramData> missing = new Result<>();
        SampleAPIController.INSTANCE.getShowInformation(context, "NOPE", missing);
        assertEquals(ErrorType.NOT_FOUND, await(missing).error);

        ErrorType last = null;
        // Wrong passwords at i = 0 to 4 give UNAUTHORIZED; the sixth attempt, at i = 5, gives
        // TOO_MANY_REQUESTS.
        for (int i = 0; i < 6; i++) {
            Result<AuthenticatedSession> login = new Result<>();
            AuthAPIRequestController.INSTANCE.authenticateWithEmail(context, email, "wrong-password", login);
            last = await(login).error;
            assertEquals(i < 5 ? ErrorType.UNAUTHORIZED : ErrorType.TOO_MANY_REQUESTS, last);
        }

        // Lowering the installed versionName to 2.9 mid-test makes the next request fail with
        // FORCE_UPDATE, so the version is read when the request is made.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "2.9";
        Result<MovieData> outdated = new Result<>();
        SampleAPIController.INSTANCE.getMoviesForQuery(context, outdated, "orbit");
        assertEquals(ErrorType.FORCE_UPDATE, await(outdated).error);
    }

    @Test
    public void rewardsClaimedTooFastAreRefusedAndThenTheAccountIsSuspended() throws Exception {
        register(newEmail());
        // Seven claims in a row: i = 0 to 3 succeed with no error, 4 and 5 are TOO_MANY_REQUESTS,
        // and 6 is ACCOUNT_SUSPENDED.
        for (int i = 0; i < 7; i++) {
            Result<PostAwardPointsModel> view = new Result<>();
            SampleAPIController.INSTANCE.postView(context, "bundle", "device", "android_phone", "1", view);
            await(view);
            assertEquals(i < 4 ? null : i < 6 ? ErrorType.TOO_MANY_REQUESTS : ErrorType.ACCOUNT_SUSPENDED, view.error);
        }
    }

    @Test
    public void unreachableServerIsANetworkErrorWithoutResponse() throws Exception {
        int port;
        // Binding to port 0 yields a free loopback port; closing the socket at once leaves nothing
        // listening there, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        System.setProperty("jalsafen.server", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port);
        Result<MovieData> result = new Result<>();
        SampleAPIController.INSTANCE.getMoviesForQuery(context, result, "orbit");
        assertEquals(ErrorType.NETWORK_ERROR, await(result).error);
        // Nothing was received, so there is no response object to pass.
        assertNull(result.response);
    }

    @Test
    public void cancelledRequestCallsBackNothing() throws Exception {
        Result<MovieData> cancelled = new Result<>();
        // The request is cancelled right after it is issued; the later request is awaited first,
        // and the extra idle flushes anything still queued for the cancelled one.
        SampleAPIController.INSTANCE.getMoviesForQuery(context, cancelled, "orbit").cancel();
        Result<MovieData> later = new Result<>();
        SampleAPIController.INSTANCE.getMoviesForQuery(context, later, "harbor+lights");
        assertEquals("MV0003", await(later).data.getMovies().get(0).getId());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cancelled.done);
    }

    @Test
    public void refreshTurnsAnExpiredSessionIntoANewOneAndARefusedRefreshIntoNull() throws Exception {
        // A zero session lifetime makes the newly registered session expired at once.
        System.setProperty("stubs.backend.session_seconds", "0");
        register(newEmail());
        AuthenticatedSession expired = AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(context);
        assertTrue(expired.isTokenExpired());
        // Cleared before the refresh so the refreshed session gets a normal lifetime.
        System.clearProperty("stubs.backend.session_seconds");

        AuthenticatedSession refreshed = refresh();
        assertFalse(refreshed.isTokenExpired());
        assertNotEquals(expired.getAccessToken(), refreshed.getAccessToken());

        // A zero refresh lifetime makes the refresh fail; the callback gets null and the stored
        // session is dropped.
        System.setProperty("stubs.backend.refresh_seconds", "0");
        register(newEmail());
        assertNull(refresh());
        assertNull(AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(context));
    }

    @Test
    public void tokenPlaceholderIsReplacedByTheSessionsToken() throws Exception {
        register(newEmail());
        NielsenRequestModel model = new NielsenRequestModel();
        // The access-token placeholder in the body is replaced by the current session's token
        // before sending; getting data back with 10 points shows the server accepted it.
        model.setView(new NielsenRequestModel.NielsenPostView("5b1e7c2a-0001", "___perk___access___token___"));
        Result<DataModel> result = new Result<>();
        SampleAPIController.INSTANCE.postAwardPointsForNielsen(context, model, result);
        assertNotNull(await(result).data);
        assertEquals(10, result.data.getPoints());
    }
}
