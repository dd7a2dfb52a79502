/*
 * Shows a dashboard model in a RecyclerView row as either an image or a title. The constructor
 * looks up both child views once and attaches the shared click listener. onBind runs on each reuse
 * and tags the row with its model.
 */
package ru.belrolia.victory75.ui.holder.dashboard;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import aux.ViewIds;

import ru.belrolia.victory75.R;
import ru.belrolia.victory75.model.dashboard.DashboardItemModel;

public final class DashboardItemHolder extends RecyclerView.ViewHolder {

    public final AppCompatImageView itemImageView;
    public final TextView itemTextView;

    public DashboardItemHolder(final View view, final View.OnClickListener itemListener) {
        super(view);
        itemImageView = view.findViewById(ViewIds.victoryDashboardItemImageView);
        itemTextView = view.findViewById(ViewIds.victoryDashboardItemTitleView);
        itemView.setOnClickListener(itemListener);
    }

    public void onBind(DashboardItemModel pDashboardItem) {
        // The click listener can read this tag from the clicked view to recover the bound model.
        itemView.setTag(R.id.dashboard_item_tag, pDashboardItem);
        // A resource id of 0 means no image, so the title branch shows instead.
        if (pDashboardItem.getIdImageResource() != 0) {
            itemImageView.setVisibility(View.VISIBLE);
            itemTextView.setVisibility(View.GONE);
            itemImageView.setImageResource(pDashboardItem.getIdImageResource());
            // Holders are recycled, so the hidden view is cleared to drop the previous item's
            // content.
            itemTextView.setText("");
        } else {
            itemImageView.setVisibility(View.GONE);
            itemTextView.setVisibility(View.VISIBLE);
            itemImageView.setImageDrawable(null);
            String title = pDashboardItem.getTitle();
            // A null title becomes empty text rather than being passed on.
            itemTextView.setText(title != null ? title : "");
        }
    }

}
