/*
 * Extends ImageView so that whenever an image is set through setImageDrawable or setImageResource,
 * a resulting BitmapDrawable has bitmap filtering turned off on its paint and a SCREEN transfer
 * mode applied. Other drawable types are shown unchanged.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that draws its bitmap unfiltered and blended in SCREEN mode.
 */
public class BeautyHoloView extends ImageView {

  private static final String LOG_TAG = BeautyHoloView.class.getSimpleName();

  /**
   * One SCREEN xfermode instance, shared by every paint this view adjusts.
   */
  private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);

  public BeautyHoloView(Context context) {
    this(context, null);
  }

  public BeautyHoloView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BeautyHoloView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);

    // Reads the drawable back from the view instead of using the argument, so the paint that
    // changes belongs to the drawable the view now holds.
    drawable = getDrawable();
    // Only bitmap drawables have their paint changed; vector, colour and other drawables stay as
    // set.
    if (drawable != null && drawable instanceof BitmapDrawable) {
      BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
      Paint paint = bitmapDrawable.getPaint();
      if (paint != null) {
        paint.setFilterBitmap(false);
        paint.setXfermode(xfermode);
      }
    }
  }

  @Override
  public void setImageResource(int resId) {
    // Repeats the same paint changes as setImageDrawable for images set from a resource id.
    super.setImageResource(resId);

    Drawable drawable = getDrawable();
    if (drawable != null && drawable instanceof BitmapDrawable) {
      BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
      Paint paint = bitmapDrawable.getPaint();
      if (paint != null) {
        paint.setFilterBitmap(false);
        paint.setXfermode(xfermode);
      }
    }
  }
}
