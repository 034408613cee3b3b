package com.zenrino.poker.tableinfo.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;

/**
 * A button of the table menu: icon and title; a tap reports the button's tag (a
 * TableInfoMenuItemTag id) to the listener.
 */
public class TableInfoMenuButton extends RelativeLayout implements View.OnClickListener {

    public interface Listener {
        void onMenuButtonClicked(TableInfoMenuButton button, int tag);
    }

    private int menuTag = -1;
    private Listener listener;
    private ImageView icon;
    private TextView title;

    public TableInfoMenuButton(Context context) {
        super(context);
    }

    public TableInfoMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableInfoMenuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        icon = (ImageView) findViewById(R.id.table_info_menu_button_icon);
        title = (TextView) findViewById(R.id.table_info_menu_button_title);
    }

    /** Binds the button; an empty title keeps the title the layout shows. */
    public void setup(int tag, String titleText, int iconResId, Listener listener) {
        this.menuTag = tag;
        this.listener = listener;
        ensureChildren();
        if (iconResId != 0) {
            icon.setImageResource(iconResId);
        }
        if (titleText != null && !titleText.isEmpty()) {
            title.setText(titleText);
        }
        setOnClickListener(this);
    }

    public void setTitle(String titleText) {
        ensureChildren();
        title.setText(titleText);
    }

    /** Shows the title greyed out, as for a disabled item. */
    public void setTitleChangeColor(String titleText) {
        ensureChildren();
        title.setText(titleText);
        title.setTextColor(Color.GRAY);
    }

    @Override
    public void onClick(View v) {
        if (listener != null && isEnabled()) {
            listener.onMenuButtonClicked(this, menuTag);
        }
    }

    /** A button created in code (or from a layout without children) builds its icon and title. */
    private void ensureChildren() {
        if (icon != null && title != null) {
            return;
        }
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        icon = new ImageView(getContext());
        title = new TextView(getContext());
        row.addView(icon, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        row.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
