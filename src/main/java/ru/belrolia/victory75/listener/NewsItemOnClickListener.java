package ru.belrolia.victory75.listener;

import android.text.TextUtils;
import android.view.View;

import aux.Metadata;
import aux.StarterActivity;
import aux.StarterActivity.StarterActivityBuilder;
import aux.Preconditions;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.victory75.R;
import ru.belrolia.victory75.model.news.NewsItemModel;
import ru.belrolia.victory75.ui.activity.ArticleFragmentActivity;

@Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006H\u0016\u00a8\u0006\u0007", d2 = {"Lru/belrolia/victory75/listener/NewsItemOnClickListener;", "Landroid/view/View$OnClickListener;", "()V", "onClick", "", "v", "Landroid/view/View;", "reader_victory75Release"}, mv = {1, 1, 16})
public final class NewsItemOnClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Object obj;
        if (view != null) {
            obj = view.getTag(R.id.news_item_tag);
        } else {
            obj = null;
        }
        if (obj instanceof NewsItemModel) {
            NewsItemModel newsItemModel = (NewsItemModel) obj;
            if (!TextUtils.isEmpty(newsItemModel.getId()) && !TextUtils.isEmpty(newsItemModel.getTitle()) && !TextUtils.isEmpty(newsItemModel.getFeedId())) {
                StarterActivityBuilder starterActivityBuilder = new StarterActivityBuilder(ArticleFragmentActivity.class);
                // FLAG_ACTIVITY_NEW_TASK and FLAG_ACTIVITY_CLEAR_TOP
                starterActivityBuilder.setFlags(268435456);
                starterActivityBuilder.setFlags(67108864);
                starterActivityBuilder.putStringExtra("ArticleTitle", newsItemModel.getTitle());
                starterActivityBuilder.putStringExtra("ArticleId", newsItemModel.getId());
                starterActivityBuilder.putStringExtra("FeedId", newsItemModel.getFeedId());
                StarterActivity build = starterActivityBuilder.build();
                ReaderApp instance = ReaderApp.getInstance();
                Preconditions.checkNotNull(instance, "ReaderApp.getInstance()");
                instance.getMainHandler().post(build);
            }
        }
    }
}
