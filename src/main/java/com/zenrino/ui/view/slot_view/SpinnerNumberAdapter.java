/*
 * Binds each string to a row of seven image slots, one image per label. onBindViewHolder splits
 * the string into labels: a digit before '.' becomes a right-half label and the digit after it a
 * left-half label. Each label is looked up through the SlotImages label map, and any unused
 * trailing slots get the poker symbol. The list is held by reference and replaced through
 * setStringList.
 */
package com.zenrino.ui.view.slot_view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenrino.poker.droid.lib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpinnerNumberAdapter extends RecyclerView.Adapter<SpinnerNumberAdapter.NumberViewHolder2> {

    private List<String> stringList;
    private Context context;

    public void setStringList(List<String> stringList){
        this.stringList = stringList;
        notifyDataSetChanged();
    }

    /**
     * Starts with an empty list, so getItemCount is 0 until setStringList is called.
     */
    public SpinnerNumberAdapter(Context context){
        this.context = context;
        stringList = new ArrayList<>();
    }

    @NonNull
    @Override
    public SpinnerNumberAdapter.NumberViewHolder2 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.slot_item, viewGroup, false);
        return new NumberViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SpinnerNumberAdapter.NumberViewHolder2 holder, int i) {
        // Each character must map to a label in SlotImages. An unknown one makes valueOfLabel
        // return null, and reading resId then throws NullPointerException.
        char[] charArray = stringList.get(i).toCharArray();
        int length = charArray.length;
        List<String> labels = new ArrayList<>();

        // A digit followed by '.' yields a right-half and a left-half image label
        for (int index = 0; index < length; index++) {
            // For "12.5M" the labels are "1", "2.", ".5", "M". A '.' must be followed by a
            // character, or the index runs past the array.
            if (index + 1 < length && charArray[index + 1] == '.') {
                labels.add(charArray[index] + ".");
                index += 2;
                labels.add("." + charArray[index]);
            } else {
                labels.add(String.valueOf(charArray[index]));
            }
        }

        for (int index = 0; index < labels.size(); index++ )  {
            // Only seven image views exist, so any labels beyond the seventh are not drawn.
            if(index >= 7) break;

            SlotImages slotImages = SlotImages.valueOfLabel(labels.get(index));
            holder.imageViews[index].setImageResource(slotImages.resId);
        }

        // Fill the unused trailing slots with the poker symbol
        int currDraws = labels.size();
        // Views are recycled, so slots left by a shorter string must be overwritten. For four
        // labels, slotsToFill is 3 and slots 6, 5 and 4 get the symbol.
        if(currDraws < 7 ) {
            int slotsToFill = 7 - currDraws;
            for(int index = 6; index >= 0; index--) {
                // The post-decrement checks the count before lowering it, so exactly slotsToFill
                // slots are filled, from slot 6 downward.
                if(slotsToFill-- == 0) break;
                holder.imageViews[index].setImageResource(SlotImages.pokerSymbol.resId);
            }
        }
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    public class NumberViewHolder2 extends RecyclerView.ViewHolder {

        /**
         * Index order matches image1 to image7, which is the order labels are drawn left to right.
         */
        ImageView[] imageViews = new ImageView[7];

        public NumberViewHolder2(@NonNull View itemView) {
            super(itemView);
            imageViews[0] = itemView.findViewById(R.id.image1);
            imageViews[1] = itemView.findViewById(R.id.image2);
            imageViews[2] = itemView.findViewById(R.id.image3);

            imageViews[3] = itemView.findViewById(R.id.image4);
            imageViews[4] = itemView.findViewById(R.id.image5);

            imageViews[5] = itemView.findViewById(R.id.image6);
            imageViews[6] = itemView.findViewById(R.id.image7);
        }
    }

    enum SlotImages {
        zero(R.drawable.zero,"0"),
        one(R.drawable.one,"1"),
        two(R.drawable.two,"2"),
        three(R.drawable.three,"3"),
        four(R.drawable.four,"4"),
        five(R.drawable.five,"5"),
        six(R.drawable.six,"6"),
        seven(R.drawable.seven,"7"),
        eight(R.drawable.eight,"8"),
        nine(R.drawable.nine,"9"),

        zeroLeft(R.drawable.zero_left,".0"),
        oneLeft(R.drawable.one_left,".1"),
        twoLeft(R.drawable.two_left,".2"),
        threeLeft(R.drawable.three_left,".3"),
        fourLeft(R.drawable.four_left,".4"),
        fiveLeft(R.drawable.five_left,".5"),
        sixLeft(R.drawable.six_left,".6"),
        sevenLeft(R.drawable.seven_left,".7"),
        eightLeft(R.drawable.eight_left,".8"),
        nineLeft(R.drawable.nine_left,".9"),

        zeroRight(R.drawable.zero_right,"0."),
        oneRight(R.drawable.one_right,"1."),
        twoRight(R.drawable.two_right,"2."),
        threeRight(R.drawable.three_right,"3."),
        fourRight(R.drawable.four_right,"4."),
        fiveRight(R.drawable.five_right,"5."),
        sixRight(R.drawable.six_right,"6."),
        sevenRight(R.drawable.seven_right,"7."),
        eightRight(R.drawable.eight_right,"8."),
        nineRight(R.drawable.nine_right,"9."),

        dollar(R.drawable.dollar,"$"),
        pokerSymbol(R.drawable.poker_symbol,"<>"),
        million(R.drawable.million_m,"M"),
        thousand(R.drawable.thousand_k,"K");

        /**
         * Built once at class initialization. The labels are all distinct, so each label maps to
         * exactly one constant.
         */
        private static final Map<String, SlotImages> BY_LABEL = new HashMap<>();
        static {
            for (SlotImages e: values()) {
                BY_LABEL.put(e.label, e);
            }
        }

        public final @DrawableRes
        int resId;
        public final String label;

        private SlotImages(@DrawableRes int resId, String label) {
            this.resId = resId;
            this.label = label;
        }

        /**
         * Returns null for any label not in the map, such as a lowercase letter.
         */
        public static SlotImages valueOfLabel(String label) {
            return BY_LABEL.get(label);
        }
    }
}
