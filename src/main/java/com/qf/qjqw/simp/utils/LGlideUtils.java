/*
 * Loads images into ImageViews with Glide through one shared instance. The methods build
 * RequestOptions from center crop, fit center, a circle transform, or center crop followed by
 * RoundedCornersTransform. All but the circle method use HIGH priority, and each loads either a
 * URL string or a drawable id turned into an android.resource URI. RoundedCornersTransform crops
 * the decoded bitmap to the target aspect ratio and draws it as a rounded rectangle scaled to that
 * crop. It then squares off the corners not marked by setNeedCorner, while GIF URLs skip the
 * rounding and go through plain displayImage.
 */
package com.qf.qjqw.simp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.qf.qjqw.simp.R;

import java.security.MessageDigest;

public class LGlideUtils {

    /**
     * Created on the first getInstance call and then reused; the class keeps no other state, so
     * the instance only groups the methods.
     */
    private static LGlideUtils instance;

    public static LGlideUtils getInstance(){
        if(instance==null)
            instance=new LGlideUtils();
        return instance;
    }

    private LGlideUtils() {
    }

    /**
     * 设置图片加载方式
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void displayImage(Context context, String url, ImageView imageView) {
        // centerCrop fills the view and cuts off the overflow; HIGH priority lets these requests
        // be served ahead of lower-priority ones in Glide's queue.
        RequestOptions rOptions = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH);
        Glide.with(context).load(url).apply(rOptions).into(imageView);
    }

    /**
     * 设置图片加载方式
     *
     * @param context
     * @param imgId
     * @param imageView
     */
    public void displayImage(Context context, int imgId, ImageView imageView) {
        RequestOptions rOptions = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH);
        Glide.with(context).asBitmap().
                load("android.resource://" + context.getPackageName() + "/drawable/" + imgId).apply(rOptions).into(imageView);
    }

    /**
     * 设置图片加载方式
     *
     * @param context
     * @param imgId
     * @param imageView
     */
    public void displayFitImage(Context context, int imgId, ImageView imageView) {
        // Uses the same resource URI as the drawable overload, but fitCenter scales the whole
        // image inside the view without cropping.
        RequestOptions rOptions = new RequestOptions()
                .fitCenter()
                .priority(Priority.HIGH);
        Glide.with(context).asBitmap().
                load("android.resource://" + context.getPackageName() + "/drawable/" + imgId).apply(rOptions).into(imageView);
    }

    /**
     * 设置图片加载方式
     *
     * @param context
     * @param strUrl
     * @param imageView
     */
    public void displayCirImage(Context context, String strUrl, ImageView imageView) {
        // GlideCircleTransform is the only transform here, given 1 and the white color resource;
        // no center crop runs before it, and no priority is set.
        RequestOptions rOptions = RequestOptions.bitmapTransform(new GlideCircleTransform(context, 1, context.getResources().getColor(R.color.white)));
        Glide.with(context).load(strUrl).apply(rOptions).into(imageView);
    }

    /**
     * 设置图片加载方式
     *
     * @param context
     * @param imgId
     * @param imageView
     */
    public void displayShapeImage(Context context, int imgId, ImageView imageView, float nDp) {
        // Converts dp to px with rounding, using the system display density: 8 dp at density 2.75
        // gives 22 + 0.5 = 22.5, which truncates to 22.
        int nPx = (int) (nDp * Resources.getSystem().getDisplayMetrics().density + 0.5f);

        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(context, nPx);
        roundedCornersTransform.setNeedCorner(true, true, true, true);
        // CenterCrop runs first, so the rounded transform receives a bitmap already cut to the
        // view's aspect ratio.
        RequestOptions rOptions = new RequestOptions()
                .priority(Priority.HIGH)
                .transform(new CenterCrop(), roundedCornersTransform);

        Glide.with(context).asBitmap().
                load("android.resource://" + context.getPackageName() + "/drawable/" + imgId).apply(rOptions).into(imageView);
    }

    /**
     * 设置图片加载方式
     *
     * @param context
     * @param strUrl
     * @param imageView
     */
    public void displayShapeImage(Context context, String strUrl, ImageView imageView, float nDp) {
        int nPx = (int) (nDp * Resources.getSystem().getDisplayMetrics().density + 0.5f);

        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(context, nPx);
        roundedCornersTransform.setNeedCorner(true, true, true, true);
        // GIF URLs go to displayImage, so they load without asBitmap and keep their animation, but
        // they show center-cropped with no rounded corners. The check ignores case, so ".GIF"
        // matches, but it only looks at the end of the string, so a URL with a query after .gif is
        // treated as a still image.
        if (strUrl.toLowerCase().endsWith(".gif")) {
            displayImage(context, strUrl, imageView);
        } else {
            RequestOptions rOptions = new RequestOptions()
                    .priority(Priority.HIGH)
                    .transform(new CenterCrop(), roundedCornersTransform);
            Glide.with(context).asBitmap().load(strUrl).apply(rOptions).into(imageView);
        }
    }


    /**
     * 设置图片加载方式
     *
     * @param context
     * @param strUrl
     * @param imageView
     */
    public void displayShapeImage(Context context, String strUrl, ImageView imageView, float nDp,
                                  boolean bIsLT, boolean bIsRT, boolean bIsLB, boolean bIsRB) {
        int nPx = (int) (nDp * Resources.getSystem().getDisplayMetrics().density + 0.5f);

        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(context, nPx);
        // All four flags come from the caller here, unlike the overloads that round every corner.
        roundedCornersTransform.setNeedCorner(bIsLT, bIsRT, bIsLB, bIsRB);
        if (strUrl.toLowerCase().endsWith(".gif")) {
            displayImage(context, strUrl, imageView);
        } else {
            RequestOptions rOptions = new RequestOptions()
                    .priority(Priority.HIGH)
                    .transform(new CenterCrop(), roundedCornersTransform);
            Glide.with(context).asBitmap().load(strUrl).apply(rOptions).into(imageView);
        }
    }


    /**
     * 圆角处理
     */
    public static class RoundedCornersTransform implements Transformation<Bitmap> {
        /**
         * Taken from Glide once in the constructor; it supplies the output bitmap and takes it
         * back through BitmapResource.
         */
        private BitmapPool mBitmapPool;
        /**
         * Corner radius in pixels relative to the requested output size; transform rescales it to
         * the cropped bitmap.
         */
        private float radius;
        /**
         * Defaults to false, so without setNeedCorner every corner is drawn square.
         */
        private boolean isLeftTop;
        private boolean isRightTop;
        private boolean isLeftBottom;
        private boolean isRightBotoom;

        /**
         * Must be called before the transform runs; a true flag keeps that corner rounded, and
         * false makes it square.
         */
        public void setNeedCorner(boolean bIsLT, boolean bIsRT, boolean bIsLB, boolean bIsRB) {
            isLeftTop = bIsLT;
            isRightTop = bIsRT;
            isLeftBottom = bIsLB;
            isRightBotoom = bIsRB;
        }

        /**
         * @param context  used to access Glide's BitmapPool
         * @param radius   in pixel (not dp, the dp to pixel conversion must be taken care of by you)
         */
        public RoundedCornersTransform(Context context, float radius) {
            mBitmapPool = Glide.get(context).getBitmapPool();
            this.radius = radius;
        }


        @Override
        public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
            // The crop keeps the requested aspect ratio at the source's resolution instead of
            // resizing to outWidth x outHeight. For example, a 1000x800 source with a 300x150
            // output gives times 0.5, width 1000 and height 500, which fits within 800. If the
            // height had exceeded the source, it would be capped and the width recomputed from the
            // output ratio.
            int finalWidth = outWidth;
            int finalHeight = outHeight;
            Bitmap source = resource.get();

            if (outWidth > outHeight) {
                float times = outHeight / (float) outWidth;
                finalWidth = source.getWidth();
                finalHeight = (int) (source.getWidth() * times);
                if (finalHeight > source.getHeight()) {
                    finalHeight = source.getHeight();
                    finalWidth = (int) (source.getHeight() * (outWidth / (float) outHeight));
                }
            } else if (outWidth < outHeight) {
                float times = outWidth / (float) outHeight;
                finalHeight = source.getHeight();
                finalWidth = (int) (source.getHeight() * times);
                if (finalWidth > source.getWidth()) {
                    finalWidth = source.getWidth();
                    finalHeight = (int) (source.getWidth() * (outHeight / (float) outWidth));
                }
            } else {
                // For a square output the side is the source height. With a wider source, the
                // center is cropped horizontally; with a taller source, the width exceeds the
                // source and the clamped shader repeats its edge pixels.
                finalWidth = finalHeight = source.getHeight();
            }
            // The radius scales with the crop: in the 1000x800 to 300x150 example, a radius of 22
            // becomes 22 × 500/150 ≈ 73.3. It therefore keeps the same proportion to the bitmap
            // that 22 has to a 150 px output.
            float radius = this.radius * (finalHeight / (float) outHeight);
            // A pooled bitmap of the right size and config is reused when one is available,
            // otherwise a new one is created; ARGB_8888 keeps an alpha channel for the transparent
            // corners.
            Bitmap output = mBitmapPool.get(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
            if (output == null) {
                output = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            BitmapShader bitmapShader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            // dx and dy are the margins that center the crop; in the example dy = (800 - 500)/2 =
            // 150, so the shader shifts up 150 px and the middle band of the source is drawn.
            int dx = (source.getWidth() - finalWidth) / 2;
            int dy = (source.getHeight() - finalHeight) / 2;

            if (dx != 0 || dy != 0) {
                Matrix matrix = new Matrix();
                matrix.setTranslate(-dx, -dy);
                bitmapShader.setLocalMatrix(matrix);
            }

            paint.setShader(bitmapShader);
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
            // Fills the whole canvas with the source through the shader, with all four corners
            // rounded at first.
            canvas.drawRoundRect(rectF, radius, radius, paint);

            // Each unwanted corner is covered by a radius-sized square painted with the same
            // shader, so source pixels fill it back in and that corner becomes square again.
            if (!isLeftTop)
                canvas.drawRect(0, 0, radius, radius, paint);//左上角正方形
            if (!isRightTop)
                canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);//右上角正方形
            if (!isLeftBottom)
                canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);//左下角正方形
            if (!isRightBotoom)
                canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);//右下角正方形

            // The resource hands output back to the pool when Glide releases it.
            return BitmapResource.obtain(output, mBitmapPool);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
        }
    }

}
