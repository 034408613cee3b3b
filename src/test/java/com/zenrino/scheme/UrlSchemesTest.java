/*
 * Logs in through MenuScreens and passes links to MenuScreens.handle, whose result tells whether
 * the handler chain consumed the link. It then checks the outcome: an intent sent to the system, a
 * web page opened in the app, or a screen closed. logOut runs after each test. The last test calls
 * RAFUrlHandler directly, after a login whose configuration adds an extra share scheme.
 */
package com.zenrino.scheme;

import android.app.Activity;
import android.content.Intent;

import com.zenrino.scheme.impl.RAFUrlHandler;
import com.zenrino.ui.MenuScreens;
import com.zenrino.ui.container.GeneralRadiatorWebActivityContainer;
import com.zenrino.ui.state.MainMenuActivityState;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.upload.document.ui.state.UploadDocumentActivityState;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import coral.poker.Screens;
import coral.poker.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Links with the app's schemes, as a portal page hands them to the handler chain. */
@RunWith(RobolectricTestRunner.class)
public class UrlSchemesTest {

    @Rule
    public final StandIns standIns = new StandIns();

    @After
    public void logOut() throws Exception {
        MenuScreens.logout();
    }

    @Test
    public void openInBrowserGoesOutAndOpenInInternalBrowserOpensAPage() throws Exception {
        MenuScreens.login();

        // openInBrowser passes its URL to the system as a view intent instead of opening it in the
        // app.
        assertTrue(MenuScreens.handle("bwinex://?openInBrowser=http://127.0.0.1:8089/terms"));
        Intent out = MenuScreens.nextStarted();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("http://127.0.0.1:8089/terms", out.getDataString());

        // openInInternalBrowser opens the app's own web container on the given URL.
        assertTrue(MenuScreens.handle("bwinex://?openInInternalBrowser=http://127.0.0.1:8089/faq"));
        Activity page = Screens.follow();
        assertTrue(String.valueOf(page), page instanceof GeneralRadiatorWebActivityContainer);
        assertEquals("http://127.0.0.1:8089/faq", MenuScreens.pageUrl(page));
    }

    @Test
    public void uploadDocEventOpensTheUploadPage() throws Exception {
        MenuScreens.login();

        assertTrue(MenuScreens.handle("bwinex://?event=upload_doc"));
        Activity page = Screens.follow();

        assertTrue(String.valueOf(MenuScreens.topState()), MenuScreens.topState() instanceof UploadDocumentActivityState);
        // The upload page's URL is built from the portal template and may carry more after it,
        // hence startsWith.
        assertTrue(MenuScreens.pageUrl(page), MenuScreens.pageUrl(page).startsWith(MenuScreens.template("portal/document-upload")));
    }

    @Test
    public void bwinSchemeClosesTheWebPage() throws Exception {
        Activity menu = MenuScreens.login();
        // Opening Help puts a screen over the main menu, which gives the close link below
        // something to close.
        MenuScreens.clickDrawerItem(menu, "Help");
        Screens.follow();
        assertFalse(MenuScreens.topState() instanceof MainMenuActivityState);

        assertTrue(MenuScreens.handle("bwin://close"));
        Screens.follow();

        assertTrue(String.valueOf(MenuScreens.topState()), MenuScreens.topState() instanceof MainMenuActivityState);
    }

    @Test
    public void promotionsEventOpensTheGivenOrTheConfiguredPromotionsPage() throws Exception {
        MenuScreens.login();

        assertTrue(MenuScreens.handle("bwinex://?event=promotions"));
        Activity page = Screens.follow();
        // Without a url parameter, the configured promotions page opens. Back returns from it
        // before the second link, which names its own page.
        assertEquals(MenuScreens.template("portal/promotions"), MenuScreens.pageUrl(page));
        page.onBackPressed();
        Screens.follow();

        assertTrue(MenuScreens.handle("bwinex://?event=promotions&url=http://127.0.0.1:8089/promo/3"));
        assertEquals("http://127.0.0.1:8089/promo/3", MenuScreens.pageUrl(Screens.follow()));
    }

    @Test
    public void otherAppLinksGoToTheSystemWebLinksStayInThePage() throws Exception {
        MenuScreens.login();

        // A link with another app's scheme goes to the system as an intent carrying the same data.
        assertTrue(MenuScreens.handle("tel:+441234"));
        assertEquals("tel:+441234", MenuScreens.nextStarted().getDataString());
        // an event no handler knows is dropped, a web link is left to the page
        assertTrue(MenuScreens.handle("bwinex://?event=unknown"));
        assertFalse(MenuScreens.handle("http://127.0.0.1:8089/next"));
        // Neither the unknown event nor the web link started anything, so there is no next started
        // intent.
        assertNull(MenuScreens.nextStarted());
    }

    @Test
    public void shareLinksOpenTheirApps() throws Exception {
        // The login configuration lists one extra share scheme; the second link below uses it,
        // while the first is handled without being listed.
        MenuScreens.login(json -> {
            com.google.gson.JsonArray schemes = new com.google.gson.JsonArray();
            schemes.add("line");
            json.add("raf_schema_list", schemes);
        });
        PokerActivityState top = (PokerActivityState) MenuScreens.topState();
        RAFUrlHandler raf = new RAFUrlHandler();

        assertSame(IUrlSchemeHandler.Result.DONE, raf.process(top, new UrlSchemeVo(UrlSchemeBaseSourceTags.GENERIC_WEB, "whatsapp://send?text=join")));
        assertEquals("whatsapp://send?text=join", MenuScreens.nextStarted().getDataString());
        assertSame(IUrlSchemeHandler.Result.DONE, raf.process(top, new UrlSchemeVo(UrlSchemeBaseSourceTags.GENERIC_WEB, "line://msg/text/join")));
        assertEquals("line://msg/text/join", MenuScreens.nextStarted().getDataString());
        // A plain web link is not handled by RAFUrlHandler, which returns null for it.
        assertNull(raf.process(top, new UrlSchemeVo(UrlSchemeBaseSourceTags.GENERIC_WEB, "http://127.0.0.1:8089/x")));
    }
}
