/*
 * A ConstraintLayout panel that shows the player's finishing place, prize and buy-in summary.
 * After inflation it looks up its child views by id, routes clicks on the close image and the
 * register button to itself, and fills the fixed texts and the player's own avatar. The host then
 * fills in the result through the IPokerActionRankView setters and shows or hides the panel with
 * makeVisible and dismiss. A rank from 1 to 3 picks the trophy image, the rank and message texts,
 * and a gold, silver or bronze gradient for the two won-amount texts. Clicks reach the host only
 * through the Listener passed to setListener.
 */
package com.zenrino.poker.table.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.IPokerActionRankView;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.utils.AvatarResourceList;

public class PortWinnerDialogView extends ConstraintLayout implements View.OnClickListener, IPokerActionRankView {

    /**
     * Can be null until setListener is called; onClick checks it before forwarding.
     */
    private Listener listener;
    private Button registerBtn;
    private ImageView closeIV;
    private ImageView userAvatarIV;
    private ImageView prizeIV;
    private TextView wonAmountTV;
    private TextView youWonMsgTV;
    private TextView rankTV;
    private TextView playAgainMsgTV;
    private TextView usernameTV;
    private TextView congratulationsMsgTV;
    private TextView buyInLabel;
    private TextView buyInLabelIncludesCaption;
    private TextView buyInValue;
    private TextView buyInValueMultiCurrencyCaption;


    public PortWinnerDialogView(Context context) {
        super(context);
    }

    public PortWinnerDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PortWinnerDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The fields stay null until initViews runs, so it must come before the click wiring and
        // setText, which both use them.
        initViews();
        closeIV.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        setText();
    }

    private void initViews() {
        closeIV =  findViewById(R.id.ptm_winner_dialog_close_iv);
        userAvatarIV =  findViewById(R.id.ptm_winner_dialog_user_avatar_iv);
        prizeIV =  findViewById(R.id.ptm_winner_dialog_prize_iv);
        wonAmountTV = findViewById(R.id.ptm_winner_dialog_won_amount_tv);
        youWonMsgTV = findViewById(R.id.ptm_winner_dialog_you_won_msg_tv);
        rankTV = findViewById(R.id.ptm_winner_dialog_user_rank_tv);
        playAgainMsgTV = findViewById(R.id.ptm_winner_dialog_play_again_msg_tv);
        usernameTV =  findViewById(R.id.ptm_winner_dialog_username_tv);
        congratulationsMsgTV = findViewById(R.id.ptm_winner_dialog_congratulations_msg_tv);
        buyInLabel =  findViewById(R.id.ptm_winner_dialog_buy_in_label_tv);
        buyInLabelIncludesCaption = findViewById(R.id.ptm_winner_dialog_buy_in_label_caption_tv);
        buyInValue =  findViewById(R.id.ptm_winner_dialog_buy_in_value_tv);
        buyInValueMultiCurrencyCaption =  findViewById(R.id.ptm_winner_dialog_buy_in_value_caption_tv);
        registerBtn =  findViewById(R.id.ptm_winner_dialog_register_btn);
    }

    private void setText(){
        congratulationsMsgTV.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_winner_dialog_congratulations_msg));
        playAgainMsgTV.setText(ResourcesManager.getString(RR_basepokerapp.string.mtt_replay_dialog_question));
        buyInLabel.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_detail_overview_buy_in_for));
        // The avatar is set only when the returned resource id is positive; otherwise the image
        // from the layout stays.
        if (AvatarResourceList.getOwnPlayerAvatar() > 0)
            userAvatarIV.setImageResource(AvatarResourceList.getOwnPlayerAvatar());
        registerBtn.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_winner_dialog_register_button_text));
    }

    /**
     * Only ranks 1, 2 and 3 change any view; any other positive rank leaves the panel as setText
     * left it. Rank 1 writes the same congratulations text that setText already set, while ranks 2
     * and 3 replace it with their own message.
     */
    private void setRankedStatus(int rank){
        switch (rank){
            case 1:
                rankTV.setText(ResourcesManager.getString(RR_basepokerapp.string.sng_jp_payout_msg_winner));
                congratulationsMsgTV.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_winner_dialog_congratulations_msg));
                prizeIV.setImageResource(R.drawable.cup);
                udpateGoldenGradient(wonAmountTV);
                udpateGoldenGradient(youWonMsgTV);
                break;
            case 2:
                rankTV.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_winner_dialog_rank_second_text));
                congratulationsMsgTV.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_winner_dialog_almost_msg));
                prizeIV.setImageResource(R.drawable.cup_silver);
                updateSilverGradient(wonAmountTV);
                updateSilverGradient(youWonMsgTV);
                break;
            case 3:
                rankTV.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_winner_dialog_rank_third_text));
                congratulationsMsgTV.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_winner_dialog_unlucky_msg));
                prizeIV.setImageResource(R.drawable.cup_bronze);
                updateBronzeGradient(wonAmountTV);
                updateBronzeGradient(youWonMsgTV);
                break;
            default:
                break;
        }
    }

    /**
     * Paints a vertical gradient from 30% to 80% of one line's height, for example y 12 to 32 when
     * the line height is 40 px. Because of CLAMP, text above that band gets the top color and text
     * below it gets the bottom color. The plain text color is set to the top color as well.
     */
    private void udpateGoldenGradient(TextView tv) {
        tv.setTextColor(Color.parseColor("#FFE14E"));
        LinearGradient linearGradient = new LinearGradient(0, tv.getLineHeight() * 0.3F, 0, tv.getLineHeight() * 0.8F, Color.parseColor("#FFE14E"), Color.parseColor("#C98E03"), Shader.TileMode.CLAMP);
        tv.getPaint().setShader(linearGradient);
    }

    private void updateSilverGradient(TextView tv) {
        tv.setTextColor(Color.parseColor("#FCFCFC"));
        // The color positions are null, so the three colors are spaced evenly at the top, middle
        // and bottom of the 30% to 80% band.
        LinearGradient linearGradient = new LinearGradient(0, tv.getLineHeight() * 0.3F, 0, tv.getLineHeight() * 0.8F, new int[]{Color.parseColor("#FCFCFC"), Color.parseColor("#BCBCBC"), Color.parseColor("#858585")}, null, Shader.TileMode.CLAMP);
        tv.getPaint().setShader(linearGradient);
    }

    private void updateBronzeGradient(TextView tv) {
        tv.setTextColor(Color.parseColor("#E9BCAC"));
        LinearGradient linearGradient = new LinearGradient(0, tv.getLineHeight() * 0.3F, 0, tv.getLineHeight() * 0.8F, new int[]{Color.parseColor("#E9BCAC"), Color.parseColor("#BB765D"), Color.parseColor("#A9512E")}, null, Shader.TileMode.CLAMP);
        tv.getPaint().setShader(linearGradient);
    }

    @Override
    public void onClick(View v){
        // Without a listener every click is dropped. With one, only the close image and the
        // register button are matched by view id.
        if (listener != null) {
            int id = v.getId();
            if (id == closeIV.getId()){
                listener.onRankCancelClicked(this);
            }else if (id == registerBtn.getId()){
                listener.onRankResponseClicked(this);
            }
        }
    }

    /**
     * Writes the same TextView as setBuyIN, but this method also accepts null or empty text.
     * Whichever of the two runs last decides what is shown.
     */
    @Override
    public void setBuyInValue(String buyInLabel) {
        buyInValue.setText(buyInLabel);
    }

    @Override
    public void setBuyInValueCaption(String caption) {
        // Shares its TextView with setMultiCurrency, which skips null or empty captions; this
        // method writes anything it is given.
        buyInValueMultiCurrencyCaption.setText(caption);
    }

    @Override
    public void setWonAmount(String wonAmount) {
        // If the amount is null or empty, only the message text changes, and wonAmountTV keeps
        // whatever it showed before.
        if (wonAmount != null && wonAmount.length() > 0) {
            youWonMsgTV.setText(ResourcesManager.getString(RR_basepokerapp.string.ptm_winner_dialog_you_won_text));
            wonAmountTV.setText(wonAmount);
        } else {
            youWonMsgTV.setText(ResourcesManager.getString(RR_basepokerapp.string.ingame_menu_players_tab_finished));
        }
    }

    @Override
    public void setRank(int rank) {
        // A rank of zero or less is ignored, so the rank-dependent views stay as they were.
        if (rank > 0)
            setRankedStatus(rank);
    }

    @Override
    public void setScreenName(String name) {
        // A null or empty name leaves the previous screen name on screen.
        if (name != null && name.length() > 0)
            usernameTV.setText(name);
    }

    @Override
    public void setBuyIN(String buyIN) {
        if (buyIN != null && buyIN.length() > 0)
            buyInValue.setText(buyIN);
    }

    @Override
    public void setFee(String fee) {
        // A missing fee is still shown, formatted as "0" with the same fee-caption format.
        if (fee != null && fee.length() > 0)
            buyInLabelIncludesCaption.setText(String.format(ResourcesManager.getString(RR_basepokerapp.string.ptm_includes_fee), fee));
        else buyInLabelIncludesCaption.setText(String.format(ResourcesManager.getString(RR_basepokerapp.string.ptm_includes_fee), "0"));
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setMultiCurrency(String caption) {
        if (caption != null && caption.length() > 0)
            buyInValueMultiCurrencyCaption.setText(String.valueOf(caption));
    }

    @Override
    public void makeVisible() {
        // GONE also removes the panel from layout, unlike INVISIBLE, so nearby views can take its
        // space.
        setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        setVisibility(View.GONE);
    }
}
