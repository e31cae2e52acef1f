// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library): a row that
// names its view type for BaseMultiItemQuickAdapter. Own code, written from the app's callers.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
