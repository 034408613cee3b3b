package com.zenrino.impl;

import com.zenrino.context.state.WhiteLabelAuthUserProfile;
import com.zenrino.core.ui.factory.BaseActivityStateFactory;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.scheme.IUrlSchemeHandler;
import com.zenrino.scheme.UrlSchemeManager;
import com.zenrino.scheme.UrlSchemeVo;
import com.zenrino.scheme.vo.PortalUploadDocumentDataVo;
import com.zenrino.ui.state.GeneralWebActivityState;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.ui.state.VanillaRegisterWebActivityState;
import com.zenrino.upload.document.ui.state.UploadDocumentActivityState;
import com.zenrino.utils.ThreadUtils;

public class WhiteLabelDocumentUploadUrlHandler implements IUrlSchemeHandler {

    @Override
    public Result process(final PokerActivityState activityState, UrlSchemeVo vo) {
        if (!vo.getUrl().startsWith("bwinex://")) {
            return null;
        }
        if (!"bwinex".equals(vo.getScheme())) {
            return null;
        }
        if (vo.getHost() != null && !vo.getHost().isEmpty())  {
            return null;
        }

        String eventParam = vo.getQueryParams().get("event");
        if (eventParam == null) {
            return null;
        }
        // This comparison is case-sensitive, unlike the deposit handler's, so event=UPLOAD_DOC
        // returns null.
        if (!"upload_doc".equals(eventParam)) {
            return null;
        }

        if (!UrlSchemeManager.isUserLoggedIn(activityState)) {
            return Result.NOT_LOGGED;
        }

        // The data is built on the calling thread before posting, so the Runnable only carries the
        // finished value.
        final PortalUploadDocumentDataVo uploadDocumentData = PortalUploadDocumentDataVo.build(vo.getQueryParams());

        // The state change is posted and DONE is returned at once; process does not wait for the
        // new state to open.
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                openUploadDocumentActivity(activityState, uploadDocumentData);
            }
        });

        return Result.DONE;
    }

    private void openUploadDocumentActivity(PokerActivityState activityState, PortalUploadDocumentDataVo uploadDocData) {

        WhiteLabelAuthUserProfile authUserProfile;
        // With no session and no registration web state there are no tokens, so the method returns
        // without opening anything, even though DONE was already reported.
        if (activityState.appContext().sessionState() != null) {
            authUserProfile = (WhiteLabelAuthUserProfile) activityState.appContext().sessionState().getAuthUserProfile();
        } else if (activityState instanceof VanillaRegisterWebActivityState) {
            authUserProfile = (WhiteLabelAuthUserProfile) ((VanillaRegisterWebActivityState) activityState).getPreAuthProfile();
        } else {
            return;
        }

        String documentUploadUrl;
        // A web state passes on the page it is showing; any other state uses the resolved portal
        // document-upload URL.
        if (activityState instanceof GeneralWebActivityState) {
            documentUploadUrl = ((GeneralWebActivityState) activityState).getWebViewUrl();
        } else {
            documentUploadUrl = ToolBox.resolveUrl(activityState.appContext(), "portal:document-upload-url");
        }
        String userToken = authUserProfile.getUserToken();
        String sessionToken = authUserProfile.getSessionToken();

        UploadDocumentActivityState.UploadDocumentOpeningData openingData =
                new UploadDocumentActivityState.UploadDocumentOpeningData(uploadDocData, userToken, sessionToken, documentUploadUrl);
        activityState.startActivityState(BaseActivityStateFactory.stateForBaseClass(UploadDocumentActivityState.class), openingData);
        // the current state is removed from the back stack
        activityState.removeFromBackstack();
    }
}
