/*
 * Contract for one item type in a multi-type list: layout, matching test, and binding.
 */
package com.garvebex.pangmaobao.util.adapter.base;

public interface ItemViewDelegate<T>
{
    public int getItemViewLayoutId();

    public boolean isForViewType( T item , int position );

    public void convert( ViewHolder holder , T item , int position );
}
