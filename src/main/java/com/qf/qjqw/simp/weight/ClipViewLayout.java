/*
 * Loads a picture from a file path and draws it scaled to fit and centred, with an outline of the
 * largest centred rectangle of the setRatioWH ratio. frameRect works in bitmap pixels. onDraw maps
 * it to view coordinates with the picture's own scale and offset, and clip cuts the same
 * rectangle, so the outline and the cut agree. clip returns null until setImageSrc has loaded a
 * bitmap.
 */
package com.qf.qjqw.simp.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 裁剪视图：图片按比例缩放居中显示，其上居中一个宽高比为 ratioWH 的最大裁剪框，clip 返回框内的部分
 */
public class ClipViewLayout extends View {

    private int[] ratioWH = {1, 1};
    private Bitmap bitmap;
    private Paint framePaint;

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setRatioWH(int[] wh) {
        ratioWH = wh;
        invalidate();
    }

    /**
     * 读取图片文件，按屏幕大小采样
     */
    public void setImageSrc(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri.getPath(), options);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int sample = 1;
        // The sample doubles only while halving again would still leave both sides at least the
        // screen size. A 4000x3000 image on a 1080x1920 screen stays at 1, since 3000/2=1500 is
        // below 1920.
        while (options.outWidth / (sample * 2) >= dm.widthPixels && options.outHeight / (sample * 2) >= dm.heightPixels) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        bitmap = BitmapFactory.decodeFile(uri.getPath(), options);
        invalidate();
    }

    /**
     * 图片中居中、宽高比为 ratioWH 的最大矩形（图片坐标）
     */
    private Rect frameRect() {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int fw = w;
        // Starts from the full width. With ratio {3,4} on a 400x300 bitmap, fh=533 exceeds 300, so
        // fh becomes 300 and fw 225, giving left 87 and top 0.
        int fh = w * ratioWH[1] / ratioWH[0];
        if (fh > h) {
            fh = h;
            fw = h * ratioWH[0] / ratioWH[1];
        }
        int left = (w - fw) / 2;
        int top = (h - fh) / 2;
        return new Rect(left, top, left + fw, top + fh);
    }

    public Bitmap clip() {
        if (bitmap == null) return null;
        Rect r = frameRect();
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        // The smaller factor fits the whole bitmap in the view, and left and top split the
        // leftover space evenly.
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float left = (getWidth() - bitmap.getWidth() * scale) / 2;
        float top = (getHeight() - bitmap.getHeight() * scale) / 2;
        canvas.save();
        canvas.translate(left, top);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.restore();
        Rect r = frameRect();
        canvas.drawRect(left + r.left * scale, top + r.top * scale,
                left + r.right * scale, top + r.bottom * scale, framePaint);
    }
}
