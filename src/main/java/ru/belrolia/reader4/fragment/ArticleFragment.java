package ru.belrolia.reader4.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import aux.ArticleBodyAdapter;
import aux.ArticleCommentsViewHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import aux.EventBusHolder;
import aux.Metadata;
import aux.OpenGalleryEvent;
import aux.Preconditions;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.FragmentStateStorage;
import ru.belrolia.reader4.data.article.ArticleFull;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.body.CommentsBodyItem;
import ru.belrolia.reader4.event.article.StartPrefetchAdsInArticleEvent;
import ru.belrolia.reader4.event.comments.IncomingPopularCommentsResult;
import ru.belrolia.reader4.event.settings.DoResetStyle;
import ru.belrolia.victory75.R;

@Metadata(
        d1 = "\0l\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\0 (2\u00020\u0001:\u0001(B\u0005\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0012\u001a\u00020\u00132\b\u0010\u0014\u001a\u0004\u0018\u00010\u0015H\u0016J&\u0010\u0016\u001a\u0004\u0018\u00010\f2\u0006\u0010\u0017\u001a\u00020\u00182\b\u0010\u0019\u001a\u0004\u0018\u00010\u001a2\b\u0010\u0014\u001a\u0004\u0018\u00010\u0015H\u0016J\b\u0010\u001b\u001a\u00020\u0013H\u0016J\b\u0010\u001c\u001a\u00020\u0013H\u0016J\b\u0010\u001d\u001a\u00020\u0013H\u0016J\u000e\u0010\u001e\u001a\u00020\u00132\u0006\u0010\u001f\u001a\u00020 J\u000e\u0010\u001e\u001a\u00020\u00132\u0006\u0010!\u001a\u00020\"J\u0010\u0010\u001e\u001a\u00020\u00132\b\u0010!\u001a\u0004\u0018\u00010#J\u0010\u0010\u001e\u001a\u00020\u00132\b\u0010$\u001a\u0004\u0018\u00010%J\u0010\u0010&\u001a\u00020\u00132\u0006\u0010'\u001a\u00020\u0015H\u0016R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\t\u001a\u0004\u0018\u00010\nX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u000b\u001a\u0004\u0018\u00010\fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0010\u001a\u0004\u0018\u00010\u0011X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006)",
        d2 = {"Lru/belrolia/reader4/fragment/ArticleFragment;",
        "Lru/belrolia/reader4/fragment/BaseFragment;",
        "()V",
        "linearLayoutmanager",
        "Landroidx/recyclerview/widget/LinearLayoutManager;",
        "mAdapter",
        "Lru/belrolia/reader4/adapter/ArticleAdapter;",
        "mArticle",
        "Lru/belrolia/reader4/data/article/ArticleFull;",
        "mArticleId",
        "",
        "mStubView",
        "Landroid/view/View;",
        "mToken",
        "",
        "position",
        "recyclerView",
        "Landroidx/recyclerview/widget/RecyclerView;",
        "onCreate",
        "",
        "savedInstanceState",
        "Landroid/os/Bundle;",
        "onCreateView",
        "inflater",
        "Landroid/view/LayoutInflater;",
        "container",
        "Landroid/view/ViewGroup;",
        "onDestroy",
        "onDestroyView",
        "onDetach",
        "onEventMainThread",
        "prefetchAdsEvent",
        "Lru/belrolia/reader4/event/article/StartPrefetchAdsInArticleEvent;",
        "event",
        "Lru/belrolia/reader4/event/comments/IncomingPopularCommentsResult;",
        "Lru/belrolia/reader4/event/settings/DoResetStyle;",
        "fullArticleEvent",
        "Lru/belrolia/reader4/ui/gallery/events/OnFullscreenImageShown;",
        "onSaveInstanceState",
        "outState",
        "Companion",
        "reader_victory75Release"},
        mv = {1, 1, 16}
)
public final class ArticleFragment extends BaseFragment {
    public static final Companion Companion = new Companion(null);
    public ArticleFull article;
    public RecyclerView recyclerView;
    public LinearLayoutManager linearLayoutManager;
    public ArticleBodyAdapter adapter;
    public HashMap findViewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if(arguments == null) {
            Preconditions.throwUninitialized();
        }

        Serializable article = arguments.getSerializable("data");
        boolean isArticle;
        if(article != null) {
            isArticle = article instanceof ArticleFull;
        } else {
            isArticle = false;
        }

        if(isArticle) {
            this.article = (ArticleFull)article;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Preconditions.checkNotNullParameter(inflater, "inflater");
        this.hashCode();
        if(!EventBusHolder.getBus().isRegistered(this)) {
            EventBusHolder.getBus().register(this);
        }

        ImageLoader.getInstance().resume();
        View view = inflater.inflate(R.layout.fragment_article, container, false);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.articleList);
        if(this.recyclerView != null) {
            RecyclerView list = this.recyclerView;
            if(list != null) {
                list.setHasFixedSize(true);
            }
        }

        if(this.recyclerView != null) {
            RecyclerView list = this.recyclerView;
            if(list != null) {
                list.setWillNotDraw(false);
            }
        }

        this.linearLayoutManager = new LinearLayoutManager(this.getContext(), 1, false);
        if(this.recyclerView != null) {
            RecyclerView list = this.recyclerView;
            if(list != null) {
                list.setLayoutManager(this.linearLayoutManager);
            }
        }

        this.adapter = new ArticleBodyAdapter(this.getContext());
        ArticleBodyAdapter bodyAdapter = this.adapter;
        if(bodyAdapter == null) {
            Preconditions.throwUninitialized();
        }

        bodyAdapter.setHasStableIds(false);
        if(this.recyclerView != null) {
            RecyclerView list = this.recyclerView;
            if(list != null) {
                list.setAdapter(this.adapter);
            }
        }

        ArticleFull currentArticle = this.article;
        if(currentArticle != null) {
            ArrayList<IBodyItem> body = currentArticle.getBody();
            if(body != null) {
                ArticleBodyAdapter itemsAdapter = this.adapter;
                if(itemsAdapter != null) {
                    itemsAdapter.insertAds(body);
                }
            }
        }

        // Restore the scroll position stored in onSaveInstanceState, then forget it
        view.post(new Runnable() {
            public final void run() {
                ArticleFull article = ArticleFragment.this.article;
                if(article != null) {
                    String articleId = article.getId();
                    if(articleId != null) {
                        Integer savedPosition = (Integer)FragmentStateStorage.INSTANCE.getScrollPositions().get(articleId);
                        if(savedPosition != null) {
                            int position = savedPosition.intValue();
                            LinearLayoutManager layoutManager = ArticleFragment.this.linearLayoutManager;
                            if(layoutManager != null) {
                                layoutManager.scrollToPosition(position);
                            }

                            FragmentStateStorage.INSTANCE.getScrollPositions().remove(articleId);
                        }
                    }
                }

            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.article = null;
        this.getActivity();
    }

    @Override
    public void onDestroyView() {
        if(EventBusHolder.getBus().isRegistered(this)) {
            EventBusHolder.getBus().unregister(this);
        }

        ArticleBodyAdapter bodyAdapter = this.adapter;
        if(bodyAdapter != null) {
            bodyAdapter.release();
        }

        this.adapter = null;
        RecyclerView list = this.recyclerView;
        if(list != null) {
            list.getRecycledViewPool().clear();
            list.setAdapter(null);
            list.setLayoutManager(null);
        }

        this.recyclerView = null;
        LinearLayoutManager layoutManager = this.linearLayoutManager;
        if(layoutManager != null) {
            layoutManager.removeAllViews();
        }

        this.linearLayoutManager = null;
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public final void onEventMainThread(OpenGalleryEvent fullArticleEvent) {
    }

    public final void onEventMainThread(StartPrefetchAdsInArticleEvent prefetchAdsEvent) {
        Preconditions.checkNotNullParameter(prefetchAdsEvent, "prefetchAdsEvent");
        if(this.article == null) {
            return;
        }

        ArticleFull currentArticle = this.article;
        if(currentArticle != null) {
            if(!Preconditions.areEqual(prefetchAdsEvent.getArticleId(), currentArticle.getId())) {
                return;
            }

            ArticleBodyAdapter bodyAdapter = this.adapter;
            if(bodyAdapter != null) {
                bodyAdapter.clearAds();
            }

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Preconditions.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        LinearLayoutManager layoutManager = this.linearLayoutManager;
        int position;
        if(layoutManager != null) {
            position = layoutManager.findLastVisibleItemPosition();
        } else {
            position = -1;
        }

        if(position > -1) {
            ArticleFull currentArticle = this.article;
            if(currentArticle != null) {
                CharSequence id = currentArticle.getId();
                boolean isIdEmpty;
                if(id == null || id.length() == 0) {
                    isIdEmpty = true;
                } else {
                    isIdEmpty = false;
                }

                if(!isIdEmpty) {
                    Map<String, Integer> scrollPositions = FragmentStateStorage.INSTANCE.getScrollPositions();
                    String articleId = currentArticle.getId();
                    Preconditions.checkNotNullExpressionValue(articleId, "this.id");
                    scrollPositions.put(articleId, Integer.valueOf(position));
                }
            }

        }
    }

    public final void onEventMainThread(IncomingPopularCommentsResult event) {
        Preconditions.checkNotNullParameter(event, "event");
        if(Preconditions.areEqual(event.getArticleId(), this.article.getId())) {
            boolean isShow = event.isCommentingOpen();
            boolean isNotEmpty = event.getComments() != null && event.getComments().size() > 0;

            // Only the last comments block is handled: it is dropped when commenting is closed
            // and there is nothing to show, otherwise its holder gets the comments.
            for(int i = this.article.getBody().size() - 1; i >= 0; --i) {
                IBodyItem item = (IBodyItem)this.article.getBody().get(i);
                if(item instanceof CommentsBodyItem) {
                    if(isShow || isNotEmpty) {
                        RecyclerView recyclerView = this.recyclerView;
                        if(recyclerView == null) {
                            Preconditions.throwUninitialized();
                        }

                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                        if(holder != null && Preconditions.areEqual(holder.getClass(), ArticleCommentsViewHolder.class)) {
                            ((ArticleCommentsViewHolder)holder).showComments(event.getArticleId(), isShow, event.getComments());
                        } else if(holder == null) {
                            // Bound off screen (a change above it laid it out ahead): bound and loaded again when shown.
                            this.adapter.notifyItemChanged(i);
                        }
                    } else {
                        this.article.getBody().remove(i);
                        ArticleBodyAdapter bodyAdapter = this.adapter;
                        if(bodyAdapter == null) {
                            Preconditions.throwUninitialized();
                        }

                        bodyAdapter.insertAds(this.article.getBody());
                    }
                    break;
                }
            }

        }
    }

    public final void onEventMainThread(DoResetStyle event) {
        int theme = ApiEngineHelper.getPreferences().getIntValue("settings_theme", 0);
        if(this.adapter != null) {
            ArticleBodyAdapter themedAdapter = this.adapter;
            if(themedAdapter == null) {
                Preconditions.throwUninitialized();
            }

            themedAdapter.setTheme(theme);
            ArticleBodyAdapter notifiedAdapter = this.adapter;
            if(notifiedAdapter == null) {
                Preconditions.throwUninitialized();
            }

            notifiedAdapter.notifyDataSetChanged();
        }
    }

    public void _$_clearFindViewByIdCache() {
        if(this.findViewCache != null) {
            this.findViewCache.clear();
        }

    }

    public static final ArticleFragment newInstance(ArticleFull article, int position) {
        return Companion.newInstance(article, position);
    }

    static {
        String simpleName = ArticleFragment.class.getSimpleName();
        Preconditions.checkNotNullExpressionValue(simpleName, "ArticleFragment::class.java.simpleName");
    }

    public static final class Companion {
        public final ArticleFragment newInstance(ArticleFull article, int position) {
            Bundle args = new Bundle();
            args.putSerializable("data", article);
            args.putInt("position", position);
            ArticleFragment fragment = new ArticleFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
