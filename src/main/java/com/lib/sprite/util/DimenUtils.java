/*
 * Static helpers that load sprite sheets and their JSON frame metadata from the app assets, cut
 * frames out of a sheet, and compute view positions. Metadata is decoded by
 * parseSpriteAnimMetaFile into a FrameDimensMeta, with FrameDimensDeserializer registered for each
 * FrameDimens. getSpriteFrames turns that result into a map keyed by frame name, and
 * getFrameDimenList turns it into an ordered frame list. startSpriteAnimation feeds that list, or
 * a plain frame count, into SpriteView.applySpriteAnimation through a SpriteView.Builder. The card
 * helpers crop bitmaps from a sheet by named frames or by Rect arrays, and the position helpers
 * map a child view's centre into an ancestor's coordinates.
 */
package com.lib.sprite.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.sprite.models.FrameDimens;
import com.lib.sprite.models.FrameDimensMeta;
import com.lib.sprite.ui.SpriteView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DimenUtils {

    public static void startSpriteAnimation(SpriteView spriteView, String spriteFile, String spriteDimension) {
        // Defaults: looping on, scale factor 1, start position (0, 0).
        startSpriteAnimation(spriteView, spriteFile, spriteDimension, true, 1, 0, 0);
    }

    public static void startSpriteAnimation(SpriteView spriteView, String spriteFile, String spriteDimension, boolean loopEnabled, float scaleFactor, int posX, int posY) {
        // Frame order comes from getFrameDimenList, so the first animation listed in the metadata
        // drives playback when one exists.
        List<FrameDimens> frameDimens = DimenUtils.getFrameDimenList(spriteView.getContext(), spriteDimension);
        spriteView.applySpriteAnimation(new SpriteView.Builder(spriteView.getContext())
                .setSpriteSheet(spriteFile)
                .setFromPosX(posX)
                .setFromPosY(posY)
                .setLoopEnabled(loopEnabled)
                .setScaleFactor(scaleFactor), frameDimens);
    }

    /**
     * Uses a fixed frame count instead of a metadata file; looping is always on and the timing
     * values pass straight to applySpriteAnimation.
     */
    public static void startSpriteAnimation(SpriteView spriteView, String spriteFile, int fps, int framePeriod, int totalFrames) {
        spriteView.applySpriteAnimation(new SpriteView.Builder(spriteView.getContext())
                .setSpriteSheet(spriteFile)
                .setTotalFrames(totalFrames)
                .setLoopEnabled(true), fps, framePeriod);
    }

    public static List<Bitmap>  getSelectedCards(Context context, String spriteFile, String spriteDimension, String[] cardIndices) {
        Map<String, FrameDimens> mapDimens = DimenUtils.getSpriteFrames(context, spriteDimension);
        List<FrameDimens> selectedFrames = new ArrayList<>();
        for (String index :
                cardIndices) {
            // Frames are collected in the order of cardIndices; a name absent from the map adds
            // null at that position.
            selectedFrames.add(mapDimens.get(index));
        }
        Bitmap spriteBitmap = getBitmapFromAssets(context, spriteFile);
        List<Bitmap> selectedBitmapList = new ArrayList<>();
        // If the sheet cannot be opened or decoded, an empty list comes back rather than null.
        if (spriteBitmap == null) {
            return selectedBitmapList;
        }
        for (FrameDimens frame :
                selectedFrames) {
            // Each crop copies width by height pixels starting at (fromX, fromY) in the sheet,
            // with no transform matrix and no filtering.
            selectedBitmapList.add(Bitmap.createBitmap(spriteBitmap, frame.fromX, frame.fromY, frame.width, frame.height, null, false));
        }
        return selectedBitmapList;
    }

    public static List<Bitmap> getScaledCards(Bitmap spriteBitmap, Rect[] selectedSrc, ImageView viewToMatchWidthOf, int holeWidth) {
        List<Bitmap> selectedBitmapList = getSelectedCards(spriteBitmap, selectedSrc);
        List<Bitmap> finalImages = new ArrayList<>();
        // The first crop is set on the view so its drawable's intrinsic size can be read for
        // scaling every crop; the list must hold at least one bitmap.
        viewToMatchWidthOf.setImageBitmap(selectedBitmapList.get(0));
        for (Bitmap temp :
                selectedBitmapList) {
            finalImages.add(getNewBitmap(temp, holeWidth, viewToMatchWidthOf.getDrawable().getIntrinsicWidth(), viewToMatchWidthOf.getDrawable().getIntrinsicHeight()));
        }
        return finalImages;
    }

    private static Bitmap getNewBitmap(Bitmap temp, int holeWidth, int intrinsicWidth, int intrinsicHeight) {
        // Width is a fifth of holeWidth, e.g. 500 gives 100; the height expression reduces to the
        // intrinsic height, e.g. width 80 and height 120 give 80 * 1.5 = 120.
        int newWidth = holeWidth / 5;
        return Bitmap.createScaledBitmap(temp, newWidth, (int) (intrinsicWidth * (intrinsicHeight / (float) intrinsicWidth)), false);
    }

    public static List<Bitmap> getSelectedCards(Bitmap spriteBitmap, Rect[] selectedSrc) {
        List<Bitmap> selectedBitmapList = new ArrayList<>();
        for (Rect rect :
                selectedSrc) {
            // Each Rect's left and top give the crop origin, and its right and bottom are passed
            // as the crop width and height.
            selectedBitmapList.add(Bitmap.createBitmap(spriteBitmap, rect.left, rect.top, rect.right, rect.bottom, null, false));
        }
        return selectedBitmapList;
    }

    public static Bitmap getRectFromBitmap(Bitmap spriteBitmap, Rect rect) {
        return Bitmap.createBitmap(spriteBitmap, rect.left, rect.top, rect.right, rect.bottom, null, false);
    }

    private static Bitmap getBitmapFromAssets(Context context, String spriteFile) {
        Bitmap bitmap = null;
        // try-with-resources closes the asset stream; on IOException the error is printed and null
        // is returned.
        try (InputStream in = context.getAssets().open(spriteFile)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static FrameDimensMeta parseSpriteAnimMetaFile(Context context, String file) {
        InputStream is = null;
        try {
            is = context.getAssets().open(file);
            int size = is.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer, 0, buffer.length);
            final Gson gson = new Gson().newBuilder()
                    .registerTypeAdapter(new TypeToken<FrameDimens>() {
                    }.getType(), new FrameDimensDeserializer()).create();
            // The buffer becomes a String in the platform default charset and is parsed as
            // FrameDimensMeta; every FrameDimens inside goes through FrameDimensDeserializer.
            return gson.fromJson(new String(buffer), new TypeToken<FrameDimensMeta>() {
            }.getType());
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached only after an I/O failure, so callers receive null when the asset is missing or
        // unreadable; Gson parse errors are unchecked and propagate instead.
        return null;
    }

    public static List<FrameDimens> getFrameDimenList(Context context, String file) {
        FrameDimensMeta frameDimensMeta = parseSpriteAnimMetaFile(context, file);
        List<FrameDimens> frameDimensList = new ArrayList<>();
        Iterator<Map.Entry<String, List<String>>> iterator = null;
        if (frameDimensMeta.animations != null)
            iterator = frameDimensMeta.animations.entrySet().iterator();

        // With at least one animation entry, the first entry from the map's iterator supplies the
        // frame names in order; otherwise every key of frameDimens is used, in that map's
        // iteration order.
        List<String> indices = iterator != null && iterator.hasNext() ? iterator.next().getValue() : new ArrayList<>(frameDimensMeta.frameDimens.keySet());
        for (String index : indices) {
            frameDimensList.add(frameDimensMeta.frameDimens.get(index));
        }
        return frameDimensList;
    }

    public static FrameDimens getFrameDimensForFrameNumber(Context context, String file, int frameNumber) {
        List<FrameDimens> frameDimensList = getFrameDimenList(context, file);
        // The whole metadata file is parsed again on each call; frameNumber must lie between 0 and
        // the list size minus one or get throws.
        return frameDimensList.get(frameNumber);
    }

    public static Map<String, FrameDimens> getSpriteFrames(Context context, String file) {
        FrameDimensMeta frameDimensMeta = parseSpriteAnimMetaFile(context, file);
        // Returns null when the metadata could not be read.
        return frameDimensMeta != null ? frameDimensMeta.frameDimens : null;
    }

    /**
     * @param ancestor A view that HAS to be parent of the view. This is the view to which the child has to be matched
     * @param view     The child view its absolute position is used to return the position the view
     */
    public static int[] getAbsolutePositionToShift(ViewGroup ancestor, View view) {
        Rect viewRect = new Rect();
        // Starts from the ancestor's visible rect in screen coordinates, then adds the child's
        // offset inside the ancestor; e.g. ancestor at (0, 200), a 100 by 50 child at (40, 60)
        // gives (90, 285).
        ancestor.getGlobalVisibleRect(viewRect);
        ancestor.offsetDescendantRectToMyCoords(view, viewRect);
        return new int[]{viewRect.left + view.getWidth() / 2, viewRect.top + view.getHeight() / 2};
    }

    /**
     * @param ancestor A view that HAS to be parent of the view. This is the view which will be posted inside the view
     * @param view     The child view the absolute position obtained will be given to animate
     */
    public static int[] getAbsolutePositionToAnimate(ViewGroup ancestor, View view) {
        Rect viewRect = new Rect();
        // The drawing rect is the child's area in its own coordinates, scroll included; after
        // conversion it is in the ancestor's coordinates, so with no scroll a 100 by 50 child at
        // (40, 60) yields (90, 85).
        view.getDrawingRect(viewRect);
        ancestor.offsetDescendantRectToMyCoords(view, viewRect);
        return new int[]{viewRect.left + view.getWidth() / 2, viewRect.top + view.getHeight() / 2};
    }

    public static float getTypedValue(Context context, int resId) {
        TypedValue typedValue = new TypedValue();
        Resources resources = context.getResources();
        // resolveRefs true follows references to the final value; getFloat reads the raw data as a
        // float, so the resource is expected to hold a float value rather than a dimension.
        resources.getValue(resId, typedValue, true);
        return typedValue.getFloat();
    }
}
