/*
 * Turns one table's game messages into per-hand dealer-chat lines. NewGame sets the hand number
 * and empties the buffer, and SelectedOption and ShowCards add one line each. PotWinners adds one
 * line per winner, hands the buffer to the listener as a RESULTS entry, then empties it. The
 * handlers share the hand number and the line buffer, so NewGame has to arrive before a hand's
 * other messages for the entry to carry the right hand number.
 */
package com.zenrino.poker.common.proposals.pg;

import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.pg.handlers.cashtable.PGTableMessageHandler;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.controller.BaseTableController;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.vo.PokerChatEventType;
import com.zenrino.utils.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

import messages.NewGame;
import messages.PotWinners;
import messages.SelectedOption;
import messages.ShowCards;
import messages.Winner;

/**
 * Writes the dealer chat of one table from its game messages: the actions of a hand are
 * collected, and when the pots are paid the hand's summary goes to the listener as a RESULTS
 * entry (the table info menu keeps them as hand history).
 */
public class PGTableChatHelper extends BaseMessagesHandler {

    /** One chat entry. */
    public static class ChatVo {
        public final PokerChatEventType eventType;

        public ChatVo(PokerChatEventType eventType) {
            this.eventType = eventType;
        }
    }

    /** The lines written for a hand (results or shown cards). */
    public static class ChatResultsVo extends ChatVo {
        public final String handNo;
        public final String[] messages;

        public ChatResultsVo(PokerChatEventType eventType, String handNo, String[] messages) {
            super(eventType);
            this.handNo = handNo;
            // A null array is replaced by an empty one, so readers can loop over messages without
            // a null check.
            this.messages = messages != null ? messages : new String[0];
        }
    }

    private final BaseTableController tableController;
    private final NumberFormatter formatter;
    private final PGTableMessageHandler.Listener listener;
    /**
     * Set by onNewGame and null until the first NewGame arrives; it stays the same until the next
     * NewGame.
     */
    private String handNo;
    /**
     * Lines gathered since the last NewGame or PotWinners; each line ends with a newline.
     */
    private final List<String> handLines = new ArrayList<String>();

    public PGTableChatHelper(BaseMessageHandlerList handlerList, BaseTableController tableController,
                             NumberFormatter formatter, PGTableMessageHandler.Listener listener) {
        super(handlerList);
        this.tableController = tableController;
        // Falls back to NumberFormatter.EMPTY so the format calls below need no null check.
        this.formatter = formatter != null ? formatter : NumberFormatter.EMPTY;
        this.listener = listener;
    }

    /**
     * Uses the seat's nickname when there is one. Otherwise it returns a one-based seat label: for
     * seat 2 it gives "#3". That happens when there is no controller, no seat array, the index is
     * out of range, or the seat or its nickname is null.
     */
    private String playerName(int seatNo) {
        if (tableController != null) {
            SeatData[] seats = tableController.getSeatsData();
            if (seats != null && seatNo >= 0 && seatNo < seats.length && seats[seatNo] != null && seats[seatNo].nickName != null) {
                return seats[seatNo].nickName;
            }
        }
        return "#" + (seatNo + 1);
    }

    @MessageHandlerTag
    void onNewGame(NewGame msg) {
        handNo = String.valueOf(msg.getGameId());
        handLines.clear();
    }

    @MessageHandlerTag
    void onSelectedOption(SelectedOption msg) {
        // Option ids that do not map to an ActionType are dropped without writing a line.
        ActionType action = PGPokerData.fromServer(msg.getOptionId(), ActionType.class);
        if (action == null) {
            return;
        }
        // The all-in flag replaces the mapped action's label, so a raise flagged all-in is written
        // with the ALL_IN text.
        StringBuilder sb = new StringBuilder(playerName(msg.getSeatNo())).append(": ")
                .append(PGPokerData.valueToString(msg.getIsAllIn() ? ActionType.ALL_IN : action));
        // Amounts are written only when positive, so a fold or check line has no number after the
        // action.
        if (msg.getAmount() > 0) {
            sb.append(' ').append(formatter.format(msg.getAmount()));
        }
        handLines.add(sb.append('\n').toString());
    }

    @MessageHandlerTag
    void onShowCards(ShowCards msg) {
        // Hidden or missing cards add no line.
        if (!msg.getShow() || msg.getCards() == null) {
            return;
        }
        handLines.add(playerName(msg.getSeatNo()) + ": " + msg.getCards() + "\n");
    }

    @MessageHandlerTag
    void onPotWinners(PotWinners msg) {
        List<Winner> winners = msg.getWinners();
        if (winners != null) {
            for (Winner winner : winners) {
                // The winner id is written as it comes, not passed through playerName.
                handLines.add(winner.getWinnerId() + " +" + formatter.format(winner.getAmount()) + "\n");
            }
        }
        // toArray copies the lines into a new array, so clearing the list afterwards does not
        // change the entry already sent.
        if (listener != null) {
            listener.onChatEvent(this, new ChatResultsVo(PokerChatEventType.RESULTS, handNo,
                    handLines.toArray(new String[handLines.size()])));
        }
        // The buffer is cleared even without a listener. A further PotWinners before the next
        // NewGame sends only the lines gathered after this one, under the same hand number.
        handLines.clear();
    }
}
