/*
 * Static helpers for RecyclerView grid layouts. The attach helper wraps the GridLayoutManager's
 * existing span lookup so a provider decides each position's span. That provider still gets the
 * prior lookup as a fallback. setFullSpan makes one holder span every column under a
 * StaggeredGridLayoutManager.
 */
package com.garvebex.pangmaobao.util.adapter.grid;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

public class GridSpanUtils
{
    public static void onAttachedToRecyclerView( RecyclerView.Adapter adapter , RecyclerView recyclerView , final SpanSizeProvider provider )
    {
        // The adapter's own attach hook runs first, before span sizing is replaced.
        adapter.onAttachedToRecyclerView( recyclerView );
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if ( manager instanceof GridLayoutManager )
        {
            final GridLayoutManager gridLayoutManager = ( GridLayoutManager ) manager;
            // Captured before replacement, so the provider can still delegate to the previous
            // lookup instead of recursing into the new one.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup( new GridLayoutManager.SpanSizeLookup()
            {
                @Override
                public int getSpanSize( int position )
                {
                    return provider.getSpanSize( gridLayoutManager , spanSizeLookup , position );
                }
            } );
            gridLayoutManager.setSpanCount( gridLayoutManager.getSpanCount() );
        }
    }

    public static void setFullSpan( RecyclerView.ViewHolder holder )
    {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Other layout managers use different LayoutParams, so the call does nothing for them.
        if ( null != layoutParams && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams )
        {
            ( ( StaggeredGridLayoutManager.LayoutParams ) layoutParams ).setFullSpan( true );
        }
    }

    public interface SpanSizeProvider
    {
        int getSpanSize( GridLayoutManager layoutManager , GridLayoutManager.SpanSizeLookup defaultSpanSizeLookup , int position );
    }
}
