/*
 * Draws an avatar masked by a bitmap. After the normal image draw, the mask is drawn with DST_IN,
 * which keeps avatar pixels only where the mask is opaque. The hardware layer gives the view its
 * own buffer, so the mask cuts the avatar rather than whatever lies beneath it. A negative avatar
 * id draws nothing.
 */
package com.zenrino.poker.table.ui.view.plate.portrait;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zenrino.poker.droid.lib.R;

@SuppressLint("AppCompatCustomView")
public class PortTablePlateAvatarView extends ImageView {
  protected BitmapDrawable maskDrawable;
  protected Paint maskPaint;
  protected int avatarResId;
  protected int maskImageId = R.drawable.table_plate_avatar_mask_left;

  public PortTablePlateAvatarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setLayerType(View.LAYER_TYPE_HARDWARE, null);
  }

  @Override
  public void draw(Canvas canvas) {
    if (avatarResId < 0) {
      return;
    }
    super.draw(canvas);
    if (avatarResId < 0 || maskDrawable == null) {
      return;
    }

    canvas.drawBitmap(maskDrawable.getBitmap(), 0, 0, maskPaint);
  }

  public void setAvatarResource(int avatarResId) {
    // Repeating the current id skips reloading. The mask and paint are created once, on the first
    // id other than -1.
    if (this.avatarResId == avatarResId) {
      return;
    }

    this.avatarResId = avatarResId;
    setImageResource(this.avatarResId);

    if (this.avatarResId != -1) {
      if (maskDrawable == null) {
        maskDrawable = (BitmapDrawable) ContextCompat.getDrawable(getContext(), maskImageId);
      }
      if (maskPaint == null) {
        maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
      }
    }

    invalidate();
  }
}
