package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait;

import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;

/**
 * Rabbit hunt offer (see the cards that would have come), priced in diamonds.
 */
public interface IPortRabbitHunt extends IPokerActionView {

    interface Listener {
        void portRabbitHunt(IPortRabbitHunt container);
    }

    void setListener(Listener listener);

    void updateRabbitValue(int rabbitValue);
}
