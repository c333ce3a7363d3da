/*
 * Crops a photo whose file path arrives in the intent and returns the cropped result to the
 * caller. cemeteryType selects the crop ratio: 118:170 for 0, 238:170 for any other value, and the
 * layout's own ratio for -1 or a missing extra. On confirm, the clipped bitmap is saved as a JPEG,
 * passed through ImageCompressUtil.getimage, and the resulting path is returned under "tailorPath"
 * with RESULT_OK.
 */
package com.qf.qjqw.simp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.base.BaseFragmentActivity;
import com.qf.qjqw.simp.common.MyApplication;
import com.qf.qjqw.simp.databinding.ActivityTailorBinding;
import com.qf.qjqw.simp.utils.ImageCompressUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class TailorActivity extends BaseFragmentActivity implements View.OnClickListener {

    ActivityTailorBinding viewDataBinding;

    private int cemeteryType;
    private String photoPath;

    @Override
    public void setContentView() {
        viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_tailor);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void findViewById() {

        if (getIntent() != null) {
            // -1 is used when the extra is absent, and the ratio switch below treats it as "keep
            // the default".
            cemeteryType = getIntent().getIntExtra("cemeteryType", -1);
            photoPath = getIntent().getStringExtra("photoPath");
        }

        viewDataBinding.top.titleTextTitle.setText("裁剪");
        viewDataBinding.top.layoutBack.setVisibility(View.VISIBLE);
        viewDataBinding.top.layoutBack.setOnClickListener(this);
        viewDataBinding.top.tvRight.setVisibility(View.VISIBLE);
        viewDataBinding.top.tvRight.setText("确定");
        viewDataBinding.top.tvRight.setOnClickListener(this);

        switch (cemeteryType) {
            case -1:
                break;
            case 0:
                viewDataBinding.clipViewLayout.setRatioWH(new int[]{118, 170});
                break;
            default:
                viewDataBinding.clipViewLayout.setRatioWH(new int[]{238, 170});
                break;
        }

        viewDataBinding.clipViewLayout.setImageSrc(Uri.fromFile(new File(photoPath)));
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finishActivity();
                break;
            case R.id.tv_right:

                // The steps run in order: clip the bitmap, save it as a file, compress that file,
                // then take the path of the compressed output.
                String path = ImageCompressUtil.getimage(this, "cemeteryPhoto", saveImageToGallery(viewDataBinding.clipViewLayout.clip())).getPath();

                Intent intent = new Intent();
                intent.putExtra("tailorPath", path);
                setResult(RESULT_OK, intent);
                finishActivity();
                break;
        }
    }


    public String saveImageToGallery(Bitmap bitmap) {
        //首先保存图片
        File appDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/cemetery_tailor/");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The name is fixed, so each confirmed crop overwrites the previous file.
        String fileName = "ctTailor.jpg";
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/cemetery_tailor/", fileName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 keeps the JPEG at maximum quality; any further size reduction is left to
            // ImageCompressUtil.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // This is reached only when opening or writing the file throws, and the empty string
        // stands for "no saved path".
        return "";
    }


    @Override
    public JSONObject getJSONObject() throws JSONException {
        return null;
    }
}
