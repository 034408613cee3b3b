/*
 * Binds one Spins lobby entry into a tile. It shows the formatted buy-in, a win-up-to amount or
 * prize type, a game type label, the ticket count, a normal or gold background and an optional
 * ultra badge. Views that only some branches set, such as buy-in text without a formatter map or
 * game type for other poker types, keep whatever a previous bind left in a reused holder. The
 * background image serves as both selection indicator and click target.
 */
package com.zenrino.lobby.sngjp.ui;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrino.app.BaseApplication;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.common.LobbyBaseViewHolder;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.lobby.vo.CardType;
import com.zenrino.lobby.vo.MtctPayOutType;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;

public class PortSpinsLobbyViewHolder extends LobbyBaseViewHolder<PGSngJpLobbyEntry> {
    private TextView buyInValue;
    private TextView ticketValue;
    private TextView gameType;
    private TextView winUptovalue;
    private TextView winUptoText;
    private ImageView backgroundLyt;
    private ImageView ultraIcon;

    private AppContext appContext;


    public PortSpinsLobbyViewHolder(View itemView) {
        super(itemView);
        // Read once per holder and used at bind time to look up the saved grid setting for the
        // ultra badge.
        appContext = BaseApplicationController.instance().appContext();
        buyInValue = (TextView) itemView.findViewById(R.id.lobby_sngjp_cell_buyin_value);
        backgroundLyt = (ImageView) itemView.findViewById(R.id.parent_background);
        ticketValue = (TextView) itemView.findViewById(R.id.ticket);
        gameType = (TextView) itemView.findViewById(R.id.game_type);
        winUptovalue = (TextView) itemView.findViewById(R.id.win_upto_value);
        winUptoText = (TextView) itemView.findViewById(R.id.win_upto_text);
        ultraIcon = (ImageView) itemView.findViewById(R.id.ultra_icon);
    }

    @Override
    public void bindData(PGSngJpLobbyEntry pgSngJpLobbyEntry, NumberFormatterMap numberFormatterMap) {
        boolean isPlayMoney = pgSngJpLobbyEntry.getMoneyType() == PokerGameMoneyType.PLAY;
        // Without a formatter map the buy-in text is not set at all.
        if (numberFormatterMap != null) {
            final NumberFormatter numberFormatter = numberFormatterMap.formatterForEntry(pgSngJpLobbyEntry.getGameCurrencyCode(), isPlayMoney);
            String buyInValueText = numberFormatter.format(pgSngJpLobbyEntry.getFinalBuyIn());
            buyInValue.setText(buyInValueText + " " + ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buy_in));
        }
        // Title and subtitle are joined with a space when both exist. The single-space default
        // trims to empty, which marks that no promotion text is present.
        String promotionDetailString = " ";
        if (pgSngJpLobbyEntry.getPromotionTitle() != null && pgSngJpLobbyEntry.getPromotionSubTitle() != null) {
            promotionDetailString = pgSngJpLobbyEntry.getPromotionTitle() + " " + pgSngJpLobbyEntry.getPromotionSubTitle();
        } else if (pgSngJpLobbyEntry.getPromotionTitle() != null) {
            promotionDetailString = pgSngJpLobbyEntry.getPromotionTitle();
        } else if (pgSngJpLobbyEntry.getPromotionSubTitle() != null) {
            promotionDetailString = pgSngJpLobbyEntry.getPromotionSubTitle();
        }

        // Cash payouts, and entries without promotion text, show the formatted win-up-to amount in
        // caps; the amount is set only when a formatter map is given. Package and ticket payouts
        // show the type name with the promotion text. Any other
        // case leaves both views as last bound.
        if (pgSngJpLobbyEntry.getPayOutType() == MtctPayOutType.CASH || promotionDetailString.trim().length() <= 0) {
            winUptoText.setAllCaps(true);

            if (numberFormatterMap != null) {
                boolean isWinUpToPlayMoney = pgSngJpLobbyEntry.getMoneyType() == PokerGameMoneyType.PLAY;
                final NumberFormatter numberFormatter = numberFormatterMap.formatterForEntry(pgSngJpLobbyEntry.getGameCurrencyCode(), isWinUpToPlayMoney);
                String winUptoValueText = numberFormatter.format(pgSngJpLobbyEntry.getWinUpToAmount(), true);
                winUptovalue.setText(winUptoValueText);
            }
            winUptoText.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_win_up_to));
        } else if (pgSngJpLobbyEntry.getPayOutType() == MtctPayOutType.PACKAGE) {
            winUptoText.setAllCaps(false);
            winUptovalue.setText(MtctPayOutType.PACKAGE.toString());
            winUptoText.setText(promotionDetailString);
        } else if (pgSngJpLobbyEntry.getPayOutType() == MtctPayOutType.TICKET) {
            winUptoText.setAllCaps(false);
            winUptovalue.setText(MtctPayOutType.TICKET.toString());
            winUptoText.setText(promotionDetailString);
        }

        // Both Omaha variants share one label. Other non-hold'em types leave the label unchanged.
        if (pgSngJpLobbyEntry.getSpec().pokerType == PokerGameType.OMAHA_HI ||
                pgSngJpLobbyEntry.getSpec().pokerType == PokerGameType.OMAHA_HI_LOW) {
            gameType.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_lobby_filter_omaha));
        } else if (pgSngJpLobbyEntry.getSpec().pokerType == PokerGameType.TEXAS_HOLDEM) {
            gameType.setText(ResourcesManager.getString(RR_basepokerapp.string.spins_filter_holdem));
        }

        if ((pgSngJpLobbyEntry.getTicketCount() == 0)) {
            // INVISIBLE rather than GONE keeps the ticket view's space, so tiles keep the same
            // layout with and without tickets.
            ticketValue.setVisibility(View.INVISIBLE);
        } else {
            ticketValue.setVisibility(View.VISIBLE);
            ticketValue.setText(String.valueOf(pgSngJpLobbyEntry.getTicketCount()));
            Drawable image = BaseApplication.instance().getResources().getDrawable(R.drawable.ticket_tile_view);
            // setCompoundDrawables draws only within the bounds already set on the drawable, so
            // they are set to its intrinsic size first.
            image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
            ticketValue.setCompoundDrawables(image, null, null, null);

        }
        if (pgSngJpLobbyEntry.isGoldCard()) {
            backgroundLyt.setImageResource(R.drawable.spins_gold_tile_cell_selector);
        } else {
            backgroundLyt.setImageResource(R.drawable.spins_tile_cell_selector);
        }

        if ((pgSngJpLobbyEntry.getCardType() == CardType.SPINS_BOTH) || (pgSngJpLobbyEntry.getCardType() == CardType.SPINS_ULTRA)) {
            // Badge size follows the stored grid-or-list choice, and a resource id of 0 clears the
            // badge for non-ultra cards.
            if (appContext.sessionState().userSettings().rmLobbies().getPortSpinsLobbySettings().getIsGridSelected()) {
                ultraIcon.setImageResource(R.drawable.ultra_icon_tile);
            } else {
                ultraIcon.setImageResource(R.drawable.ultra_icon_cell);
            }
        }  else {
            ultraIcon.setImageResource(0);
        }
    }

    @NonNull
    @Override
    public View getSelectionIndicatorView() {
        return backgroundLyt;
    }

    @NonNull
    @Override
    public View clickableView() {
        return backgroundLyt;
    }
}
