package ru.belrolia.victory75.ui.holder.news;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import aux.Metadata;
import aux.Preconditions;
import aux.ViewIds;

import com.nostra13.universalimageloader.core.ImageLoader;

import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;
import ru.belrolia.victory75.R;
import ru.belrolia.victory75.listener.NewsImageLoadingListener;
import ru.belrolia.victory75.model.news.NewsItemModel;
import ru.belrolia.victory75.ui.view.ScaledRoundedImageView;

@Metadata(d1 = "\0F\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006J\u0016\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00020\u00172\u0006\u0010\u0018\u001a\u00020\u0019R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\t\u001a\n \u000b*\u0004\u0018\u00010\n0\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\f\u001a\n \u000b*\u0004\u0018\u00010\r0\rX\u0082\u0004\u00a2\u0006\u0002\n\0R\u001c\u0010\u000e\u001a\u0004\u0018\u00010\u000fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\u0011\"\u0004\b\u0012\u0010\u0013\u00a8\u0006\u001a", d2 = {"Lru/belrolia/victory75/ui/holder/news/NewsVictoryItemHolder;", "Landroidx/recyclerview/widget/RecyclerView$ViewHolder;", "view", "Landroid/view/View;", "itemListener", "Landroid/view/View$OnClickListener;", "(Landroid/view/View;Landroid/view/View$OnClickListener;)V", "imageListener", "Lru/belrolia/victory75/listener/NewsImageLoadingListener;", "itemImageView", "Lru/belrolia/victory75/ui/view/ScaledRoundedImageView;", "kotlin.jvm.PlatformType", "itemTitleView", "Landroid/widget/TextView;", "loadedLink", "", "getLoadedLink", "()Ljava/lang/String;", "setLoadedLink", "(Ljava/lang/String;)V", "onBind", "", "position", "", "pNewsItem", "Lru/belrolia/victory75/model/news/NewsItemModel;", "reader_victory75Release"}, mv = {1, 1, 16})
public final class NewsVictoryItemHolder extends RecyclerView.ViewHolder {
    public String loadedLink;
    public final ScaledRoundedImageView itemImageView = (ScaledRoundedImageView) this.itemView.findViewById(ViewIds.victoryNewsImageView);
    public final TextView itemTitleView = (TextView) this.itemView.findViewById(ViewIds.victoryNewsTitleTextView);
    public final NewsImageLoadingListener imageListener = new NewsImageLoadingListener(this);

    public NewsVictoryItemHolder(View view, View.OnClickListener itemListener) {
        super(view);
        Preconditions.checkNotNullParameter(view, "view");
        Preconditions.checkNotNullParameter(itemListener, "itemListener");
        this.itemView.setOnClickListener(itemListener);
        this.itemImageView.post(new Runnable() {
            @Override
            public final void run() {
                NewsVictoryItemHolder.this.itemImageView.setRatio(1.5);
                NewsVictoryItemHolder.this.itemImageView.requestLayout();
                NewsVictoryItemHolder.this.itemTitleView.requestLayout();
            }
        });
    }

    public final String getLoadedLink() {
        return this.loadedLink;
    }

    public final void setLoadedLink(String loadedLink) {
        this.loadedLink = loadedLink;
    }

    public final void onBind(int position, final NewsItemModel pNewsItem) {
        Preconditions.checkNotNullParameter(pNewsItem, "pNewsItem");
        TextView itemTitleView = this.itemTitleView;
        Preconditions.checkNotNullExpressionValue(itemTitleView, "itemTitleView");
        String title = pNewsItem.getTitle();
        if (title == null) {
            title = "";
        }
        itemTitleView.setText(title);
        this.itemImageView.post(new Runnable() {
            @Override
            public final void run() {
                String image = pNewsItem.getImage();
                // Clear the view when there is no image; skip loading when it is already the loaded one
                if (image == null) {
                    ImageLoader.getInstance().cancelDisplayTask(NewsVictoryItemHolder.this.itemImageView);
                    NewsVictoryItemHolder.this.itemImageView.setImageDrawable(null);
                    NewsVictoryItemHolder.this.setLoadedLink(null);
                    return;
                }
                if (Preconditions.areEqual(image, NewsVictoryItemHolder.this.getLoadedLink())) {
                    return;
                }
                ImageLoader imageLoader = ImageLoader.getInstance();
                ScaledRoundedImageView itemImageView = NewsVictoryItemHolder.this.itemImageView;
                ImageLoaderHelper imageLoaderHelper = ImageLoaderHelper.getInstance();
                Preconditions.checkNotNullExpressionValue(imageLoaderHelper, "ImageLoaderHelper.getInstance()");
                imageLoader.displayImage(image, itemImageView, imageLoaderHelper.getConfigItemListArticleImage(), NewsVictoryItemHolder.this.imageListener);
            }
        });
        this.itemView.setTag(R.id.news_item_tag, pNewsItem);
    }
}
