package aux;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.body.LikeDislikeBodyItem;
import ru.belrolia.reader4.event.like_dislike.IncomeLikeDislikeResult;
import ru.belrolia.reader4.holder.article.RelapItemHolder;
import ru.belrolia.victory75.R;

/**
 * Maps each view type code to a holder class and layout. Holders that implement Themeable are kept
 * so that release() can close them.
 */
public class ArticleBodyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int theme;

    public ArrayList<Themeable> bodyHolders = new ArrayList<>();
    public ArrayList<TaboolaBodyHolder> bodyItems = new ArrayList<>();

    public ArrayList<ArticleBodyViewHolder> footerItems;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;

        if (viewType == 10) {
            vh = new HtmlValueViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_html, parent, false));
        } else if (viewType == 340) {
            // Uses the same layout as code 10 but a different holder class.
            vh = new ArticleHtmlValueViewHolder(LayoutInflater.from(parent.getContext())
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
            vh = new IncisionViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_incision, parent, false));
            ((IncisionViewHolder) vh).expandDescription();
        } else if (viewType == 300) {
            vh = new EventHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_event, parent, false));
        } else if (viewType == 160) {
            vh = new SpaceItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_space, parent, false));
        } else if (viewType == 170) {
            vh = new TitleBlockViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_block_title, parent, false));
        } else if (viewType == 180) {
            vh = new SeparatorTimeViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_separator, parent, false));
        } else if (viewType == 50) {
            vh = new ExternalTwHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_external_tw_body, parent, false));
        } else if (viewType == 30) {
            vh = new MediaViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_media, parent, false));
        } else if (viewType == 40 || viewType == 140) {
            vh = new ExternalGeneralBodyHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_external_general_body, parent, false));
        } else if (viewType == 80) {
            vh = new ArticleImageTitleHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_first_media, parent, false));
        } else if (viewType == 70) {
            vh = new YoutubeBodyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_youtube, parent, false));
        } else if (viewType == 250) {
            vh = new ExternalStubViewHolder(LayoutInflater.from(parent.getContext())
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
            vh = new ExternalPlaybuzzBodyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_external_playbuzz_body, parent, false));
        } else if (viewType == 270) {
            vh = new ExternalVkHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_external_vk_body, parent, false));
        } else if (viewType == 60) {
            vh = new ExternalInstagramHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_external_inst_simple_body, parent, false));
        } else if (viewType == 45) {
            vh = new ExternalWebViewHolder(LayoutInflater.from(parent.getContext())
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
            // Reuses the block title layout from code 170 with its own holder class.
            vh = new RelapTitleViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_block_title, parent, false));
        } else if (viewType == 95) {
            vh = new QuizViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_quiz_media, parent, false));
        } else if (viewType == 210 || viewType == 220) {
            vh = new RelapItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_relap, parent, false));
        } else if (viewType == 230 || viewType == 240) {
            // Codes 230 and 240 build the same view in code instead of inflating a layout. The
            // last constructor flag is true only for 240.
            NativeAdGroupView newsItemView = new NativeAdGroupView(parent.getContext(), true, viewType == 240);
            vh = new NativeAdsHolder(newsItemView);
        } else if (viewType == 260) {
            vh = new NewsHtmlAdsHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_html_ad, parent, false));
        } else if (viewType == 350) {
            vh = new AuthorViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_body_author, parent, false));
        } else {
            // Any code not listed above falls back to a bare View, so an unmapped type shows an
            // empty row instead of failing.
            vh = new SpaceViewHolder(new View(parent.getContext()));
        }

        // Every Themeable holder created is kept until release(). Nothing in this class removes
        // entries earlier, so the list grows with each holder created.
        if (vh instanceof Themeable) {
            bodyHolders.add((Themeable) vh);
        }

        return vh;
    }


    /**
     * Replaces the first LikeDislikeBodyItem whose article id matches the result's, ignoring case,
     * and redraws only that row.
     */
    public void onEventMainThread(IncomeLikeDislikeResult result) {
        int index = 0;
        boolean found = false;
        for (int i = 0; i < allBodyItems.size(); i++) {
            IBodyItem item = allBodyItems.get(i);
            // A result with a null article id matches nothing, so the list is left unchanged. An
            // item with a null id compares unequal, because equalsIgnoreCase(null) is false.
            if (item instanceof LikeDislikeBodyItem
                    && result.getLikeDislikeBodyItem().getArticleId() != null
                    && result.getLikeDislikeBodyItem().getArticleId().equalsIgnoreCase(((LikeDislikeBodyItem) item).getArticleId())) {
                // The row now holds the result's own item object, so later reads through
                // getBodyItems() return it.
                allBodyItems.set(i, result.getLikeDislikeBodyItem());
                found = true;
                index = i;
                break;
            }
        }
        // index stays 0 when nothing matched, so the notify must stay behind found, or row 0 would
        // be redrawn for no reason.
        if (found) {
            notifyItemChanged(index);
        }
    }

    /**
     * Closes every tracked holder and then empties both lists, so a second call closes nothing
     * again.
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

        if (bodyItems != null) {
            // Entries here are closed without a null check, so bodyItems must not contain null.
            for (TaboolaBodyHolder vh : bodyItems) {
                vh.close();
            }
            bodyItems.clear();
        }

        clearAds();

        // Unregistering only when registered keeps release() from calling unregister for an
        // adapter that is not registered, including on a repeat call.
        if (EventBusHolder.getBus().isRegistered(this)) {
            EventBusHolder.getBus().unregister(this);
        }
    }

    /**
     * Returns the live list, not a copy. Changes made by callers change what the adapter shows.
     */
    public ArrayList<IBodyItem> getBodyItems() {
        return allBodyItems;
    }

    /**
     * Stores the theme, pushes it directly to the footer holders, then asks for a full redraw of
     * all rows.
     */
    public void setTheme(int theme) {
        this.theme = theme;
        if (footerItems != null) {
            for (RecyclerView.ViewHolder vh : footerItems) {
                if (vh instanceof ArticleBodyViewHolder) {
                    ((ArticleBodyViewHolder) vh).setTheme(this.theme);
                }
            }
        }
        notifyDataSetChanged();
    }
}
