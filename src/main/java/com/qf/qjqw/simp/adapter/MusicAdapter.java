/*
 * Binds music entries to listitem_music rows, each showing a radio image for the item's selected
 * flag, the music name, and a listen area that is hidden on the first row only. A tap on the
 * listen area reports the row position to the listener set through setOnMusiClickListener; if none
 * is set, the tap does nothing. The row reads selection only from the item, so moving the
 * selection means changing the items' flags and binding the rows again.
 */
package com.qf.qjqw.simp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qf.qjqw.simp.R;
import com.qf.qjqw.simp.model.MusicModel;

import java.util.List;

public class MusicAdapter extends BaseRecyclerAdapter<MusicModel.Music> {
    /**
     * Null until setOnMusiClickListener is called; the click handler reads it at tap time, so a
     * listener set after binding still gets taps.
     */
    private OnMusiClickListener mOnMusiClickListener;
    public MusicAdapter(Context context, List<MusicModel.Music> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_music;
    }

    @Override
    public void convert(VH holder, MusicModel.Music item, int position) {
        /**iv_sel**/
        ImageView ivSel = holder.getView(R.id.iv_sel);
        /** tvMusicName**/
        TextView tvMusicName = holder.getView(R.id.tv_music_name);
        /** layoutListen**/
        LinearLayout layoutListen = holder.getView(R.id.layout_listen);
        /**ivMusic**/
        ImageView ivMusic = holder.getView(R.id.iv_music);
        /** isSel**/
        if (item.isSel()) {
            // Selected items show radio_pre2 and all others show radio_n; setting the image in
            // both branches means a view never keeps the image from its previous item.
            ivSel.setImageResource(R.mipmap.radio_pre2);
        }else {
            ivSel.setImageResource(R.mipmap.radio_n);
        }
        /**musicName**/
        tvMusicName.setText(item.getMusic_name());
        // Position 0 has no listen area, and every later position has one; for example, the listen
        // area is gone on row 0 and visible on row 3.
        if (position == 0) {
            layoutListen.setVisibility(View.GONE);
        }else {
            layoutListen.setVisibility(View.VISIBLE);
        }
        // The handler captures the position this row was bound with and passes it unchanged to the
        // listener.
        layoutListen.setOnClickListener(view -> {
            if(mOnMusiClickListener != null) {
                mOnMusiClickListener.onMusicClick(position);
            }
        });
    }

    public interface OnMusiClickListener {
        void onMusicClick(int position);
    }

    public void setOnMusiClickListener(OnMusiClickListener listener) {
        mOnMusiClickListener = listener;
    }
}
