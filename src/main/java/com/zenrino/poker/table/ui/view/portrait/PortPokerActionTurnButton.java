/*
 * Compound button layout with a title text, a value text and an image child used as the
 * background. Every action panel in this package builds its buttons from it. setBackgroundResource
 * is overridden to put the drawable on the image child, so it works only after onFinishInflate has
 * found that child. Value text containing a newline is drawn in two sizes using spans.
 */
package com.zenrino.poker.table.ui.view.portrait;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.ui.view.AutoResizeTextView;

public class PortPokerActionTurnButton extends LinearLayout {

	private AppCompatTextView ptmTableActionButtonTitle;
	private AutoResizeTextView ptm_table_action_btn_value;
	private ImageView ptmTableActionImg;

	public PortPokerActionTurnButton(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		ptmTableActionButtonTitle = (AppCompatTextView) findViewById(R.id.ptm_table_action_btn_title);
		ptm_table_action_btn_value = (AutoResizeTextView) findViewById(R.id.ptm_table_action_btn_value);
		ptmTableActionImg = (ImageView) findViewById(R.id.ptm_table_action_btn_background);
	}

	public void setTitleText(String string) {
		// A null title removes the title from layout so it takes no space.
		if (string != null) {
			ptmTableActionButtonTitle.setText(string);
			ptmTableActionButtonTitle.setVisibility(View.VISIBLE);
		} else {
			ptmTableActionButtonTitle.setVisibility(View.GONE);
		}
	}

	public void setValueText(String string) {
		if (string != null) {
			// Single-line values are auto-sized, while multi-line values go through the span path.
			if (!string.contains("\n")) {
				ptm_table_action_btn_value.setAutoSizeText(string);
			} else {
				setText(string, ptm_table_action_btn_value);
			}
			ptm_table_action_btn_value.setVisibility(View.VISIBLE);
		} else {
			// A null value is hidden but keeps its space, so the title does not move.
			ptm_table_action_btn_value.setVisibility(View.INVISIBLE);
		}
	}

	private void setText(String text, TextView tv) {
		if(text.contains("\n")) {
			// For "100\n5.00" the first line "100" has length 3, so characters 0 to 3 get the
			// normal size and the rest, newline included, get the converted size. Any third line
			// shares the second size.
			String[] amountKategories = text.split("\n");
			SpannableString spannableString = new SpannableString(text);
			AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.table_action_button_sek_normal_value_text_size)); //text size
			spannableString.setSpan(ass, 0, amountKategories[0].length(), 0);
			ass = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.table_action_button_sek_converted_value_text_size)); //text size
			spannableString.setSpan(ass, amountKategories[0].length(), text.length(), 0);
			tv.setText(spannableString);
		}
	}

	@Override
	public void setBackgroundResource(int resId) {
		// The drawable goes to the image child instead of this layout's own background, so callers
		// must wait until after inflation.
		ptmTableActionImg.setImageResource(resId);
	}
}
