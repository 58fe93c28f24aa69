package com.garvebex.pangmaobao.util.adapter.wrapper;

import android.content.Context;

import com.garvebex.pangmaobao.util.adapter.base.ItemViewDelegate;
import com.garvebex.pangmaobao.util.adapter.base.ViewHolder;

import java.util.List;

/**
 * One layout for every row. clear() and appendHasHead() change mDatas in place, so a reference
 * to the list taken earlier (mDatas / getDatas()) always sees the current rows.
 */
public abstract class CommonAdapterForDataChange<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapterForDataChange(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T item, int position) {
                CommonAdapterForDataChange.this.convert(holder, item, position);
            }
        });
    }

    /**
     * @param position the row's index in mDatas (0 for the first row)
     */
    protected abstract void convert(ViewHolder holder, T item, int position);

    public List<T> getDatas() {
        return mDatas;
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rows behind the list's header rows. The whole list is redrawn, because item range
     * notifications here would not count the headers that XRecyclerView puts in front.
     */
    public void appendHasHead(List<T> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }
}
