/*
 * Provides a generic RecyclerView adapter over a list: a subclass supplies one layout id and a
 * convert method that fills a row from its item. Each row is built by VH.get, which inflates that
 * layout, and VH caches the child views it looks up. onBindViewHolder calls convert and then
 * attaches a click handler that reports the adapter and the row position to an optional listener.
 */
package com.qf.qjqw.simp.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 通用的RecyclerView适配器，子类提供布局并绑定数据
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.VH> {
    //RecyclerView数据源
    public List<T> mDatas;
    //context上下文环境，用来获取LayoutInflater
    public Context mContext;
    //点击事件的接口
    private OnItemClickListener mOnItemClickListener;

    //构造方法
    public BaseRecyclerAdapter(Context context, List<T> datas) {
        mDatas = datas;
        mContext = context;
    }

    @Override
    public BaseRecyclerAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not used.
        return VH.get(parent, getLayoutId());
    }

    /**
     * 绑定数据并设置条目点击事件
     * @param holder ViewHolder
     * @param position 位置
     */
    @Override
    public void onBindViewHolder(BaseRecyclerAdapter.VH holder, final int position) {

        // The item is taken from the list by position, so mDatas must be non-null and hold at
        // least getItemCount() entries.
        convert(holder, mDatas.get(position), position);

        holder.mConvertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still receives
                // clicks; with none set, clicks do nothing.
                if (mOnItemClickListener != null) {
                    // The position reported is the one this holder was last bound with.
                    mOnItemClickListener.OnItemClickListener(BaseRecyclerAdapter.this, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 传递布局layoutId
     * @return R.layout.xxx
     */
    public abstract int getLayoutId();

    public abstract void convert(BaseRecyclerAdapter.VH holder, T t, int position);

    /**
     * 为每个viewHolder创建的类
     * 静态类-优化
     */
    public static class VH extends RecyclerView.ViewHolder {
        //convertView
        private View mConvertView;
        //容器
        private SparseArray<View> mViews;

        private VH(View itemView) {
            super(itemView);
            mConvertView = itemView;
            mViews = new SparseArray<>();
        }


        public static VH get(ViewGroup parent, int layoutId) {
            // Passing the parent with attachToRoot false applies the parent's layout params while
            // leaving it to RecyclerView to add the view.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

            return new VH(itemView);
        }

        /**
         * The first lookup of an id runs findViewById and caches the result by id; later calls on
         * the same holder reuse it. The cast is unchecked, so the caller's declared type must
         * match the real view.
         */
        public <T extends View> T getView(int viewId) {
            View view = mViews.get(viewId);
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                mViews.put(viewId, view);
            }

            return (T) view;
        }
    }

    /**
     * 点击事件的回调接口
     * 回传适配器和点击的条目在数据源中的position
     */
    public interface OnItemClickListener {
        void OnItemClickListener(BaseRecyclerAdapter adapter, int position);
    }

    /**
     * 提供给外部，调用方法的入口
     * 设置监听器
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
