/*
 * On click, fires the item view's delete listener as it is set at click time; if none is set, the
 * click does nothing.
 */
package cn.torvarex.home;

import android.view.View;

class ItemViewClickListener implements View.OnClickListener {
    final HomeCategoryListItemView itemView;

    ItemViewClickListener(HomeCategoryListItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (itemView.deleteListener != null) {
            itemView.deleteListener.onDelete();
        }
    }
}
