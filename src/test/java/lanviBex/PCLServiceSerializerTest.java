package lanviBex;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.app.GameServerSessionTest;
import com.zenrino.components.PGRewardSurfacingComponent;
import com.zenrino.context.AppContext;
import com.zenrino.poker.common.rewardSurfacing.vo.RewardSurfacingVo;
import com.zenrino.poker.manager.GameManagerNotification;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.ui.rewardsurfacing.ClaimRewardStatus;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import coral.poker.Screens;
import coral.poker.StandIns;

import static org.junit.Assert.assertEquals;

/**
 * SERIALIZER: the rewards (PCL) messages travel with the wire ids of PCLServiceSerializer, and the
 * rewards component's requests come back as challenges and claim answers for the games manager.
 */
@RunWith(RobolectricTestRunner.class)
public class PCLServiceSerializerTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @After
    public void closeSession() {
        new GameServerSessionTest().closeSession();
    }

    @Test
    public void rewardRequestsComeBackToTheGamesManager() throws Exception {
        Screens.login("demo", "demo123");
        AppContext app = BaseApplicationController.instance().appContext();
        // A copy-on-write list, because notifications may arrive on another thread while the test
        // thread polls and reads the list.
        final List<Object> got = new CopyOnWriteArrayList<Object>();
        app.sessionState().gameManager().addRewardNotificationListener(new GamesManager.Listener() {
            public void onNotification(GameManagerNotification type, Object data) {
                if (data != null) {
                    got.add(data);
                }
            }
        });
        PGRewardSurfacingComponent rewards = (PGRewardSurfacingComponent)
                app.sessionState().componentManager().getComponent(PGRewardSurfacingComponent.NAME);

        rewards.registerChallengeDetails();
        GameServerSessionTest.waitFor(5000, () -> !got.isEmpty());
        // The first collected payload is taken to be the challenge list that the registration
        // produces.
        RewardSurfacingVo challenges = (RewardSurfacingVo) got.get(0);
        assertEquals("PLAY_5_HANDS", challenges.getRewardSurfacingChallengeVos()[0].getBindingName());

        rewards.requestClaimReward("PLAY_5_HANDS");
        GameServerSessionTest.waitFor(5000, () -> claim(got) != null);
        ClaimRewardStatus claim = claim(got);
        assertEquals("PLAY_5_HANDS", claim.getBindingName());
        assertEquals(1, claim.getResponseCode());
    }

    /**
     * Returns the first claim answer collected, or null, which keeps the wait above polling.
     */
    private static ClaimRewardStatus claim(List<Object> got) {
        for (Object o : got) {
            if (o instanceof ClaimRewardStatus) {
                return (ClaimRewardStatus) o;
            }
        }
        return null;
    }
}
