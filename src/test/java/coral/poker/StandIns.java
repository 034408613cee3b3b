package coral.poker;

import com.zenrino.app.BaseApplicationController;

import org.junit.rules.ExternalResource;

import stubs.gameserver.StubGameServer;
import stubs.posapi.PosApiStubServer;

/**
 * JUnit rule: the stand-in game server and sign-in service on the loopback ports of the shipped
 * settings (app_config.json), for the length of a test.
 */
public class StandIns extends ExternalResource {

    public StubGameServer gameServer;
    public PosApiStubServer signIn;

    @Override
    protected void before() throws Throwable {
        gameServer = new StubGameServer(StubGameServer.DEFAULT_PORT);
        signIn = new PosApiStubServer(PosApiStubServer.DEFAULT_PORT);
        gameServer.start();
        signIn.start();
    }

    @Override
    protected void after() {
        // a session left open would reconnect into the next test's stand-ins
        BaseApplicationController app = BaseApplicationController.instance();
        if (app != null && app.appContext() != null && app.appContext().sessionState() != null
                && app.appContext().sessionState().backend() != null) {
            app.appContext().sessionState().backend().shutdown();
        }
        signIn.stop();
        gameServer.stop();
    }
}
