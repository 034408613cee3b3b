package com.zenrino.ui.container;

import com.zenrino.core.ui.state.ActivityIdTag;

/**
 * The document upload page (layout upload_document); the page's file inputs open the system
 * picker, and the picked file goes back to the page.
 */
@ActivityIdTag("UploadDocumentActivityId")
public class UploadDocumentActivityContainer extends GeneralWebActivityContainer {
}
