/*
 * Sends emoji and thrown-animation requests for the local player through a message handler list
 * obtained from the Listener callback. Both send methods refresh the cached handler list first:
 * they take it from the callback when none is cached, and replace it when the callback returns a
 * list with a different peer id, so requests follow the current peer. When no handler list is
 * available, the request is built but not sent.
 */
package com.zenrino.poker.animation.emoji;

import com.zenrino.pgbackend.impl.BaseMessageHandlerList;

import messages.ReqShowEmoji;
import messages.ReqThrowAnimation;

public class SmileyEmojiHelper {
    public interface Listener {
        BaseMessageHandlerList callback();
    }

    Listener listener;

    public SmileyEmojiHelper(Listener pListener) {
        listener = pListener;
    }

    /**
     * Cached result of listener.callback(); stays null until a callback returns a non-null list.
     */
    BaseMessageHandlerList handlerList;

    public void sendEmoji(int emojiId) {
        if (null == handlerList) {
            handlerList = listener.callback();
        } else {
            if (null != listener.callback() && handlerList.getPeerId() != listener.callback().getPeerId()) {
                handlerList = listener.callback();
            }
        }

        ReqShowEmoji reqShowEmoji = new ReqShowEmoji();
        reqShowEmoji.setEmojiId(emojiId);

        if (handlerList != null) {
            handlerList.send(reqShowEmoji);
        }
    }

    public void sendThrowAnimation(int animId, int destPlayerId) {
        if (null == handlerList) {
            handlerList = listener.callback();
        } else {
            if (null != listener.callback() && handlerList.getPeerId() != listener.callback().getPeerId()) {
                handlerList = listener.callback();
            }
        }

        ReqThrowAnimation reqThrowAnimation = new ReqThrowAnimation();
        reqThrowAnimation.setAnimationId(animId);
        // The seat number is narrowed to a byte, so values outside -128..127 wrap around.
        reqThrowAnimation.setDestinationPlayerSeatNo((byte) destPlayerId);

        if (handlerList != null) {
            handlerList.send(reqThrowAnimation);
        }
    }
}
