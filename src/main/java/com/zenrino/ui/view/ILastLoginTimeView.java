package com.zenrino.ui.view;

/**
 * The "last login" label of the main menu.
 */
public interface ILastLoginTimeView {

    void showLastLogin(LastLoginTimeLabelData data);

    class LastLoginTimeLabelData {
        public final String prompt;
        public final String value;

        public LastLoginTimeLabelData(String prompt, String value) {
            this.prompt = prompt;
            this.value = value;
        }
    }
}
