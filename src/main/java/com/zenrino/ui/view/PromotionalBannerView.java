/*
 * Promotional banner layout. Once inflated, it looks up its child views, sets the play-now, title
 * and terms texts, and reports play-now and close taps to an optional listener. A close tap hides
 * the banner itself before notifying the listener. A play-now tap only notifies, so the banner
 * stays visible.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

public class PromotionalBannerView extends ConstraintLayout
{
    private TextView titleTV;
    private View closeIV;
    private ImageView mainBannerIV;
    private TextView headerTV;
    private TextView messageTV;
    private Button playNowButton;
    private TextView termAndConitionsTV;

    /**
     * May stay null; both click handlers check it before use.
     */
    private PromotionalBannerListener promotionalBannerListener;

    /**
     * Package-private, so only classes in this package can implement it and register through the
     * package-private setter.
     */
    interface PromotionalBannerListener
    {
        void onPlayNowClick();

        void onCloseClick();
    }

    void setPromotionalBannerListener(PromotionalBannerListener promotionalBannerListener)
    {
        this.promotionalBannerListener = promotionalBannerListener;
    }

    public PromotionalBannerView(Context context)
    {
        super(context);
    }

    public PromotionalBannerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PromotionalBannerView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // The order matters: the text and listeners use the fields that initViews assigns, so
        // views must be looked up first.
        initViews();
        setUpViews();
        setupListeners();
    }

    private void setUpViews()
    {
        playNowButton.setText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_play_now));
        // The title uses the app name resource directly, while the other texts go through
        // ResourcesManager.
        titleTV.setText(R.string.app_name);
        termAndConitionsTV.setText(ResourcesManager.getString(RR_basepokerapp.string.promotional_banner_terms_and_conditions_apply));
    }

    private void initViews()
    {
        titleTV = findViewById(R.id.promotional_banner_view_title_tv);
        closeIV = findViewById(R.id.promotional_banner_view_close_iv);
        mainBannerIV = findViewById(R.id.promotional_banner_view_main_iv);
        headerTV = findViewById(R.id.promotional_banner_view_header_tv);
        messageTV = findViewById(R.id.promotional_banner_view_msg_tv);
        playNowButton = findViewById(R.id.promotional_banner_view_play_now_button);
        termAndConitionsTV = findViewById(R.id.promotional_banner_view_t_and_c_msg_tv);
    }

    private void setupListeners()
    {
        closeIV.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // GONE also frees the banner's layout space.
                setVisibility(GONE);
                if (promotionalBannerListener != null)
                {
                    promotionalBannerListener.onCloseClick();
                }
            }
        });

        playNowButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (promotionalBannerListener != null)
                {
                    promotionalBannerListener.onPlayNowClick();
                }
            }
        });
    }
}
