/*
 * Turns an article's list of body items into RecyclerView rows, one row per item. getItemViewType
 * derives a numeric view type from each item's own int type, with special cases for headlines,
 * media items and episodes. onCreateViewHolder maps that code to a holder class and layout, and
 * onBindViewHolder checks the holder and item classes before applying the shared theme and
 * binding. The constructor registers the adapter on an event bus, whose handlers replace or
 * refresh single items in place. insertAds rebuilds the list and swaps ad stubs for ad wrappers,
 * and release() closes the recorded holders, hands unshown native ads back and unregisters from
 * the bus.
 */
package aux;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Map;
import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.HtmlAdsWrapper;
import ru.belrolia.reader4.data.NativeAdsWrapper;
import ru.belrolia.reader4.data.article.Author;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.Media;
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
import ru.belrolia.reader4.data.article.body.RelapAdsItem;
import ru.belrolia.reader4.data.article.body.RelapArticleItem;
import ru.belrolia.reader4.data.article.body.RelapTitleItem;
import ru.belrolia.reader4.data.article.body.SeparatorItem;
import ru.belrolia.reader4.data.article.body.SpaceItem;
import ru.belrolia.reader4.data.article.body.StubAdsItem;
import ru.belrolia.reader4.data.article.body.TaboolaBodyItem;
import ru.belrolia.reader4.data.article.body.TagsBodyItem;
import ru.belrolia.reader4.data.article.body.TitleItem;
import ru.belrolia.reader4.event.IncomeReactionsResult;
import ru.belrolia.reader4.event.RebindPollResult;
import ru.belrolia.reader4.event.like_dislike.IncomeLikeDislikeResult;
import ru.belrolia.reader4.holder.article.RelapItemHolder;
import ru.belrolia.reader4.relap.RelapRecommendationIncomeEvent;
import ru.belrolia.victory75.R;

/**
 * Adapter responsible for displaying/binding all available elements of <code>List<IBodyItem> items</code> inside
 * {@link RecyclerView}: maps each view type code to a holder class and layout. Holders that implement
 * Themeable are kept so that release() can close them.
 */
public class ArticleBodyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // types
    public static final int TYPE_HTML = 10;
    /**
     * These codes are the values getItemViewType returns and both onCreateViewHolder and
     * onBindViewHolder branch on. For most items the code is simply the item's getIntType(), so a
     * new item type needs the same number in all three places. Codes 45 and 320 are used only as
     * literals.
     */
    public static final int TYPE_LINKED_ARTICLE = 20;
    public static final int TYPE_MEDIA = 30;
    public static final int TYPE_EXTERNAL_STUB = 250;
    public static final int TYPE_QUOTE = 90;
    public static final int TYPE_HEADLINE = 80;
    /**
     * Returned for a headline item (int type 330) that has no cover; a headline with a cover gets
     * TYPE_HEADLINE instead.
     */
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

    /**
     * Chosen for a media item whose first media has type 30, and also for an episode item with a
     * non-empty source URL.
     */
    public static final int TYPE_AUDIO = 110;

    public static final int TYPE_EVENT = 300;

    /**
     * Shares NativeAdsHolder with TYPE_NATIVE_AD; onCreateViewHolder passes true as the last
     * NativeAdGroupView argument only for this code.
     */
    public static final int TYPE_ADS_NATIVE_AD = 240;

    /**
     * Returned for a media item whose first media has type 40; onCreateViewHolder builds a
     * GifBodyViewHolder for it.
     */
    public static final int TYPE_ACTION_CALLBACK = 120;


    /**
     * Each branch binds only when both the holder and the item have the classes it expects. On a
     * mismatch the recycled holder keeps whatever it showed before. Most branches first call
     * setTheme with the adapter's current theme, so setTheme followed by notifyDataSetChanged
     * restyles every bound row through this method.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        IBodyItem bodyItem = items.get(position);
        // The type is recomputed from the item now at this position rather than read from the
        // holder, so it matches what getItemViewType reports for the current list.
        int type = getItemViewType(position);
        if (type == TYPE_HTML) {
            if (holder instanceof HtmlBodyHolder && bodyItem instanceof BodyItem) {
                HtmlBodyHolder html = ((HtmlBodyHolder) holder);
                html.setTheme(theme);
                html.bindData((BodyItem) bodyItem);
            }
        } else if (type == TYPE_QUOTE) {
            if (holder instanceof QuoteHolder && bodyItem instanceof QuoteItem) {
                QuoteHolder quote = ((QuoteHolder) holder);
                quote.setTheme(theme);
                quote.bind((QuoteItem) bodyItem);
            }
        } else if (type == TYPE_MEDIA) {
            if (holder instanceof MediaViewHolder && bodyItem instanceof BodyItem) {
                MediaViewHolder media = ((MediaViewHolder) holder);
                media.setTheme(theme);
                // MediaViewHolder, FirstMediaBodyHolder and QuizMediaBodyHolder receive the whole
                // items list alongside their own item.
                media.bindBodyItem((BodyItem) bodyItem, items);
            }
        } else if (type == TYPE_HEADLINE) {
            // TYPE_HEADLINE is served by FirstMediaBodyHolder, while TYPE_FIRST_MEDIA below is
            // served by FirstItemArticleTitleHolder. Both accept a HeadlineBodyItem.
            if (holder instanceof FirstMediaBodyHolder && bodyItem instanceof HeadlineBodyItem) {

                FirstMediaBodyHolder firstMedia = ((FirstMediaBodyHolder) holder);
                // This is the only holder given currentPosition. The constructor sets it to 0, and
                // nothing in this class changes it afterwards.
                firstMedia.setCurrentPage(currentPosition);
                firstMedia.setTheme(theme);
                firstMedia.bind((HeadlineBodyItem) bodyItem, items);
            }
        } else if (type == TYPE_QUIZ_MEDIA) {
            if (holder instanceof QuizMediaBodyHolder && bodyItem instanceof Quiz) {
                QuizMediaBodyHolder quizMedia = ((QuizMediaBodyHolder) holder);
                quizMedia.setTheme(theme);
                quizMedia.bindQuiz((Quiz) bodyItem, items);
            }
        } else if (type == TYPE_FIRST_MEDIA) {
            if (holder instanceof FirstItemArticleTitleHolder && bodyItem instanceof HeadlineBodyItem) {
                FirstItemArticleTitleHolder first = ((FirstItemArticleTitleHolder) holder);
                first.setTheme(theme);
                first.setBodyItem((BaseBodyItem) bodyItem);
            }
        } else if (type == TYPE_AUDIO) {
            // The theme is set for any AudioViewHolder. Bind runs only for a BodyItem or an
            // EpisodeBodyItem; any other item leaves the holder with its new theme and its old
            // content.
            if (holder instanceof AudioViewHolder) {
                AudioViewHolder audio = ((AudioViewHolder) holder);
                audio.setTheme(theme);
                if (bodyItem instanceof BodyItem) {
                    audio.setItem((BodyItem) bodyItem);
                } else if (bodyItem instanceof EpisodeBodyItem) {
                    // EpisodeBodyItemKt.getBodyItem derives a BodyItem from the episode, so both
                    // item kinds reach the holder through the same setItem call.
                    audio.setItem(EpisodeBodyItemKt.getBodyItem((EpisodeBodyItem) bodyItem));
                }
            }
        } else if (type == TYPE_ACTION_CALLBACK) {
            // This branch applies no theme; the holder is only bound to the item.
            if (holder instanceof GifBodyViewHolder && (bodyItem instanceof BodyItem)) {
                ((GifBodyViewHolder) holder).bindBodyItem((BodyItem) bodyItem);
            }
        } else if (type == TYPE_EXTERNAL_PLAYBUZZ) {
            if (holder instanceof PlaybuzzBodyHolder && bodyItem instanceof ExternalPlaybuzzBodyItem) {
                PlaybuzzBodyHolder playbuzz = ((PlaybuzzBodyHolder) holder);
                playbuzz.setTheme(theme);
                playbuzz.bind((ExternalPlaybuzzBodyItem) bodyItem);
            }
        } else if (type == TYPE_EXTERNAL_YOUTUBE) {
            if (holder instanceof YoutubeBodyViewHolder && bodyItem instanceof ExternalYoutubeBodyItem) {
                YoutubeBodyViewHolder youtube = ((YoutubeBodyViewHolder) holder);
                youtube.setTheme(theme);
                youtube.bind((ExternalYoutubeBodyItem) bodyItem);
            }
        } else if (type == TYPE_EXTERNAL_VK) {
            // One holder class, ExternalGeneralBodyHolder, serves view types 40, 50, 60, 140 and
            // 270. Each of these codes gets its own layout in onCreateViewHolder, and the item
            // cast here differs per code.
            if (holder instanceof ExternalGeneralBodyHolder && bodyItem instanceof ExternalVkBodyItem) {
                ExternalGeneralBodyHolder vk = ((ExternalGeneralBodyHolder) holder);
                vk.setTheme(theme);
                vk.bind((ExternalVkBodyItem) bodyItem);
            }
        } else if (type == TYPE_RELAP || type == TYPE_RELAP_HORIZONTAL) {
            // Both relap codes share one holder class and one layout, so the vertical and
            // horizontal codes differ only in the view type RecyclerView uses for pooling.
            if (holder instanceof RelapItemHolder && bodyItem instanceof BaseSimilarRelapItem) {
                RelapItemHolder relap = ((RelapItemHolder) holder);
                relap.setTheme(theme);
                relap.onBind((BaseSimilarRelapItem) bodyItem);
            }
        } else if (type == 45) {
            if (holder instanceof ExternalBodyHolder && bodyItem instanceof BodyItem) {
                ExternalBodyHolder eb = ((ExternalBodyHolder) holder);
                eb.clearTouchListener();
                eb.loadBodyItem((BodyItem) bodyItem);
            }
        } else if (type == TYPE_EXTERNAL_STUB) {
            if (holder instanceof ExternalStubBodyHolder && bodyItem instanceof ExternalStubBodyItem) {
                ExternalStubBodyHolder stub = ((ExternalStubBodyHolder) holder);
                stub.setTheme(theme);
                stub.bind((ExternalStubBodyItem) bodyItem);
            }
        } else if (type == TYPE_LINKED_ARTICLE) {
            if (holder instanceof LinkedArticleViewHolder && bodyItem instanceof LinkedArticleItem) {
                LinkedArticleViewHolder lab = ((LinkedArticleViewHolder) holder);
                lab.setTheme(theme);
                lab.bind((LinkedArticleItem) bodyItem);
            }
        } else if (type == TYPE_EXTERNAL_INSTAGRAM) {
            if (holder instanceof ExternalGeneralBodyHolder && bodyItem instanceof ExternalInstagramBodyItem) {
                ExternalGeneralBodyHolder instagram = ((ExternalGeneralBodyHolder) holder);
                instagram.setTheme(theme);
                instagram.bind((ExternalInstagramBodyItem) bodyItem);
            }
        } else if (type == TYPE_EXTERNAL_TW) {
            if (holder instanceof ExternalGeneralBodyHolder && bodyItem instanceof ExternalTwBodyItem) {
                ExternalGeneralBodyHolder twitter = ((ExternalGeneralBodyHolder) holder);
                twitter.setTheme(theme);
                twitter.bind((ExternalTwBodyItem) bodyItem);
            }
        } else if (type == TYPE_POLL) {
            if (holder instanceof PollItemViewHolder && bodyItem instanceof Poll) {
                PollItemViewHolder poll = ((PollItemViewHolder) holder);
                poll.setTheme(theme);
                poll.bind((Poll) bodyItem);
            }
        } else if (type == TYPE_BLOCK_TITLE) {
            if (holder instanceof BlockTitleBodyHolder && bodyItem instanceof TitleItem) {
                BlockTitleBodyHolder title = ((BlockTitleBodyHolder) holder);
                title.setTheme(theme);
                title.setTitle((TitleItem) bodyItem);
            }
        } else if (type == TYPE_BLOCK_TITLE_ALT) {
            if (holder instanceof BlockTitleAltBodyHolder && bodyItem instanceof RelapTitleItem) {
                BlockTitleAltBodyHolder title = ((BlockTitleAltBodyHolder) holder);
                title.setTheme(theme);
                title.setItem((RelapTitleItem) bodyItem);
            }
        } else if (type == TYPE_HTML_AD) {
            // The item class is checked first, then either holder class is accepted. For code 260,
            // onCreateViewHolder here creates a NewsHtmlAdsHolder; the NativeAdBinder path runs
            // only for a holder that is not a NewsHtmlAdsHolder but does implement NativeAdBinder.
            if (bodyItem instanceof HtmlAdsWrapper) {
                if (holder instanceof NewsHtmlAdsHolder) {
                    NewsHtmlAdsHolder adBodyHolder = ((NewsHtmlAdsHolder) holder);
                    adBodyHolder.setTheme(theme);
                    adBodyHolder.onBind((HtmlAdsWrapper) bodyItem);
                } else if (holder instanceof NativeAdBinder) {
                    NativeAdBinder ab = ((NativeAdBinder) holder);
                    ab.setTheme(theme);
                    ab.bind((HtmlAdsWrapper) bodyItem);
                }
            }
        } else if (type == TYPE_NATIVE_AD || type == TYPE_ADS_NATIVE_AD) {
            // Both native ad codes bind the same wrapper type. They differ only in how
            // onCreateViewHolder built the NativeAdGroupView.
            if (holder instanceof NativeAdsHolder && bodyItem instanceof NativeAdsWrapper) {
                NativeAdsHolder nb = ((NativeAdsHolder) holder);
                nb.setTheme(theme);
                nb.bindItem((NativeAdsWrapper) bodyItem);
            }
        } else if (type == TYPE_LEAD_FORMAT) {
            if (holder instanceof HtmlBodyFormatHolder && bodyItem instanceof LeadBodyItem) {
                HtmlBodyFormatHolder nb = ((HtmlBodyFormatHolder) holder);
                nb.setTheme(theme);
                nb.bindLead((LeadBodyItem) bodyItem);
            }
        } else if (type == TYPE_REACTIONS) {
            if (holder instanceof ReactionsViewHolder && bodyItem instanceof ReactionsBodyItem) {
                ReactionsViewHolder r = ((ReactionsViewHolder) holder);
                r.setTheme(theme);
                r.bind((ReactionsBodyItem) bodyItem);
            }
        } else if (type == TYPE_EXTERNAL_ALIEN || type == TYPE_EXTERNAL_GENERAL) {
            // Codes 40 and 140 accept any ExternalBaseBodyItem, so every subclass of it binds
            // through this branch.
            if (holder instanceof ExternalGeneralBodyHolder && bodyItem instanceof ExternalBaseBodyItem) {
                ExternalGeneralBodyHolder egh = ((ExternalGeneralBodyHolder) holder);
                egh.setTheme(theme);
                egh.bind((ExternalBaseBodyItem) bodyItem);
            }
        } else if (type == TYPE_TAGS) {
            if (holder instanceof TagsBodyViewHolder && bodyItem instanceof TagsBodyItem) {
                TagsBodyViewHolder tag = ((TagsBodyViewHolder) holder);
                tag.setTheme(theme);
                tag.bind((TagsBodyItem) bodyItem);
            }
        } else if (type == TYPE_EVENT) {
            if (holder instanceof EventHolder && bodyItem instanceof EventBodyItem) {
                EventHolder event = ((EventHolder) holder);
                event.setTheme(theme);
                event.bind((EventBodyItem) bodyItem);
            }
        } else if (type == TYPE_TABOOLA) {
            if (holder instanceof TaboolaBodyHolder) {
                TaboolaBodyHolder tag = ((TaboolaBodyHolder) holder);
                tag.setTheme(theme);
                tag.bind((TaboolaBodyItem) bodyItem);
            }
        } else if (type == TYPE_COMMENTS) {
            if (holder instanceof ArticleCommentsViewHolder && bodyItem instanceof CommentsBodyItem) {
                ArticleCommentsViewHolder tag = ((ArticleCommentsViewHolder) holder);
                tag.setTheme(theme);
                tag.setItem((CommentsBodyItem) bodyItem);
            }
        } else if (type == TYPE_LIKE_DISLIKE) {
            if (holder instanceof LikeDislikeHolder && bodyItem instanceof LikeDislikeBodyItem) {
                LikeDislikeHolder tag = ((LikeDislikeHolder) holder);
                tag.setTheme(theme);
                tag.bind((LikeDislikeBodyItem) bodyItem);
            }
        } else if (type == TYPE_AUTHOR) {
            if (holder instanceof AuthorBodyHolder) {
                AuthorBodyHolder tag = ((AuthorBodyHolder) holder);
                tag.setTheme(theme);
                tag.bindAuthor((Author) bodyItem);
            }
        } else if (type == TYPE_SEPARATOR) {
            if (holder instanceof SeparatorBodyHolder && bodyItem instanceof SeparatorItem) {
                SeparatorBodyHolder tag = ((SeparatorBodyHolder) holder);
                tag.setTheme(theme);
                tag.bind((SeparatorItem) bodyItem);
            }
        } else if (type == TYPE_SPACE) {
            if (holder instanceof SpaceItemViewHolder && bodyItem instanceof SpaceItem) {
                SpaceItemViewHolder tag = ((SpaceItemViewHolder) holder);
                tag.setTheme(theme);
                tag.bind((SpaceItem) bodyItem);
            }
        } else if (type == TYPE_DATE_TIME || type == 320) {
            // Codes 310 and 320 share DateTimeHolder and the same layout.
            if (holder instanceof DateTimeHolder && bodyItem instanceof DateTimeBodyItem) {
                DateTimeHolder tag = ((DateTimeHolder) holder);
                tag.setTheme(theme);
                tag.bind((DateTimeBodyItem) bodyItem);
            }
        } else if (type == TYPE_INCISION) {
            if (holder instanceof IncisionBodyHolder) {
                IncisionBodyHolder tag = ((IncisionBodyHolder) holder);
                tag.setTheme(theme);
                tag.bind((Incision) bodyItem);
            }
        }
    }

    /**
     * Holds every holder created by onCreateViewHolder that implements Themeable, in creation
     * order. Recycled holders stay here until release() closes them and clears the list.
     */
    public ArrayList<Themeable> bodyHolders = new ArrayList<>();
    /**
     * This class only closes and clears these holders in release(); it never adds any itself.
     */
    public ArrayList<TaboolaBodyHolder> taboolaHolders = new ArrayList<>();
    /**
     * Passed to FirstMediaBodyHolder.setCurrentPage at bind time.
     */
    public int currentPosition;
    /**
     * Backing list for every position-based method. getBodyItems() returns this same reference, so
     * any outside change must be followed by a matching notify call, or RecyclerView's view of
     * positions goes stale.
     */
    public ArrayList<IBodyItem> items;
    /**
     * Used only by setTheme, which pushes the new theme to each holder here. It starts empty, and
     * nothing in this class adds to it.
     */
    public ArrayList<ArticleBodyViewHolder> footerItems;
    /**
     * Theme code applied to holders in onBindViewHolder and to footer holders in setTheme. It is
     * read from the settings_theme preference, with 0 passed as the fallback.
     */
    public int theme;
    /**
     * Native ad wrappers placed into the list by insertAds, keyed by the wrapper's hashCode, so a
     * wrapper with an equal hash replaces the earlier entry. clearAds empties this map and returns
     * the unshown wrappers to the cache.
     */
    public LinkedHashMap<Integer, NativeAdsWrapper> nativeAds;

    /**
     * The list starts empty, so getItemCount is 0 until items are added or insertAds runs.
     */
    public ArticleBodyAdapter(Context context) {
        super();

        currentPosition = 0;
        items = new ArrayList<>();
        footerItems = new ArrayList<>();

        theme = ApiEngineHelper.getPreferences().getIntValue("settings_theme", 0);
        // The check keeps the same adapter instance from being registered on the bus twice.
        if (!EventBusHolder.getInstance().isRegistered(this)) {
            EventBusHolder.getInstance().register(this);
        }

        nativeAds = new LinkedHashMap<>();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        if (items == null) {
            return 0;
        }

        // The item's int hashCode, widened to long, serves as its id. Two items with equal hash
        // codes share an id, and an item whose hash changes after a mutation gets a new id.
        int id = items.get(position).hashCode();

        return id;
    }

    @Override
    public int getItemViewType(int position) {
        // A missing list or an out-of-range position yields 0. onCreateViewHolder has no branch
        // for 0, so it creates a plain empty View, and onBindViewHolder has no branch for it
        // either.
        if (items == null || position >= items.size()) {
            return 0;
        }

        IBodyItem item = items.get(position);
        if (item == null) {
            return 0;
        }
        // The cast assumes every item that reports int type 330 is a HeadlineBodyItem.
        if (item.getIntType() == 330) {
            // headline with a cover gets its own layout
            if (((HeadlineBodyItem) item).getCover() != null) {
                return 80;
            }
            return 100;
        } else if (item.getIntType() == 30) {
            // media items are typed by their first media entry
            ArrayList<Media> medias = ((BodyItem) item).getMedias();
            // Only the first media entry decides the type. For example, a first media of type 10
            // or 20 gives 30 (MediaViewHolder), 30 gives 110 (audio), 40 gives 120 (gif holder). A
            // null or empty list, a null first entry or any other media type gives 0, the empty
            // fallback row.
            if (medias == null) {
                return 0;
            }
            if (medias.isEmpty()) {
                return 0;
            } else {
                Media media = medias.get(0);
                if (media == null) {
                    return 0;
                } else if (media.getType() == 10 || media.getType() == 20) {
                    return 30;
                } else if (media.getType() == 30) {
                    return 110;
                } else if (media.getType() == 40) {
                    return 120;
                }
                return 0;
            }
        } else if (item.getIntType() == 420 && !TextUtils.isEmpty(((EpisodeBodyItem) item).getSourceUrl())) {
            // An episode (int type 420) with a non-empty source URL renders as audio. Without a
            // URL it keeps code 420, which onCreateViewHolder does not handle, so it falls to the
            // empty fallback view.
            return 110;
        }

        // Every other item's view type is its own int type, unchanged.
        return item.getIntType();
    }

    /**
     * Layouts are inflated from the parent's context with attachToRoot false, since RecyclerView
     * attaches the row itself. Themes are not applied here; onBindViewHolder applies them on each
     * bind.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        if (viewType == 10) {
            vh = new HtmlBodyHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_html, parent, false));
        } else if (viewType == 340) {
            // The lead-format holder reuses the plain HTML layout; the holder class is what
            // differs from code 10.
            vh = new HtmlBodyFormatHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_html, parent, false));
        } else if (viewType == 90) {
            vh = new QuoteHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_quote, parent, false));
        } else if (viewType == 310 || viewType == 320) {
            vh = new DateTimeHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_date_time, parent, false));
        } else if (viewType == 20) {
            vh = new LinkedArticleViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_linked_article, parent, false));
        } else if (viewType == 280) {
            vh = new PollItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_poll, parent, false));
        } else if (viewType == 360) {
            vh = new TagsBodyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_tags, parent, false));
        } else if (viewType == 290) {
            // expandDescription runs once when the holder is created, not on each bind, so a
            // recycled holder keeps whatever expanded state it has reached.
            vh = new IncisionBodyHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_incision, parent, false));
            ((IncisionBodyHolder) vh).expandDescription();
        } else if (viewType == 300) {
            vh = new EventHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_event, parent, false));
        } else if (viewType == 160) {
            vh = new SpaceItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_space, parent, false));
        } else if (viewType == 170) {
            vh = new BlockTitleBodyHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_block_title, parent, false));
        } else if (viewType == 180) {
            vh = new SeparatorBodyHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_separator, parent, false));
        } else if (viewType == 50) {
            vh = new ExternalGeneralBodyHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_external_tw_body, parent, false));
        } else if (viewType == 30) {
            vh = new MediaViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_media, parent, false));
        } else if (viewType == 40 || viewType == 140) {
            vh = new ExternalGeneralBodyHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_external_general_body, parent, false));
        } else if (viewType == 80) {
            vh = new FirstMediaBodyHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_first_media, parent, false));
        } else if (viewType == 70) {
            vh = new YoutubeBodyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_youtube, parent, false));
        } else if (viewType == 250) {
            vh = new ExternalStubBodyHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_external_stub, parent, false));
        } else if (viewType == 110) {
            vh = new AudioViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_audio, parent, false));
        } else if (viewType == 100) {
            vh = new FirstItemArticleTitleHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_first, parent, false));
        } else if (viewType == 120) {
            vh = new GifBodyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_gif, parent, false));
        } else if (viewType == 130) {
            vh = new PlaybuzzBodyHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_external_playbuzz_body, parent, false));
        } else if (viewType == 270) {
            vh = new ExternalGeneralBodyHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_external_vk_body, parent, false));
        } else if (viewType == 60) {
            vh = new ExternalGeneralBodyHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_external_inst_simple_body, parent, false));
        } else if (viewType == 45) {
            vh = new ExternalBodyHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_external, parent, false));
        } else if (viewType == 190) {
            vh = new LikeDislikeHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_like_dislike, parent, false));
        } else if (viewType == 370) {
            vh = new ReactionsViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_reactions, parent, false));
        } else if (viewType == 400) {
            vh = new ArticleCommentsViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_comments, parent, false));
        } else if (viewType == 200) {
            // The alternative title holder reuses the block title layout of code 170.
            vh = new BlockTitleAltBodyHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_block_title, parent, false));
        } else if (viewType == 95) {
            vh = new QuizMediaBodyHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_quiz_media, parent, false));
        } else if (viewType == 210 || viewType == 220) {
            vh = new RelapItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_relap, parent, false));
        } else if (viewType == 230 || viewType == 240) {
            // This view is built in code rather than inflated. The last constructor argument is
            // true only for code 240, which is what separates the two native ad codes.
            NativeAdGroupView newsItemView = new NativeAdGroupView(parent.getContext(), true, viewType == 240);
            vh = new NativeAdsHolder(newsItemView);
        } else if (viewType == 260) {
            vh = new NewsHtmlAdsHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_html_ad, parent, false));
        } else if (viewType == 350) {
            vh = new AuthorBodyHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_author, parent, false));
        } else {
            // Any code without a branch, including 0, gets a bare View wrapped in
            // SpaceItemViewHolder. That row has zero content, and onBindViewHolder finds no
            // matching branch for it.
            vh = new SpaceItemViewHolder(new View(parent.getContext()));
        }

        // Recording the holder here is what lets release() close it later. Holders that do not
        // implement Themeable are never tracked.
        if (vh instanceof Themeable) {
            bodyHolders.add((Themeable) vh);
        }

        return vh;
    }


    /**
     * Replaces the first LikeDislikeBodyItem whose article id matches the result's, ignoring case,
     * with the result's item, then refreshes only that row. A null article id in the result
     * matches nothing. For example, a match at position 7 becomes notifyItemChanged(7).
     */
    public void onEventMainThread(IncomeLikeDislikeResult result) {
        int index = 0;
        boolean found = false;
        for (int i = 0; i < items.size(); i++) {
            IBodyItem item = items.get(i);
            if (item instanceof LikeDislikeBodyItem
                    && result.getLikeDislikeBodyItem().getArticleId() != null
                    && result.getLikeDislikeBodyItem().getArticleId().equalsIgnoreCase(((LikeDislikeBodyItem) item).getArticleId())) {
                items.set(i, result.getLikeDislikeBodyItem());
                found = true;
                index = i;
                break;
            }
        }
        if (found) {
            notifyItemChanged(index);
        }
    }

    /**
     * The order is: close every tracked holder, close the holders in taboolaHolders, return the
     * unshown native ads, then leave the event bus. After this call the adapter receives no more
     * event updates.
     */
    public void release() {
        if (bodyHolders != null) {
            for (Themeable holder : bodyHolders) {
                if (holder != null) {
                    holder.close();
                }
            }
            bodyHolders.clear();
        }

        if (taboolaHolders != null) {
            // Entries here are closed without a null check, so taboolaHolders must not contain null.
            for (TaboolaBodyHolder vh : taboolaHolders) {
                vh.close();
            }
            taboolaHolders.clear();
        }

        clearAds();

        // The bus is checked before unregistering, so calling release() more than once does not
        // try to unregister twice.
        if (EventBusHolder.getBus().isRegistered(this)) {
            EventBusHolder.getBus().unregister(this);
        }
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public ArrayList<IBodyItem> getBodyItems() {
        return items;
    }

    /**
     * Stores the theme and pushes it straight to the footer holders. notifyDataSetChanged then
     * rebinds every visible row, and onBindViewHolder applies the new value through each holder's
     * setTheme.
     */
    public void setTheme(int theme) {
        this.theme = theme;
        if (footerItems != null) {
            for (RecyclerView.ViewHolder vh : footerItems) {
                // The element type already guarantees the class, so this check only skips null
                // entries.
                if (vh instanceof ArticleBodyViewHolder) {
                    ((ArticleBodyViewHolder) vh).setTheme(this.theme);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the given body items and swaps each {@link StubAdsItem} for a real ad: the last stub becomes an
     * {@link HtmlAdsWrapper}, every earlier one a {@link NativeAdsWrapper} when one can be created.
     *
     * @param bodyItems <code>List<IBodyItem></code> article body items
     */
    public void insertAds(ArrayList<IBodyItem> bodyItems) {
        // The list is cleared and refilled with the caller's items, so the caller's list object is
        // never replaced, though it shares the same item references.
        items.clear();
        items.addAll(bodyItems);
        boolean htmlHasBeenAdded = false;
        int count = items.size() - 1;
        // The walk runs from the end, so the last stub in the list is the one that becomes an HTML
        // ad. For example, stubs at positions 3, 8 and 12 turn into an HTML ad at 12 and native
        // ads at 8 and 3.
        for (int i = count; i >= 0; i--) {
            IBodyItem bodyItem = items.get(i);
            if (bodyItem instanceof StubAdsItem) {
                if (htmlHasBeenAdded) {
                    // When the cache has no native ad to give, requestAd returns null and the stub
                    // stays in the list unchanged.
                    NativeAdsWrapper wrapper = NativeAdCache.getInstance().requestAd("YOUR_NATIVE_AD_UNIT_ID");
                    if (wrapper != null) {
                        // Each native ad placed in the list is also recorded here, so clearAds can
                        // return it later.
                        nativeAds.put(wrapper.hashCode(), wrapper);
                        items.set(i, wrapper);
                    }
                } else {
                    HtmlAdsWrapper wrapper = new HtmlAdsWrapper("YOUR_HTML_AD_UNIT_ID");
                    items.set(i, wrapper);
                    htmlHasBeenAdded = true;
                }
            }
        }
        // The whole list may have changed, so a full refresh is posted rather than per-item
        // notifies.
        notifyDataSetChanged();
    }

    // Returns ads that were never shown back to the provider, then drops all held ads.
    public void clearAds() {
        // The iterator removes each entry as it goes, so the map is emptied while it is walked.
        for (Iterator<Map.Entry<Integer, NativeAdsWrapper>> iterator = nativeAds.entrySet().iterator(); iterator.hasNext(); ) {
            NativeAdsWrapper wrapper = iterator.next().getValue();
            // A wrapper that was never impressed goes back into the cache's loaded map under its
            // own id, where a later requestAd may hand it out again.
            if (!wrapper.isImpressed()) {
                NativeAdCache.getInstance().loaded.put(wrapper.getId(), wrapper);
            }
            iterator.remove();
        }
        nativeAds.clear();
    }

    /**
     * Replaces the first ReactionsBodyItem whose article id matches the event's, ignoring case,
     * then refreshes only that position. Nothing changes when no item matches.
     */
    public void onEventMainThread(IncomeReactionsResult incomeReactionsResult) {
        boolean changed = false;
        int pos = 0;
        for (int i = 0; i < items.size(); i++) {
            IBodyItem iBodyItem = items.get(i);
            if (iBodyItem instanceof ReactionsBodyItem) {
                if (incomeReactionsResult.getReactionsBodyItem().getArticleId()
                        .equalsIgnoreCase(((ReactionsBodyItem) iBodyItem).getArticleId())) {
                    items.set(i, incomeReactionsResult.getReactionsBodyItem());
                    changed = true;
                    pos = i;
                    break;
                }
            }
        }

        if (changed) {
            notifyItemChanged(pos);
        }
    }

    /**
     * The poll item is not replaced. The first item equal to the event's poll is only rebound, so
     * its holder redraws from that object's current state.
     */
    public void onEventMainThread(RebindPollResult r) {
        boolean changed = false;
        int pos = 0;
        for (int i = 0; i < items.size(); i++) {
            IBodyItem iBodyItem = items.get(i);
            if (r.getPollItem().equals(iBodyItem)) {
                changed = true;
                pos = i;
                break;
            }
        }
        if (changed) {
            notifyItemChanged(pos);
        }
    }

    /**
     * Accepts the recommendations only if the first RelapTitleItem in the list carries the same
     * article id. It then drops every old relap article or ad item, puts the first recommendation
     * in the title's place and appends the rest to the end of the list.
     */
    public void onEventMainThread(RelapRecommendationIncomeEvent event) {
        if (event.getRelapCacheItem().getRelapItems().isEmpty()) return; //ничегошеньки не прислали

        //проверить, что рекомендация пришла для той новости, которая сейчас показана
        int firstPos = -1;
        for (int i = 0; i < items.size(); ++i) {
            IBodyItem item = items.get(i);
            if (item instanceof RelapTitleItem) {
                if (event.getRelapCacheItem().getArticleId().equalsIgnoreCase(((RelapTitleItem) item).getArticleId())) {
                    firstPos = i;
                }
                // Only the first title item is checked; the loop stops there whether or not the id
                // matched.
                break;
            }
        }

        if (firstPos < 0) return;

        ArrayList femItems = event.getRelapCacheItem().getRelapItems();
        ListIterator<IBodyItem> iterator = items.listIterator();
        // The size before removal gives the count of removed items. The reported range assumes
        // those items formed the tail of the list. For example, a size of 5 with 2 relap items
        // removed reports notifyItemRangeRemoved(3, 2).
        int size = items.size();
        while (iterator.hasNext()) {
            IBodyItem item = iterator.next();
            if ((item instanceof RelapArticleItem)
                    || (item instanceof RelapAdsItem)) {
                iterator.remove();
            }
        }

        if (size != items.size())
            notifyItemRangeRemoved(items.size(), size - items.size());

        // the first recommendation replaces the title item, the rest are appended
        for (int n = 0; n < femItems.size(); n++) {
            if (n == 0) {
                IBodyItem item = (IBodyItem) femItems.get(n);
                // The title row turns into the first recommendation in place, so a single
                // notifyItemChanged covers it.
                items.set(firstPos, item);
                notifyItemChanged(firstPos);
            } else {
                ((ArrayList) items).add(femItems.get(n));
            }
        }
        // The inserted range counts every recommendation after the first. For example, 3
        // recommendations on a 3-item list leave 5 items, and the call becomes
        // notifyItemRangeInserted(3, 2). With a single recommendation the count is 0.
        notifyItemRangeInserted(items.size() - (femItems.size() - 1), femItems.size() - 1);

    }
}
