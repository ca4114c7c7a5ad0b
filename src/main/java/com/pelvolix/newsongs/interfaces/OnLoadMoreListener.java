/*
 * A single-method callback that asks its holder to load more items.
 */
package com.pelvolix.newsongs.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
