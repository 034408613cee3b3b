/*
 * Opens the portal's document upload page in the general web activity, with the upload event's
 * parameters merged into the page URL. The opening data builds that URL once, at construction, and
 * also carries the user and session tokens. fetchIncomingData copies those tokens into the state
 * after the base class has read the opening data, and the getters then return them.
 */
package com.zenrino.upload.document.ui.state;

import android.net.Uri;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.scheme.vo.PortalUploadDocumentDataVo;
import com.zenrino.ui.state.GeneralWebActivityState;

import java.util.Map;

/**
 * The portal's document upload page: the page URL with the upload event's parameters added.
 * The web container lets the page pick a file or take a photo.
 */
@ActivityIdTag("UploadDocumentActivityId")
public class UploadDocumentActivityState extends GeneralWebActivityState {

    public static class UploadDocumentOpeningData extends GeneralWebActivityState.DataBundle {

        private final PortalUploadDocumentDataVo uploadDocumentData;
        private final String userToken;
        private final String sessionToken;
        private final String documentUploadUrl;

        public UploadDocumentOpeningData(PortalUploadDocumentDataVo uploadDocumentData, String userToken,
                                         String sessionToken, String documentUploadUrl) {
            // The merged URL is computed here, before the fields are set, so later reads of
            // uploadDocumentData do not change the loaded page.
            super(buildUrl(documentUploadUrl, uploadDocumentData), "", "document_upload_page");
            this.uploadDocumentData = uploadDocumentData;
            this.userToken = userToken;
            this.sessionToken = sessionToken;
            this.documentUploadUrl = documentUploadUrl;
        }

        public String getUserToken() {
            return userToken;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        /**
         * Adds each upload parameter the page URL does not already carry.
         */
        static String buildUrl(String pageUrl, PortalUploadDocumentDataVo data) {
            // Without a URL or any parameters, the page URL is returned unchanged, including when
            // it is null.
            if (pageUrl == null || pageUrl.isEmpty() || data == null || data.isEmpty()) {
                return pageUrl;
            }
            Uri uri = Uri.parse(pageUrl);
            // Opaque URIs such as a mailto: address have no query to add to, so they are also
            // returned unchanged.
            if (!uri.isHierarchical()) {
                return pageUrl;
            }
            Uri.Builder builder = uri.buildUpon();
            for (Map.Entry<String, String> e : data.getParams().entrySet()) {
                // A key already in the page URL keeps its value. For a page whose query is lang=en
                // and parameters {lang=de, docType=id}, only docType=id is appended.
                if (uri.getQueryParameter(e.getKey()) == null) {
                    builder.appendQueryParameter(e.getKey(), e.getValue());
                }
            }
            return builder.build().toString();
        }
    }

    @Override
    protected boolean fetchIncomingData() {
        // The base class reads and checks the opening data first, and any failure there is passed
        // straight on.
        if (!super.fetchIncomingData()) {
            return false;
        }
        Object data = getOpeningData();
        // Other opening-data types leave the tokens untouched and still count as success.
        if (data instanceof UploadDocumentOpeningData) {
            UploadDocumentOpeningData openingData = (UploadDocumentOpeningData) data;
            userToken = openingData.getUserToken();
            sessionToken = openingData.getSessionToken();
        }
        return true;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getSessionToken() {
        return sessionToken;
    }
}
