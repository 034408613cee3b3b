package stubs.posapi;

import com.zenrino.auth.PosApiPendingActionsRequest;
import com.zenrino.auth.PosApiPendingActionsResponse;
import com.zenrino.posapi.auth.PosApiAutoLoginRequest;
import com.zenrino.posapi.auth.PosApiLoginRequest;
import com.zenrino.posapi.auth.PosApiLoginResponse;
import com.zenrino.posapi.auth.PosApiLoginResponseFailureReason;
import com.zenrino.posapi.client.PosApiClient;
import com.zenrino.posapi.client.PosApiRequest;
import com.zenrino.posapi.kyc.KycVerificationStatus;
import com.zenrino.posapi.kyc.PosApiKYCDataRequest;
import com.zenrino.posapi.kyc.PosApiKYCDataResponse;
import com.zenrino.posapi.twofa.DeviceVerificationResponse;
import com.zenrino.posapi.twofa.PosApiVerifyDeviceRequest;
import com.zenrino.posapi.twofa.VerifyDeviceRequestParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sign-in requests of com.zenrino.posapi against the sign-in API stand-in on a free loopback
 * port: the answers reach the listeners on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class PosApiStubServerTest {

    private PosApiStubServer server;
    private PosApiClient client;

    @Before
    public void setUp() throws Exception {
        server = new PosApiStubServer(0);
        server.start();
        client = new PosApiClient(server.getBaseUrl(), "local", false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper until the answer has arrived (the client works on its own thread). */
    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (ref.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return ref.get();
    }

    private PosApiLoginResponse login(PosApiLoginRequestFactory factory) throws InterruptedException {
        final AtomicReference<Object> answer = new AtomicReference<Object>();
        client.execute(factory.make(new PosApiLoginRequest.PosApiLoginResponseListener() {
            @Override
            public void posApiLoginRequestComplete(PosApiRequest request, PosApiLoginResponse response) {
                answer.set(response);
            }

            @Override
            public void posApiLoginRequestFailed(PosApiRequest request, Integer statusCode) {
                answer.set(statusCode);
            }
        }));
        Object result = await(answer);
        assertTrue("no login answer: " + result, result instanceof PosApiLoginResponse);
        return (PosApiLoginResponse) result;
    }

    private interface PosApiLoginRequestFactory {
        PosApiRequest make(PosApiLoginRequest.PosApiLoginResponseListener listener);
    }

    @Test
    public void passwordLoginGivesASession() throws Exception {
        PosApiLoginResponse response = login(l -> new PosApiLoginRequest("demo", "demo123", null, "en", null, l));
        assertEquals(0, response.errorCode);
        assertEquals("demo", response.userName);
        assertNotNull(response.ssoToken);
        assertNotNull(response.sessionToken);
        assertTrue(response.lastLoginUTC.startsWith("/Date("));
        assertTrue(response.registrationCompleted);
        assertEquals(PosApiLoginResponse.WORKFLOW_NONE, response.workflowType);
    }

    @Test
    public void wrongPasswordOrUnknownUserFailsAuthentication() throws Exception {
        PosApiLoginResponse wrong = login(l -> new PosApiLoginRequest("demo", "nope", null, "en", null, l));
        assertEquals(PosApiLoginResponseFailureReason.AUTHENTICATION_FAILED,
                PosApiLoginResponseFailureReason.fromRawPosapiCode(wrong.errorCode));
        PosApiLoginResponse unknown = login(l -> new PosApiLoginRequest("nobody", "x", null, "en", null, l));
        assertEquals(PosApiLoginResponseFailureReason.AUTHENTICATION_FAILED,
                PosApiLoginResponseFailureReason.fromRawPosapiCode(unknown.errorCode));
        PosApiLoginResponse blocked = login(l -> new PosApiLoginRequest("blocked", "blocked1", null, "en", null, l));
        assertEquals(PosApiLoginResponseFailureReason.BLOCKED,
                PosApiLoginResponseFailureReason.fromRawPosapiCode(blocked.errorCode));
    }

    @Test
    public void autoLoginTakesAnIssuedSsoOnly() throws Exception {
        final PosApiLoginResponse first = login(l -> new PosApiLoginRequest("player1", "secret1", null, "en", null, l));
        PosApiLoginResponse again = login(l -> new PosApiAutoLoginRequest(first.ssoToken, "en", l));
        assertEquals(0, again.errorCode);
        assertEquals("player1", again.userName);
        PosApiLoginResponse forged = login(l -> new PosApiAutoLoginRequest("not-issued", "en", l));
        assertEquals(600, forged.errorCode);
    }

    @Test
    public void kycAndPendingActionsFollowTheSession() throws Exception {
        final PosApiLoginResponse session = login(l -> new PosApiLoginRequest("player1", "secret1", null, "en", null, l));

        final AtomicReference<PosApiKYCDataResponse> kyc = new AtomicReference<PosApiKYCDataResponse>();
        client.execute(new PosApiKYCDataRequest(session.userToken, session.sessionToken,
                new PosApiKYCDataRequest.PosApiKYCDataResponseListener() {
                    @Override
                    public void posApiKYCDataRequestComplete(PosApiKYCDataRequest request, PosApiKYCDataResponse response) {
                        kyc.set(response);
                    }

                    @Override
                    public void posApiKYCDataRequestFailed(PosApiKYCDataRequest request, Integer statusCode) {
                    }
                }));
        PosApiKYCDataResponse data = await(kyc);
        KycVerificationStatus status = new KycVerificationStatus(data.verificationType, data.verificationStatus,
                data.verificationDaysLeft);
        assertFalse(status.isKycVerified());
        assertEquals(5, status.getKycVerificationDaysLeft());

        final AtomicReference<String> pending = new AtomicReference<String>();
        client.execute(new PosApiPendingActionsRequest(session.sessionToken, session.userToken,
                new PosApiPendingActionsRequest.PosApiLoginResponseListener() {
                    @Override
                    public void posApiLoginRequestFailed(PosApiPendingActionsRequest request, int statusCode) {
                        pending.set("failed " + statusCode);
                    }

                    @Override
                    public void posApiLoginRequestComplete(PosApiPendingActionsRequest request, String pendingActionsData) {
                        pending.set(pendingActionsData);
                    }
                }));
        assertNull(PosApiPendingActionsResponse.build(await(pending)).Actions);

        final AtomicReference<Integer> unknownSession = new AtomicReference<Integer>();
        client.execute(new PosApiKYCDataRequest("x", "y", new PosApiKYCDataRequest.PosApiKYCDataResponseListener() {
            @Override
            public void posApiKYCDataRequestComplete(PosApiKYCDataRequest request, PosApiKYCDataResponse response) {
                unknownSession.set(0);
            }

            @Override
            public void posApiKYCDataRequestFailed(PosApiKYCDataRequest request, Integer statusCode) {
                unknownSession.set(statusCode);
            }
        }));
        assertEquals(Integer.valueOf(401), await(unknownSession));
    }

    @Test
    public void deviceCheckBlocksListedDevices() throws Exception {
        server.blockDevice("bad-device");
        assertEquals("trusted", verify("good-device"));
        assertEquals("blocked", verify("bad-device"));
    }

    private String verify(String deviceId) throws InterruptedException {
        final AtomicReference<String> status = new AtomicReference<String>();
        VerifyDeviceRequestParams params = new VerifyDeviceRequestParams(null, "NativeApp", "Android", "15", "1080,1920",
                "UTC", "en", deviceId, "02:00:00:00:00:00");
        client.execute(new PosApiVerifyDeviceRequest(params, new PosApiVerifyDeviceRequest.Listener() {
            @Override
            public void requestFailed(PosApiVerifyDeviceRequest request, int statusCode) {
                status.set("failed " + statusCode);
            }

            @Override
            public void requestCompleted(PosApiVerifyDeviceRequest request, DeviceVerificationResponse response) {
                status.set(response.getStatus());
            }
        }));
        return await(status);
    }
}
