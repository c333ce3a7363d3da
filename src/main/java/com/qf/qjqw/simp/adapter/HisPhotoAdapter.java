/*
 * Binds photo items into image cells: a bound item loads its URL, and any other item shows the
 * add-picture image.
 */
package com.qf.qjqw.simp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.model.HisPhoto;
import com.qf.qjqw.simp.utils.LGlideUtils;

import java.util.List;

public class HisPhotoAdapter extends BaseRecyclerAdapter<HisPhoto>{

    public HisPhotoAdapter(Context context, List<HisPhoto> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_img_show;
    }

    @Override
    public void convert(VH holder, HisPhoto hisPhoto, int positon) {
        ImageView ivPic = holder.getView(R.id.iv_pic);
        // An unbound item stands for the add slot, so it gets the local add icon instead of a
        // remote image.
        if (hisPhoto.isBind()){
            LGlideUtils.getInstance().displayImage(mContext, hisPhoto.getUrl(), ivPic);
        }else {
            LGlideUtils.getInstance().displayImage(mContext, R.mipmap.img_add, ivPic);
        }
    }
}
