/*
 * Custom radio-style view that shows a seat count. The base class inflates the layout and reads
 * the styleable attributes. This class binds the inner radio button and label, fills the count
 * from the number_of_seats_value attribute, and mirrors the checked state onto the inner radio
 * button.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.ui.CustomRadioButton.BaseCustomRadioButton;

public class NumberOfSeatsRadioButton extends BaseCustomRadioButton
{
    private RadioButton radioButton;
    private TextView numberOfSeatsTV;

    /**
     * Stays 0 unless initAttributes finds the attribute or setNumberOfSeats is called.
     */
    private int numberOfSeats;

    public NumberOfSeatsRadioButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle, R.layout.number_of_seats_radio_button, R.styleable.NumberOfSeatsRadioButton);
    }

    public NumberOfSeatsRadioButton(Context context, AttributeSet attrs)
    {
        super(context, attrs, R.layout.number_of_seats_radio_button, R.styleable.NumberOfSeatsRadioButton);
    }

    public NumberOfSeatsRadioButton(Context context)
    {
        super(context, R.layout.number_of_seats_radio_button, R.styleable.NumberOfSeatsRadioButton);
    }

    @Override
    protected void bindViews()
    {
        radioButton = (RadioButton) findViewById(R.id.radio_buton);
        numberOfSeatsTV = (TextView) findViewById(R.id.number_of_seats_tv);
    }

    @Override
    protected void populateViews()
    {

    }

    @Override
    protected void initAttributes()
    {
        // The label is used here without a null check, so bindViews must have run before
        // initAttributes.
        if (typedArrayHasValue(R.styleable.NumberOfSeatsRadioButton_number_of_seats_value))
        {
            // The fallback 0 is never used, because the value is read only after
            // typedArrayHasValue confirms it is present.
            numberOfSeats = typedArray.getInt(R.styleable.NumberOfSeatsRadioButton_number_of_seats_value, 0);
            numberOfSeatsTV.setText(String.valueOf(numberOfSeats));
        }
    }

    @Override
    protected void setChecked()
    {
        // Only the inner radio button changes; the seat label is left as it is.
        radioButton.setChecked(true);
    }

    @Override
    protected void setUnChecked()
    {
        radioButton.setChecked(false);
    }

    public int getNumberOfSeats()
    {
        return numberOfSeats;
    }

    public void setNumberOfSeats(int numberOfSeats)
    {
        this.numberOfSeats = numberOfSeats;
        // If this is called before bindViews, only the field changes and the label stays unset.
        if (numberOfSeatsTV != null) numberOfSeatsTV.setText(String.valueOf(numberOfSeats));
    }
}
