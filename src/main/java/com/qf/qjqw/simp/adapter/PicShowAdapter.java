/*
 * Shows picture slots in listitem_img_show rows. A bound item loads the image at its file path,
 * and an unbound item shows the btn_addimg resource instead.
 */
package com.qf.qjqw.simp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.model.PicShowInfo;
import com.qf.qjqw.simp.utils.LGlideUtils;

import java.util.List;

/**
 * 图片展示
 */

public class PicShowAdapter extends BaseRecyclerAdapter<PicShowInfo> {
    public PicShowAdapter(Context context, List<PicShowInfo> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_img_show;
    }

    @Override
    public void convert(VH holder, PicShowInfo item, int position) {
        /** iv_pic**/
        ImageView ivPic = holder.getView(R.id.iv_pic);
        // The item's bind flag alone picks the source, so the file path is never read for unbound
        // items.
        if (item.isBind()) {
            LGlideUtils.getInstance().displayImage(mContext , item.getFilePath() , ivPic);
        }else {
            LGlideUtils.getInstance().displayImage(mContext , R.mipmap.btn_addimg , ivPic);
        }
    }
}
