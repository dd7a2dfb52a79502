package aux;

import androidx.recyclerview.widget.RecyclerView;
import ru.belrolia.reader4.data.HtmlAdsWrapper;
import ru.belrolia.reader4.data.NativeAdsWrapper;
import ru.belrolia.reader4.data.article.Author;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.Quiz;
import ru.belrolia.reader4.data.article.body.BaseBodyItem;
import ru.belrolia.reader4.data.article.body.BaseSimilarRelapItem;
import ru.belrolia.reader4.data.article.body.BodyItem;
import ru.belrolia.reader4.data.article.body.CommentsBodyItem;
import ru.belrolia.reader4.data.article.body.DateTimeBodyItem;
import ru.belrolia.reader4.data.article.body.EpisodeBodyItem;
import ru.belrolia.reader4.data.article.body.EpisodeBodyItemKt;
import ru.belrolia.reader4.data.article.body.EventBodyItem;
import ru.belrolia.reader4.data.article.body.ExternalBaseBodyItem;
import ru.belrolia.reader4.data.article.body.ExternalInstagramBodyItem;
import ru.belrolia.reader4.data.article.body.ExternalPlaybuzzBodyItem;
import ru.belrolia.reader4.data.article.body.ExternalStubBodyItem;
import ru.belrolia.reader4.data.article.body.ExternalTwBodyItem;
import ru.belrolia.reader4.data.article.body.ExternalVkBodyItem;
import ru.belrolia.reader4.data.article.body.ExternalYoutubeBodyItem;
import ru.belrolia.reader4.data.article.body.HeadlineBodyItem;
import ru.belrolia.reader4.data.article.body.Incision;
import ru.belrolia.reader4.data.article.body.LeadBodyItem;
import ru.belrolia.reader4.data.article.body.LikeDislikeBodyItem;
import ru.belrolia.reader4.data.article.body.LinkedArticleItem;
import ru.belrolia.reader4.data.article.body.Poll;
import ru.belrolia.reader4.data.article.body.QuoteItem;
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem;
import ru.belrolia.reader4.data.article.body.RelapTitleItem;
import ru.belrolia.reader4.data.article.body.SeparatorItem;
import ru.belrolia.reader4.data.article.body.SpaceItem;
import ru.belrolia.reader4.data.article.body.TaboolaBodyItem;
import ru.belrolia.reader4.data.article.body.TagsBodyItem;
import ru.belrolia.reader4.data.article.body.TitleItem;
import ru.belrolia.reader4.holder.article.RelapItemHolder;

public class ArticleBodyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // types
    public static final int TYPE_HTML = 10;
    /**
     * These values are used as RecyclerView view types, so each must stay distinct. New constants
     * must also avoid 45 and 320, which onBindViewHolder matches as bare literals.
     */
    public static final int TYPE_LINKED_ARTICLE = 20;
    public static final int TYPE_MEDIA = 30;
    public static final int TYPE_EXTERNAL_STUB = 250;
    public static final int TYPE_QUOTE = 90;
    public static final int TYPE_HEADLINE = 80;
    public static final int TYPE_FIRST_MEDIA = 100;
    public static final int TYPE_QUIZ_MEDIA = 95;
    public static final int TYPE_EXTERNAL_ALIEN = 40;
    public static final int TYPE_EXTERNAL_YOUTUBE = 70;
    public static final int TYPE_EXTERNAL_INSTAGRAM = 60;
    public static final int TYPE_EXTERNAL_TW = 50;
    public static final int TYPE_EXTERNAL_PLAYBUZZ = 130;
    public static final int TYPE_EXTERNAL_GENERAL = 140;
    public static final int TYPE_EXTERNAL_VK = 270;
    public static final int TYPE_RELAP = 210;
    public static final int TYPE_RELAP_HORIZONTAL = 220;
    public static final int TYPE_SPACE = 160;
    public static final int TYPE_SEPARATOR = 180;
    public static final int TYPE_BLOCK_TITLE = 170;
    public static final int TYPE_BLOCK_TITLE_ALT = 200;
    public static final int TYPE_LIKE_DISLIKE = 190;
    public static final int TYPE_LEAD_FORMAT = 340;
    public static final int TYPE_AUTHOR = 350;
    public static final int TYPE_DATE_TIME = 310;
    public static final int TYPE_TAGS = 360;
    public static final int TYPE_REACTIONS = 370;
    public static final int TYPE_TABOOLA = 380;
    public static final int TYPE_POLL = 280;
    public static final int TYPE_COMMENTS = 400;
    public static final int TYPE_HTML_AD = 260;
    public static final int TYPE_NATIVE_AD = 230;

    public static final int TYPE_INCISION = 290;

    public static final int TYPE_AUDIO = 110;

    public static final int TYPE_EVENT = 300;

    public static final int TYPE_ADS_NATIVE_AD = 240;

    public static final int TYPE_ACTION_CALLBACK = 120;

    /**
     * This is read on every bind. Changing it affects only holders bound afterwards; rows already
     * on screen keep the theme they were bound with.
     */
    public int theme;

    /**
     * This is passed only to the TYPE_HEADLINE holder, as its current page, when that row is
     * bound.
     */
    public int currentPosition;

    /**
     * Dispatches on the view type for the position, then checks both the holder class and the item
     * class before casting. If either check fails, or the type matches no branch, nothing is bound
     * and the holder keeps whatever it showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        IBodyItem bodyItem = bodyItems.get(position);
        int type = getItemViewType(position);
        if (type == TYPE_HTML) {
            if (holder instanceof HtmlBodyHolder && bodyItem instanceof BodyItem) {
                HtmlBodyHolder html = ((HtmlBodyHolder) holder);
                html.setTheme(theme);
                html.bind((BodyItem) bodyItem);
            }
        } else if (type == TYPE_QUOTE) {
            if (holder instanceof QuoteBodyHolder && bodyItem instanceof QuoteItem) {
                QuoteBodyHolder quote = ((QuoteBodyHolder) holder);
                quote.setTheme(theme);
                quote.bind((QuoteItem) bodyItem);
            }
        } else if (type == TYPE_MEDIA) {
            if (holder instanceof MediaBodyHolder && bodyItem instanceof BodyItem) {
                MediaBodyHolder media = ((MediaBodyHolder) holder);
                media.setTheme(theme);
                media.bind((BodyItem) bodyItem, bodyItems);
            }
        } else if (type == TYPE_HEADLINE) {
            // TYPE_HEADLINE is served by FirstMediaBodyHolder, while TYPE_FIRST_MEDIA below is
            // served by FirstBodyHolder. Both accept a HeadlineBodyItem.
            if (holder instanceof FirstMediaBodyHolder && bodyItem instanceof HeadlineBodyItem) {

                FirstMediaBodyHolder firstMedia = ((FirstMediaBodyHolder) holder);
                // The current page is set before bind, as the theme is.
                firstMedia.setCurrentPage(currentPosition);
                firstMedia.setTheme(theme);
                // MEDIA, HEADLINE and QUIZ_MEDIA holders also receive the whole bodyItems list,
                // not just their own item.
                firstMedia.bind((HeadlineBodyItem) bodyItem, bodyItems);
            }
        } else if (type == TYPE_QUIZ_MEDIA) {
            if (holder instanceof QuizMediaBodyHolder && bodyItem instanceof Quiz) {
                QuizMediaBodyHolder quizMedia = ((QuizMediaBodyHolder) holder);
                quizMedia.setTheme(theme);
                quizMedia.bind((Quiz) bodyItem, bodyItems);
            }
        } else if (type == TYPE_FIRST_MEDIA) {
            if (holder instanceof FirstBodyHolder && bodyItem instanceof HeadlineBodyItem) {
                FirstBodyHolder first = ((FirstBodyHolder) holder);
                first.setTheme(theme);
                // The item is checked as a HeadlineBodyItem but passed on as a BaseBodyItem.
                first.bind((BaseBodyItem) bodyItem);
            }
        } else if (type == TYPE_AUDIO) {
            // The theme is set for any AudioBodyHolder. Bind runs only for a BodyItem or an
            // EpisodeBodyItem; any other item leaves the holder with its new theme and its old
            // content.
            if (holder instanceof AudioBodyHolder) {
                AudioBodyHolder audio = ((AudioBodyHolder) holder);
                audio.setTheme(theme);
                if (bodyItem instanceof BodyItem) {
                    audio.bind((BodyItem) bodyItem);
                } else if (bodyItem instanceof EpisodeBodyItem) {
                    // An episode is converted to a BodyItem, so the holder needs only one bind
                    // path.
                    audio.bind(EpisodeBodyItemKt.getBodyItem((EpisodeBodyItem) bodyItem));
                }
            }
        } else if (type == TYPE_ACTION_CALLBACK) {
            // This is the one branch besides type 45 that never sets the theme.
            if (holder instanceof ActionCallback && (bodyItem instanceof BodyItem)) {
                ((ActionCallback) holder).bind((BodyItem) bodyItem);
            }
        } else if (type == TYPE_EXTERNAL_PLAYBUZZ) {
            if (holder instanceof PlaybuzzBodyHolder && bodyItem instanceof ExternalPlaybuzzBodyItem) {
                PlaybuzzBodyHolder playbuzz = ((PlaybuzzBodyHolder) holder);
                playbuzz.setTheme(theme);
                playbuzz.bind((ExternalPlaybuzzBodyItem) bodyItem);
            }
        } else if (type == TYPE_EXTERNAL_YOUTUBE) {
            if (holder instanceof YoutubeBodyHolder && bodyItem instanceof ExternalYoutubeBodyItem) {
                YoutubeBodyHolder youtube = ((YoutubeBodyHolder) holder);
                youtube.setTheme(theme);
                youtube.bind((ExternalYoutubeBodyItem) bodyItem);
            }
        } else if (type == TYPE_EXTERNAL_VK) {
            if (holder instanceof VkBodyHolder && bodyItem instanceof ExternalVkBodyItem) {
                VkBodyHolder vk = ((VkBodyHolder) holder);
                vk.setTheme(theme);
                vk.bind((ExternalVkBodyItem) bodyItem);
            }
        } else if (type == TYPE_RELAP || type == TYPE_RELAP_HORIZONTAL) {
            // Both relap layouts share one holder class. That holder is bound through onBind
            // rather than bind.
            if (holder instanceof RelapItemHolder && bodyItem instanceof BaseSimilarRelapItem) {
                RelapItemHolder relap = ((RelapItemHolder) holder);
                relap.setTheme(theme);
                relap.onBind((BaseSimilarRelapItem) bodyItem);
            }
        } else if (type == 45) {
            if (holder instanceof ExternalBodyHolder && bodyItem instanceof BodyItem) {
                ExternalBodyHolder eb = ((ExternalBodyHolder) holder);
                // The listener is cleared before bind, so anything bind installs survives. A
                // recycled holder never carries over a listener cleared here.
                eb.clearTouchListener();
                eb.bind((BodyItem) bodyItem);
            }
        } else if (type == TYPE_EXTERNAL_STUB) {
            if (holder instanceof ExternalStubBodyHolder && bodyItem instanceof ExternalStubBodyItem) {
                ExternalStubBodyHolder stub = ((ExternalStubBodyHolder) holder);
                stub.setTheme(theme);
                stub.bind((ExternalStubBodyItem) bodyItem);
            }
        } else if (type == TYPE_LINKED_ARTICLE) {
            if (holder instanceof LinkedArticleBodyHolder && bodyItem instanceof LinkedArticleItem) {
                LinkedArticleBodyHolder lab = ((LinkedArticleBodyHolder) holder);
                lab.setTheme(theme);
                lab.bind((LinkedArticleItem) bodyItem);
            }
        } else if (type == TYPE_EXTERNAL_INSTAGRAM) {
            if (holder instanceof InstSimpleBodyHolder && bodyItem instanceof ExternalInstagramBodyItem) {
                InstSimpleBodyHolder instagram = ((InstSimpleBodyHolder) holder);
                instagram.setTheme(theme);
                instagram.bind((ExternalInstagramBodyItem) bodyItem);
            }
        } else if (type == TYPE_EXTERNAL_TW) {
            if (holder instanceof ExternalTwBodyHolder && bodyItem instanceof ExternalTwBodyItem) {
                ExternalTwBodyHolder twitter = ((ExternalTwBodyHolder) holder);
                twitter.setTheme(theme);
                twitter.bind((ExternalTwBodyItem) bodyItem);
            }
        } else if (type == TYPE_POLL) {
            if (holder instanceof PollBodyHolder && bodyItem instanceof Poll) {
                PollBodyHolder poll = ((PollBodyHolder) holder);
                poll.setTheme(theme);
                poll.bind((Poll) bodyItem);
            }
        } else if (type == TYPE_BLOCK_TITLE) {
            if (holder instanceof BlockTitleBodyHolder && bodyItem instanceof TitleItem) {
                BlockTitleBodyHolder title = ((BlockTitleBodyHolder) holder);
                title.setTheme(theme);
                title.bind((TitleItem) bodyItem);
            }
        } else if (type == TYPE_BLOCK_TITLE_ALT) {
            if (holder instanceof BlockTitleAltBodyHolder && bodyItem instanceof RelapTitleItem) {
                BlockTitleAltBodyHolder title = ((BlockTitleAltBodyHolder) holder);
                title.setTheme(theme);
                title.bind((RelapTitleItem) bodyItem);
            }
        } else if (type == TYPE_HTML_AD) {
            // Two holder classes are accepted for the same HTML ad type. The holder class alone
            // decides which bind runs.
            if (bodyItem instanceof HtmlAdsWrapper) {
                if (holder instanceof HtmlAdBodyHolder) {
                    HtmlAdBodyHolder adBodyHolder = ((HtmlAdBodyHolder) holder);
                    adBodyHolder.setTheme(theme);
                    adBodyHolder.bind((HtmlAdsWrapper) bodyItem);
                } else if (holder instanceof NativeAdBinder) {
                    NativeAdBinder ab = ((NativeAdBinder) holder);
                    ab.setTheme(theme);
                    ab.bind((HtmlAdsWrapper) bodyItem);
                }
            }
        } else if (type == TYPE_NATIVE_AD || type == TYPE_ADS_NATIVE_AD) {
            // Both native ad types are drawn by the same news-item holder.
            if (holder instanceof NewsItemViewHolder && bodyItem instanceof NativeAdsWrapper) {
                NewsItemViewHolder nb = ((NewsItemViewHolder) holder);
                nb.setTheme(theme);
                nb.bind((NativeAdsWrapper) bodyItem);
            }
        } else if (type == TYPE_LEAD_FORMAT) {
            if (holder instanceof HtmlBodyFormatHolder && bodyItem instanceof LeadBodyItem) {
                HtmlBodyFormatHolder nb = ((HtmlBodyFormatHolder) holder);
                nb.setTheme(theme);
                nb.bind((LeadBodyItem) bodyItem);
            }
        } else if (type == TYPE_REACTIONS) {
            if (holder instanceof ReactionsBodyHolder && bodyItem instanceof ReactionsBodyItem) {
                ReactionsBodyHolder r = ((ReactionsBodyHolder) holder);
                r.setTheme(theme);
                r.bind((ReactionsBodyItem) bodyItem);
            }
        } else if (type == TYPE_EXTERNAL_ALIEN || type == TYPE_EXTERNAL_GENERAL) {
            // The alien and general external types share one holder, and both accept any
            // ExternalBaseBodyItem.
            if (holder instanceof ExternalGeneralBodyHolder && bodyItem instanceof ExternalBaseBodyItem) {
                ExternalGeneralBodyHolder egh = ((ExternalGeneralBodyHolder) holder);
                egh.setTheme(theme);
                egh.bind((ExternalBaseBodyItem) bodyItem);
            }
        } else if (type == TYPE_TAGS) {
            if (holder instanceof TagsBodyHolder && bodyItem instanceof TagsBodyItem) {
                TagsBodyHolder tag = ((TagsBodyHolder) holder);
                tag.setTheme(theme);
                tag.bind((TagsBodyItem) bodyItem);
            }
        } else if (type == TYPE_EVENT) {
            if (holder instanceof EventBodyHolder && bodyItem instanceof EventBodyItem) {
                EventBodyHolder event = ((EventBodyHolder) holder);
                event.setTheme(theme);
                event.bind((EventBodyItem) bodyItem);
            }
        } else if (type == TYPE_TABOOLA) {
            // Only the holder class is checked here. The item must be a TaboolaBodyItem or null,
            // otherwise the cast throws ClassCastException.
            if (holder instanceof BodyItemCloseable) {
                BodyItemCloseable tag = ((BodyItemCloseable) holder);
                tag.setTheme(theme);
                tag.bind((TaboolaBodyItem) bodyItem);
            }
        } else if (type == TYPE_COMMENTS) {
            if (holder instanceof CommentsBodyHolder && bodyItem instanceof CommentsBodyItem) {
                CommentsBodyHolder tag = ((CommentsBodyHolder) holder);
                tag.setTheme(theme);
                tag.bind((CommentsBodyItem) bodyItem);
            }
        } else if (type == TYPE_LIKE_DISLIKE) {
            if (holder instanceof LikeDislikeBodyHolder && bodyItem instanceof LikeDislikeBodyItem) {
                LikeDislikeBodyHolder tag = ((LikeDislikeBodyHolder) holder);
                tag.setTheme(theme);
                tag.bind((LikeDislikeBodyItem) bodyItem);
            }
        } else if (type == TYPE_AUTHOR) {
            // Only the holder class is checked here. The item at this position must be an Author
            // or null, otherwise the cast throws ClassCastException.
            if (holder instanceof AuthorBodyHolder) {
                AuthorBodyHolder tag = ((AuthorBodyHolder) holder);
                tag.setTheme(theme);
                tag.bind((Author) bodyItem);
            }
        } else if (type == TYPE_SEPARATOR) {
            if (holder instanceof SeparatorBodyHolder && bodyItem instanceof SeparatorItem) {
                SeparatorBodyHolder tag = ((SeparatorBodyHolder) holder);
                tag.setTheme(theme);
                tag.bind((SeparatorItem) bodyItem);
            }
        } else if (type == TYPE_SPACE) {
            if (holder instanceof SpaceBodyHolder && bodyItem instanceof SpaceItem) {
                SpaceBodyHolder tag = ((SpaceBodyHolder) holder);
                tag.setTheme(theme);
                tag.bind((SpaceItem) bodyItem);
            }
        } else if (type == TYPE_DATE_TIME || type == 320) {
            if (holder instanceof DateTimeBodyHolder && bodyItem instanceof DateTimeBodyItem) {
                DateTimeBodyHolder tag = ((DateTimeBodyHolder) holder);
                tag.setTheme(theme);
                tag.bind((DateTimeBodyItem) bodyItem);
            }
        } else if (type == TYPE_INCISION) {
            // Only the holder class is checked here. The item must be an Incision or null,
            // otherwise the cast throws ClassCastException.
            if (holder instanceof IncisionBodyHolder) {
                IncisionBodyHolder tag = ((IncisionBodyHolder) holder);
                tag.setTheme(theme);
                tag.bind((Incision) bodyItem);
            }
        }
    }

}
