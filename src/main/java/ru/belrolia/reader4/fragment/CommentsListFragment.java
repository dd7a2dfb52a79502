/*
 * Builds a RecyclerView of comments for one article. The adapter is set up from the fragment
 * arguments and the theme setting, and the first comment list is parsed on a background thread,
 * then posted to the main thread. Event bus results feed the same showComments path, so both
 * sources are filtered alike. The bus registration lasts from onCreateView to onDestroyView.
 */
package ru.belrolia.reader4.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import aux.CommentParser;
import aux.CommentsAdapter;
import aux.EventBusHolder;
import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.comment.Comment;
import ru.belrolia.reader4.data.comment.IComment;
import ru.belrolia.reader4.event.comments.IncomingChatCommentResult;

/**
 * The comments screen's list (CommentsActivity, arguments ArticleId and Issuer): the article's comments from the
 * news API, listed again each time the chat brings them. Inherits the resumed-state tracking from BaseFragment.
 */
public class CommentsListFragment extends BaseFragment {
    /**
     * Created in onCreateView; showComments dereferences it, so it must not be called before the
     * view exists.
     */
    public CommentsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final String articleId = getArguments().getString("ArticleId");
        final String issuer = getArguments().getString("Issuer");
        adapter = new CommentsAdapter(inflater.getContext());
        adapter.setArticleId(articleId);
        adapter.setArticleIssuer(issuer);
        // The theme integer is passed straight to the adapter, defaulting to 0 when unset.
        adapter.setTheme(ApiEngineHelper.getPreferences().getIntValue("settings_theme", 0));
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        if (!EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().register(this);
        }
        // Parsing runs off the main thread, and the result is posted back through the main handler
        // because the adapter must be updated on the UI thread.
        new Thread(() -> {
            ArrayList<IComment> comments = CommentParser.parseComments(issuer, articleId);
            ReaderApp.getInstance().getMainHandler().post(() -> showComments(comments));
        }).start();
        return list;
    }

    @Override
    public void onDestroyView() {
        if (EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().unregister(this);
        }
        super.onDestroyView();
    }

    /** The article's comments as they stand after the chat announced one (posted by CommentsActivity). */
    public void onEventMainThread(IncomingChatCommentResult result) {
        showComments(result.getComments());
    }

    /**
     * Keeps only items that are concrete Comment instances and drops other IComment
     * implementations. For example, three items of which one is not a Comment leave two in the
     * adapter.
     */
    public void showComments(List<IComment> comments) {
        ArrayList<Comment> shown = new ArrayList<>();
        for (IComment comment : comments) {
            if (comment instanceof Comment) {
                shown.add((Comment) comment);
            }
        }
        adapter.setComments(shown);
    }
}
