/*
 * Binds spin-and-go jackpot lobby entries to carousel tiles in a RecyclerView and reports
 * selections to the SngjpDiscreetScrollLobbyData callback. updateSpinsTableEntry swaps in a new
 * entry list, resizes the optional InstaDotView page indicator to one page per entry, resets it to
 * page 0 and redraws. onBindViewHolder fills each tile with the buy-in, the payout line, the game
 * type, the ticket count, the card background and the ultra icon. A tap on a tile's background
 * calls sendSelectedDataTile. onItemSelected moves the dot indicator and calls
 * sendDiscreetScrollSelectedData. Call setNumberFormatterMap before binding, because money amounts
 * are only written when a formatter is present.
 */
package com.zenrino.lobby.sngjp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.sngjp.ui.instadotlib.InstaDotView;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.lobby.vo.CardType;
import com.zenrino.lobby.vo.MtctPayOutType;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import java.util.ArrayList;
import java.util.List;

public class LobbyRecyclerTileAdapter extends RecyclerView.Adapter<LobbyRecyclerTileAdapter.ViewHolder> {

    private boolean isTablet;
    private NumberFormatterMap numberFormatterMap;
    private List<PGSngJpLobbyEntry> tablelobbyEntries = new ArrayList<PGSngJpLobbyEntry>();
    /**
     * Callback that receives both tile taps and discrete-scroll selections; the constructor stores
     * it and both paths call it without a null check.
     */
    private SngjpDiscreetScrollLobbyData mSelectedData;
    private Context mContext;
    /**
     * Page indicator set through setDotLayout; updateSpinsTableEntry skips it while it is null.
     */
    private InstaDotView mdotLayout;

    public LobbyRecyclerTileAdapter(SngjpDiscreetScrollLobbyData mSelectedData, boolean isTablet, Context context) {

        this.mContext = context;
        this.isTablet = isTablet;
        this.mSelectedData = mSelectedData;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so getItemCount and every later bind read
     * that list.
     */
    public void updateSpinsTableEntry(List<PGSngJpLobbyEntry> entries) {
        this.tablelobbyEntries = entries;
        if(mdotLayout!=null){
            mdotLayout.setNoOfPages(this.tablelobbyEntries.size());
            // An empty list sets zero pages and leaves the current page as it was; otherwise the
            // indicator returns to the first tile.
            if(this.tablelobbyEntries.size()>0){
                mdotLayout.onPageChange(0);
            }

        }
        notifyDataSetChanged();
    }

    public void setDotLayout(InstaDotView mdotLayout) {
        this.mdotLayout = mdotLayout;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView buyInValue;
        public TextView ticketValue;
        public TextView gameType;
        public ImageView backgroundLyt;
        public ImageView ultraIcon;
        public TextView winUptovalue, winUptoText;

        public ViewHolder(View lvi) {
            super(lvi);
            buyInValue = (TextView) lvi.findViewById(R.id.lobby_sngjp_cell_buyin_value);
            backgroundLyt = (ImageView) lvi.findViewById(R.id.parent_background);
            ticketValue = (TextView) lvi.findViewById(R.id.ticket);
            gameType = (TextView) lvi.findViewById(R.id.game_type);
            winUptovalue =  (TextView) lvi.findViewById(R.id.win_upto_value);
            winUptoText = (TextView) lvi.findViewById(R.id.win_upto_text);
            ultraIcon = (ImageView) lvi.findViewById(R.id.ultra_icon);
        }
    }

    public interface SngjpDiscreetScrollLobbyData {
        void sendSelectedDataTile(PGSngJpLobbyEntry selectedData);
        void sendDiscreetScrollSelectedData(PGSngJpLobbyEntry selectedData);
    }

    @Override
    public LobbyRecyclerTileAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vizView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lobby_spins_cell, parent, false);
        // Replaces whatever layout params the inflater set, so the tile sizes to its content
        // inside the row.
        vizView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LobbyRecyclerTileAdapter.ViewHolder viewHolder = new LobbyRecyclerTileAdapter.ViewHolder(vizView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LobbyRecyclerTileAdapter.ViewHolder holder, final int position) {

        PGSngJpLobbyEntry oj = tablelobbyEntries.get(position);
        String value = null;
        boolean isPlay = oj.getMoneyType() == PokerGameMoneyType.PLAY;
        String promotionText = null;

        if (numberFormatterMap != null) {
            // The tile shows the total cost, so an entry with a buy-in of 5 and a fee of 0.5 shows
            // the formatted 5.5 followed by the buy-in label.
            value = numberFormatterMap.formatterForEntry(oj.getGameCurrencyCode(), isPlay).format(oj.getBuyIn()+oj.getTourneyFee());
            value = (value + " " + ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buy_in));
            holder.buyInValue.setText(value);
        }

        // Joins the title and subtitle with a space when both exist and falls back to whichever
        // one is present; a single space stands for neither, which the blank check below treats as
        // empty.
        if(oj.getPromotionTitle()!=null && oj.getPromotionSubTitle()!=null)
            promotionText = oj.getPromotionTitle() + " " + oj.getPromotionSubTitle();
        else if(oj.getPromotionTitle()!=null)
            promotionText=oj.getPromotionTitle();
        else if (oj.getPromotionSubTitle()!=null)
            promotionText=oj.getPromotionSubTitle();
        else promotionText =" ";

        // Cash payouts, and any payout with blank promotion text, show the formatted win-up-to
        // amount under an upper-case label. Without a formatter the amount text is not touched.
        if (oj.getPayOutType() == MtctPayOutType.CASH || (promotionText.trim().length()<=0)) {
            holder.winUptoText.setAllCaps(true);
            isPlay = oj.getMoneyType() == PokerGameMoneyType.PLAY;

            if (numberFormatterMap != null) {
                value = numberFormatterMap.formatterForEntry(oj.getGameCurrencyCode(), isPlay).format(oj.getWinUpToAmount(), true);
                holder.winUptovalue.setText(value);
            }
            holder.winUptoText.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_win_up_to));

        }else if(oj.getPayOutType() == MtctPayOutType.PACKAGE){
            holder.winUptoText.setAllCaps(false);
            holder.winUptovalue.setText(MtctPayOutType.PACKAGE.toString());
            holder.winUptoText.setText(promotionText);
        }
        else if(oj.getPayOutType() == MtctPayOutType.TICKET){

            holder.winUptoText.setAllCaps(false);
            holder.winUptovalue.setText(MtctPayOutType.TICKET.toString());
            holder.winUptoText.setText(promotionText);
        }

        // Hi and hi-lo Omaha share one label.
        if (oj.getSpec().pokerType == PokerGameType.OMAHA_HI || oj.getSpec().pokerType == PokerGameType.OMAHA_HI_LOW) {
            holder.gameType.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_lobby_filter_omaha));
        }
        else if (oj.getSpec().pokerType == PokerGameType.TEXAS_HOLDEM) {
            holder.gameType.setText(ResourcesManager.getString(RR_basepokerapp.string.spins_filter_holdem));
        }
       // INVISIBLE rather than GONE keeps the ticket view's space, so tiles with and without
       // tickets line up.
       if(oj.getTicketCount()==0)
       {
         holder.ticketValue.setVisibility(View.INVISIBLE);
       }
        else {
           holder.ticketValue.setVisibility(View.VISIBLE);
           holder.ticketValue.setText(String.valueOf(oj.getTicketCount()));
           Drawable img = mContext.getResources().getDrawable(R.drawable.ticket_tile_view);
           // setCompoundDrawables draws by the drawable's bounds, so they are set to the intrinsic
           // size first; with no bounds the icon would not appear.
           img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
           holder.ticketValue.setCompoundDrawables(img, null, null, null);
       }

        if (oj.isGoldCard()) {
            holder.backgroundLyt.setImageResource(R.drawable.gold_carousel_veiw_card);
        } else {
            holder.backgroundLyt.setImageResource(R.drawable.carousel_veiw_card);
        }

        // The listener captures the bound position and reads the list at tap time, so it reports
        // whatever entry sits at that index then.
        holder.backgroundLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectedData.sendSelectedDataTile(tablelobbyEntries.get(position));

            }
        });

        if(oj.getCardType() == CardType.SPINS_BOTH) {
            holder.ultraIcon.setImageResource(R.drawable.ultra_icon_cell);
        }else {
            // Resource 0 clears the image, so a recycled holder does not keep the ultra icon from
            // an earlier entry.
            holder.ultraIcon.setImageResource(0);
        }

    }

    @Override
    public int getItemCount() {
        return tablelobbyEntries.size();
    }

    public void setNumberFormatterMap(NumberFormatterMap numberFormatterMap) {
        this.numberFormatterMap = numberFormatterMap;
    }

    /**
     * Positions at or past the end of the list return null; negative positions are not checked.
     */
    public PGSngJpLobbyEntry getItemSelected(int position){

        if(tablelobbyEntries!=null && position <tablelobbyEntries.size()) {
            return tablelobbyEntries.get(position);
        }
        return null;
    }

    /**
     * Needs setDotLayout to have been called and a position inside the list, because neither the
     * indicator nor the index is checked here.
     */
    public void onItemSelected(int position) {
        mdotLayout.onPageChange(position);
        mSelectedData.sendDiscreetScrollSelectedData(tablelobbyEntries.get(position));
    }
}
