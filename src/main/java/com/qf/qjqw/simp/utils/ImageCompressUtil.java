/*
 * Turns a photo file into a compressed JPEG file under the app's external documents folder.
 * getimage reads only the image bounds and picks a sample size so the decoded bitmap is near
 * 1080x1920. It then decodes the image and passes the bitmap to changeImageLocate, which undoes
 * EXIF rotation. compressImage then lowers the JPEG quality until the data is at most 150 KB,
 * writes it to a new file and recycles the bitmap.
 */
package com.qf.qjqw.simp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressUtil {

    /**
     * 图片进行处理
     * @param context
     * @param child
     * @param imgpath
     * @return
     */
    public static File getimage(Context context,String child,String imgpath) {
        // The first decode with inJustDecodeBounds fills only outWidth and outHeight, so the full
        // image is not loaded just to measure it.
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;//只读边,不读内容
        BitmapFactory.decodeFile(imgpath, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float ww = 1080f, hh = 1920f;
        // The sample size is the integer ratio of the long side to its limit: a 4000x3000
        // landscape gives 4000/1080 = 3, and a 3000x4000 portrait gives 4000/1920 = 2. A square
        // image, or one within the limits, keeps 1.
        int be = 1;
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        // Keeps the sample size at least 1 before it is applied.
        be=be<=0?1:be;
        newOpts.inSampleSize = be;
        Bitmap bitmap = BitmapFactory.decodeFile(imgpath, newOpts);
        bitmap = changeImageLocate(imgpath,bitmap);
        return compressImage(context,child,bitmap);
    }

    /**
     * 校正图片
     * @param filepath
     * @param bitmap
     * @return
     */
    public static Bitmap changeImageLocate(String filepath,Bitmap bitmap){
        try {
            ExifInterface exif = new ExifInterface(filepath);
            int orientation=exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
            int degree=0;
            // Only the three pure rotation tags are handled; mirrored and other orientations leave
            // degree at 0 and the bitmap unchanged.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: degree=90;  break;
                case ExifInterface.ORIENTATION_ROTATE_180: degree=180;  break;
                case ExifInterface.ORIENTATION_ROTATE_270: degree=270; break;
                default: break;
            }
            if(degree!=0){
                Matrix matrix=new Matrix();
                matrix.postRotate(degree);
                // createBitmap returns a rotated copy, with width and height swapped for 90 and
                // 270 degrees.
                bitmap=Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
            }
        } catch (IOException e) {
            // If the EXIF data cannot be read, the bitmap is returned unrotated.
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 压缩大小
     *
     * @param image
     */
    public static File compressImage(Context context,String child,Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        int KB = 150;
        // Quality starts at 100 and falls by 10 on each pass; after the pass at 0, options reaches
        // -10 and the loop stops, so the result can still exceed 150 KB. Sizes are truncated to
        // whole KB, so 150.9 KB passes the check.
        while (baos.toByteArray().length/1024 > KB) { // 循环判断如果压缩后图片是否大于150kb,大于继续压缩
            baos.reset(); // 重置baos即让下一次的写入覆盖之前的内容
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
            if (options < 0) break;
        }
        File file=new File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)+"/"+child);
        if(!file.exists()) file.mkdirs();
        // The file name comes from LFormat.string2MD5 applied to the current time in milliseconds.
        file = new File(file.getPath(), LFormat.string2MD5(System.currentTimeMillis() + "") + ".jpg");
        // 得到图片的二进制数据，以二进制封装得到数据，具有通用性
        byte[] byteArray = baos.toByteArray();
        try {
            // 建立文件输出流
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // 输出即存储
                fos.write(byteArray);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            // A failed write is only logged, and the File is still returned even if nothing was
            // written.
            e.printStackTrace();
        }
        // The bitmap passed in is recycled here, so callers must not draw or reuse it after
        // compressImage returns.
        recycleBitmap(image);
        return file;
    }

    /**
     * 图片垃圾回收
     * @param bitmaps
     */
    public static void recycleBitmap(Bitmap... bitmaps){
        // Null entries and already recycled bitmaps are skipped, so calling this twice on the same
        // bitmap is harmless.
        if(bitmaps==null) return;
        for (Bitmap b : bitmaps)
            if (b != null && !b.isRecycled())
                b.recycle();
    }
}
