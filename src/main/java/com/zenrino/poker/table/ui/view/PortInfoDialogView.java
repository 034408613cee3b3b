/*
 * Game-info dialog with three tabs, prize pool, hand ranks and game rules, chosen through a radio
 * group; onCheckedChanged shows the matching panel and hides the other two. After inflation it
 * wires its children, listens for close clicks and tab changes, and preloads the standard
 * hand-rank list. setIGameTableEntry then fits the tabs and rules text to the table type and
 * checks a tab, which switches panels through the listener. setSNGJPPrizePoolData stores prize
 * data, builds the prize list right away, and lets setVisibility rebuild it each time the dialog
 * is shown with the prize tab checked.
 */
package com.zenrino.poker.table.ui.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.fastforward.manager.PoolGameTableEntry;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.sngjp.manager.SngJpGameTableEntry;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PortInfoDialogView extends ConstraintLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private View closeIV;
    private TextView dialogTitleTV;
    private RadioButton prizepoolRB;
    private RadioButton handRankRB;
    private RadioButton gameRulesRB;
    private RadioGroup tabRadioGroup;
    private PortInfoClickListener portInfoClickListener;
    private PortInfoDialogPrizePoolView prizepoolView;
    private PortInfoDialogHandRankView handRankView;
    private ScrollView gameRulesView;
    private TextView gameRulesTV;
    /**
     * totalPrize, prizePoolInfo, gameNumber and gameIdentifier are kept from setSNGJPPrizePoolData
     * so setVisibility can refresh the prize panel later; a null totalPrize means no prize list is
     * built.
     */
    private String totalPrize;
    private List<String> prizePoolInfo;
    private int gameNumber;
    private String gameIdentifier;
    /**
     * Holds the last entry passed to setIGameTableEntry; only its runtime type, and for cash
     * tables its game type, is read.
     */
    private IGameTableEntry gameTableEntry;

    public PortInfoDialogView(Context context) {
        super(context);
    }

    public PortInfoDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PortInfoDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        closeIV.setOnClickListener(this);
        // The listener must be in place before setIGameTableEntry checks a tab, or the panels
        // would not switch.
        tabRadioGroup.setOnCheckedChangeListener(this);

        // Standard rank order is shown until a cash table with a short-deck game type replaces it.
        handRankView.setHandRankList(getHandRanks(false));
        handRankRB.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_info_dialog_handrank));
        prizepoolRB.setText(ResourcesManager.getString(RR_basepokerapp.string.sng_jp_spins_prize_pool_payout));
        gameRulesRB.setText(ResourcesManager.getString(RR_basepokerapp.string.table_info_gamerules_title));
        dialogTitleTV.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_info_dialog_game_info_title));
    }

    private void initViews() {
        closeIV = findViewById(R.id.port_info_dialog_close_iv);
        dialogTitleTV = (TextView) findViewById(R.id.port_info_dialog_title_tv);
        prizepoolRB = (RadioButton) findViewById(R.id.port_info_dialog_prizepool_rb);
        handRankRB = (RadioButton) findViewById(R.id.port_info_dialog_hardrank_rb);
        gameRulesRB = (RadioButton) findViewById(R.id.port_info_dialog_gamerules_rb);
        tabRadioGroup = (RadioGroup) findViewById(R.id.port_info_dialog_rg);
        prizepoolView = (PortInfoDialogPrizePoolView) findViewById(R.id.port_info_dialog_prizepool_layout);
        handRankView = (PortInfoDialogHandRankView) findViewById(R.id.port_info_dialog_handrank_layout);
        gameRulesView = (ScrollView) findViewById(R.id.port_info_dialog_game_rules_layout);
        gameRulesTV = (TextView) findViewById(R.id.port_info_dialog_game_rules_tv);
    }

    /**
     * Builds the ten ranks from strongest to weakest; with isShortDeck the flush is placed above
     * the full house, otherwise the full house comes first. Each row pairs a drawable with its
     * localized name.
     */
    private ArrayList<HandRankAdapter.HandRank> getHandRanks(boolean isShortDeck){
        ArrayList<HandRankAdapter.HandRank> handRankList = new ArrayList<>();

        handRankList.add(new HandRankAdapter.HandRank(R.drawable.royal_flush, ResourcesManager.getString(RR_basepokerapp.string.table_hand_eval_royal_flush)));
        handRankList.add(new HandRankAdapter.HandRank(R.drawable.straight_flush, ResourcesManager.getString(RR_basepokerapp.string.table_hand_eval_straight_flush)));
        handRankList.add(new HandRankAdapter.HandRank(R.drawable.four_kind, ResourcesManager.getString(RR_basepokerapp.string.table_hand_eval_four_of_a_kind)));
        if (isShortDeck) {
            handRankList.add(new HandRankAdapter.HandRank(R.drawable.flush, ResourcesManager.getString(RR_basepokerapp.string.table_hand_eval_flush)));
            handRankList.add(new HandRankAdapter.HandRank(R.drawable.full_house, ResourcesManager.getString(RR_basepokerapp.string.table_hand_eval_full_house)));
        }else {
            handRankList.add(new HandRankAdapter.HandRank(R.drawable.full_house, ResourcesManager.getString(RR_basepokerapp.string.table_hand_eval_full_house)));
            handRankList.add(new HandRankAdapter.HandRank(R.drawable.flush, ResourcesManager.getString(RR_basepokerapp.string.table_hand_eval_flush)));
        }
        handRankList.add(new HandRankAdapter.HandRank(R.drawable.straight, ResourcesManager.getString(RR_basepokerapp.string.table_hand_eval_straight)));
        handRankList.add(new HandRankAdapter.HandRank(R.drawable.three_kind, ResourcesManager.getString(RR_basepokerapp.string.table_hand_eval_three_of_a_kind)));
        handRankList.add(new HandRankAdapter.HandRank(R.drawable.two_pair, ResourcesManager.getString(RR_basepokerapp.string.table_hand_eval_two_pairs)));
        handRankList.add(new HandRankAdapter.HandRank(R.drawable.one_pair, ResourcesManager.getString(RR_basepokerapp.string.table_hand_eval_pair)));
        handRankList.add(new HandRankAdapter.HandRank(R.drawable.high_card, ResourcesManager.getString(RR_basepokerapp.string.table_hand_eval_high_card)));

        return handRankList;
    }

    private ArrayList<PrizePoolAdapter.PrizePoolItem> getPrizePoolList(){
        ArrayList<PrizePoolAdapter.PrizePoolItem> prizePoolList = new ArrayList<>();
        prizePoolList.add(new PrizePoolAdapter.PrizePoolItem("Total Prize", "50"));
        prizePoolList.add(new PrizePoolAdapter.PrizePoolItem("1st place", "30"));
        prizePoolList.add(new PrizePoolAdapter.PrizePoolItem("2nd place", "20"));
        return prizePoolList;

    }


    /**
     * The first row pairs the title-cased total-prize label with totalPrize, and one row per place
     * follows, capped by both the prizePoolInfo size and the four place messages. For example, six
     * payouts give the total plus four rows, two payouts give the total plus two, and a null or
     * empty list gives only the total row.
     */
    private ArrayList<PrizePoolAdapter.PrizePoolItem> getPrizePoolList(String totalPrize, List<String>  prizePoolInfo){
        String[] payout_messages = new String[] {
                RR_basepokerapp.string.sng_jp_payout_msg_first_place,
                RR_basepokerapp.string.sng_jp_payout_msg_second_place,
                RR_basepokerapp.string.sng_jp_payout_msg_third_place,
                RR_basepokerapp.string.sng_jp_payout_msg_forth_place };
        ArrayList<PrizePoolAdapter.PrizePoolItem> prizePoolList = new ArrayList<>();
        prizePoolList.add(new PrizePoolAdapter.PrizePoolItem(StringUtils.toTitleCase(ResourcesManager.getString(RR_basepokerapp.string.sng_jp_table_total_prize)), "" + totalPrize));
        if (prizePoolInfo != null && prizePoolInfo.size() > 0) {
            for (int i=0; i <prizePoolInfo.size() && i < payout_messages.length; i++) {
                // Index i picks the place message, so prizePoolInfo is read in finishing order
                // starting at first place.
                String localizedMessage = ResourcesManager.getString(payout_messages[i]);
                prizePoolList.add(new PrizePoolAdapter.PrizePoolItem( StringUtils.toTitleCase(localizedMessage.toLowerCase()),  "" + prizePoolInfo.get(i)));
            }
        }
        return prizePoolList;

    }

    @Override public void onClick(View v) {
        // Clicks are matched by view id; any other click, or a close click with no listener set,
        // is ignored.
        if (v.getId() == closeIV.getId()) {
            if(portInfoClickListener != null)
                portInfoClickListener.onCloseInfoDialogClick();
        }
    }

    public void setPortInfoClickListener(PortInfoClickListener portInfoClickListener) {
        this.portInfoClickListener = portInfoClickListener;
    }

    /**
     * Exactly one panel ends up visible, and INVISIBLE keeps the hidden panels' space; an unknown
     * id leaves all panels unchanged.
     */
    @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == prizepoolRB.getId()) {
            handRankView.setVisibility(INVISIBLE);
            gameRulesView.setVisibility(INVISIBLE);
            prizepoolView.setVisibility(VISIBLE);
        } else if (checkedId == handRankRB.getId()) {
            prizepoolView.setVisibility(INVISIBLE);
            gameRulesView.setVisibility(INVISIBLE);
            handRankView.setVisibility(VISIBLE);
        } else if (checkedId == gameRulesRB.getId()) {
            prizepoolView.setVisibility(INVISIBLE);
            handRankView.setVisibility(INVISIBLE);
            gameRulesView.setVisibility(VISIBLE);
        }

    }

    public void setSNGJPPrizePoolData(String totalPrize, List<String> prizePoolInfo, String gameIdentifier, int gameNumber){
        this.prizePoolInfo = prizePoolInfo;
        this.totalPrize = totalPrize;
        this.gameNumber = gameNumber;
        this.gameIdentifier = gameIdentifier;
        // The list is rebuilt only when totalPrize is non-null, but both labels are always
        // updated, so a 0 number or a blank identifier hides them.
        if(totalPrize != null){
            buildPricePoolList(totalPrize, prizePoolInfo);
        }
        prizepoolView.setHandNumber(gameNumber);
        prizepoolView.setGameIdentifierTV(gameIdentifier);
    }
    /**
     * Runs on every visibility change of the dialog, including when it is hidden. When the prize
     * tab is checked and any prize data exists, it shows the prize panel, hides the others and
     * refreshes labels and list from the stored fields. Otherwise it only hides the prize panel
     * and leaves the other panels as they were.
     */
    @Override public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The identifier is tested only for null here, while setGameIdentifierTV also hides blank
        // values, so a blank identifier alone still takes this branch.
        if(prizepoolRB.isChecked() && (totalPrize != null || gameNumber != 0 || gameIdentifier != null)) {
            handRankView.setVisibility(INVISIBLE);
            gameRulesView.setVisibility(INVISIBLE);
            prizepoolView.setVisibility(VISIBLE);
            prizepoolView.setGameIdentifierTV(gameIdentifier);
            prizepoolView.setHandNumber(gameNumber);
            if(totalPrize != null){
                buildPricePoolList(totalPrize, prizePoolInfo);
            }
        }else{
            prizepoolView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Each call builds a fresh list, and setPrizePoolList wraps it in a new adapter.
     */
    private void buildPricePoolList(String totalPrize, List<String> prizePoolInfo) {
        ArrayList<PrizePoolAdapter.PrizePoolItem> prizePoolList = getPrizePoolList(totalPrize, prizePoolInfo);
        prizepoolView.setPrizePoolList(prizePoolList);
    }

    /**
     * Pool and cash tables remove the prize tab and check the hand-rank tab; SNG JP tables show
     * the prize tab and check it. Checking a radio button fires onCheckedChanged, which switches
     * the visible panel. A null entry or any other entry type is stored but changes nothing on
     * screen.
     */
    public void setIGameTableEntry(IGameTableEntry gameTableEntry) {
        this.gameTableEntry = gameTableEntry;
        if(this.gameTableEntry != null) {

            if (this.gameTableEntry instanceof PoolGameTableEntry) {

                prizepoolRB.setVisibility(GONE);
                handRankRB.setChecked(true);
                gameRulesTV.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_ff_gameinfo));

            } else if (this.gameTableEntry instanceof SngJpGameTableEntry) {

                prizepoolRB.setVisibility(VISIBLE);
                prizepoolRB.setChecked(true);
                gameRulesTV.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_info_dialog_snjp_game_rules));

            } else if (this.gameTableEntry instanceof CashGameTableEntry) {

                prizepoolRB.setVisibility(GONE);
                handRankRB.setChecked(true);

                // Only a simplified game type equal to SHORT_DECK gets the short-deck rules and
                // rank order; every other cash game resets to the standard list and rules,
                // replacing any earlier short-deck list.
                if (((CashGameTableEntry)gameTableEntry).getPokerGameType().simplify() == PokerGameType.SHORT_DECK) {
                    gameRulesTV.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_info_dialog_cash_shortdeck_game_rules));
                    handRankView.setHandRankList(getHandRanks(true));
                } else {
                    handRankView.setHandRankList(getHandRanks(false));
                    gameRulesTV.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_info_dialog_cash_game_rules));
                }

            }

        }
    }


    /**
     * Receives close clicks; it is set through setPortInfoClickListener, and while it is unset
     * close clicks do nothing.
     */
    public interface PortInfoClickListener {
        void onCloseInfoDialogClick();
    }
}
