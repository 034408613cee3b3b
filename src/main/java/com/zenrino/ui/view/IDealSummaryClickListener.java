package com.zenrino.ui.view;

import android.view.View;

/**
 * Buttons of the deal-making summary panel.
 */
public interface IDealSummaryClickListener {

    void SubmitButtonClick(View view);

    void cancelButtonClick(View view);
}
