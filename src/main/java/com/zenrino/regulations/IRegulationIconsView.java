package com.zenrino.regulations;

/**
 * A row of regulation icons (responsible gaming, licence bodies...). A tap reports the icon's id.
 */
public interface IRegulationIconsView {

    interface Listener {
        void onRegulationIconClick(IRegulationIconsView view, Object iconId);
    }

    void setListener(Listener listener);

    void setVisibility(boolean visible);
}
