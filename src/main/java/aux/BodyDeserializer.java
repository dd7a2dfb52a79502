package aux;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.body.CommentsBodyItem;
import ru.belrolia.reader4.data.article.body.RelapTitleItem;

@KotlinClassInfo(d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0007\u0018\0 \u00162\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\u0016B\u0005\u00a2\u0006\u0002\u0010\u0003J\"\u0010\b\u001a\u0004\u0018\u00010\u00022\u0006\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000eH\u0016J\u000e\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u0005J\u000e\u0010\u0012\u001a\u00020\u00102\u0006\u0010\u0013\u001a\u00020\u0005J\u0010\u0010\u0014\u001a\u00020\u00102\b\u0010\u0015\u001a\u0004\u0018\u00010\u0005R\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0017", d2 = {"Lru/belrolia/reader4/util/parse/BodyDeserializer;",
        "Lcom/google/gson/JsonDeserializer;", "Lru/belrolia/reader4/data/article/IBodyItem;", "()V", "mArticleId", "",
        "mIssuer", "mUrl", "deserialize", "json", "Lcom/google/gson/JsonElement;", "typeOfT",
        "Ljava/lang/reflect/Type;", "context", "Lcom/google/gson/JsonDeserializationContext;", "setId", "",
        "pArticleId", "setIssuer", "pIssuer", "setUrl", "pUrl", "Companion", "reader_victory75Release"}, mv = {1, 1, 16})
/**
 * Gson deserializer for IBodyItem values: turns a JSON body item into the matching body item object,
 * choosing the parser by the item's "type" field; issuer, article id and URL are held as mutable
 * per-instance state.
 */
public final class BodyDeserializer implements JsonDeserializer<IBodyItem> {

    public static final Companion Companion = new Companion(null);

    /**
     * Evaluates to "BodyDeserializer".
     */
    public static final String TAG = BodyDeserializer.class.getSimpleName();

    public String mIssuer;
    public String mArticleId;
    public String mUrl;

    public final void setIssuer(final String pIssuer) {
        this.mIssuer = pIssuer;
    }

    public final void setUrl(final String pUrl) {
        this.mUrl = pUrl;
    }

    /**
     * Overwrites any earlier id on this instance; null is stored as given.
     */
    public final void setId(String pArticleId) {
        mArticleId = pArticleId;
    }

    @Override
    public IBodyItem deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        Preconditions.checkNotNullParameter(json, "json");
        Preconditions.checkNotNullParameter(typeOfT, "typeOfT");
        Preconditions.checkNotNullParameter(context, "context");
        if (!json.isJsonObject()) {
            return null;
        }
        final JsonObject obj = (JsonObject)json;
        if (!obj.has("type")) {
            return null;
        }
        final JsonElement get = obj.get("type");
        Preconditions.checkNotNullExpressionValue(get, "obj.get(TOKEN_TYPE)");
        final String asString = get.getAsString();
        if (asString != null) {
            switch (asString) {
                default: {
                    return null;
                }
                case "rating": {
                    final ComplexItemFactory instance0 = ComplexItemFactory.INSTANCE;
                    final String url0 = this.mUrl;
                    if (url0 == null) {
                        Preconditions.throwUninitialized();
                        throw null;
                    }
                    final String issuer0 = this.mIssuer;
                    if (issuer0 == null) {
                        Preconditions.throwUninitialized();
                        throw null;
                    }
                    final String articleId0 = this.mArticleId;
                    if (articleId0 == null) {
                        Preconditions.throwUninitialized();
                        throw null;
                    }
                    return instance0.create(obj, articleId0, issuer0, url0);
                }
                case "publicationDateTime":
                case "modificationDateTime": {
                    return DateTimeBodyItemParser.INSTANCE.parse(obj);
                }
                case "advertisement": {
                    return AdvertisementParser.parse(obj);
                }
                case "podcast-episode": {
                    final PodcastEpisodeParser instance = PodcastEpisodeParser.INSTANCE;
                    final String issuer = this.mIssuer;
                    if (issuer != null) {
                        return instance.parse(obj, issuer);
                    }
                    Preconditions.throwUninitialized();
                    throw null;
                }
                case "recommendations": {
                    // The Engageya service gets its own parser
                    if (StringsKt.contains(String.valueOf(ApiConstants.getRecommendationService()), "engageya", false)) {
                        final String url = this.mUrl;
                        if (url == null) {
                            Preconditions.throwUninitialized();
                            throw null;
                        }
                        final String issuer2 = this.mIssuer;
                        if (issuer2 == null) {
                            Preconditions.throwUninitialized();
                            throw null;
                        }
                        final String articleId = this.mArticleId;
                        if (articleId == null) {
                            Preconditions.throwUninitialized();
                            throw null;
                        }
                        return EngageyaRecommendationsParser.parse(obj, url, issuer2, articleId);
                    }
                    final String url = this.mUrl;
                    if (url == null) {
                        Preconditions.throwUninitialized();
                        throw null;
                    }
                    final String issuer2 = this.mIssuer;
                    if (issuer2 == null) {
                        Preconditions.throwUninitialized();
                        throw null;
                    }
                    final String articleId = this.mArticleId;
                    if (articleId == null) {
                        Preconditions.throwUninitialized();
                        throw null;
                    }
                    return RecommendationsParser.parse(obj, url, issuer2, articleId);
                }
                case "media": {
                    return MediaParser.parse(obj, "medias");
                }
                case "article-photobook": {
                    return PhotobookItemParser.INSTANCE.parse(obj);
                }
                case "external": {
                    return ExternalItemParser.INSTANCE.parse(obj);
                }
                case "photobook": {
                    return MediaParser.parse(obj, "photobook");
                }
                case "article": {
                    return LinkedArticleParser.parse(obj, true);
                }
                case "event": {
                    return EventBodyParser.INSTANCE.parse(obj);
                }
                case "authors": {
                    return AuthorsParser.INSTANCE.parse(obj);
                }
                case "lists": {
                    final String issuer3 = this.mIssuer;
                    if (issuer3 != null) {
                        return TagsBodyParser.parseTags(obj, issuer3);
                    }
                    Preconditions.throwUninitialized();
                    throw null;
                }
                case "lead": {
                    return LeadParser.parse(obj);
                }
                case "comments": {
                    
                    final String issuer4 = this.mIssuer;
                    if (issuer4 == null) {
                        Preconditions.throwUninitialized();
                        throw null;
                    }
                    final String url2 = this.mUrl;
                    if (url2 != null) {
                        return new CommentsBodyItem(issuer4, this.mArticleId);
                    }
                    Preconditions.throwUninitialized();
                    throw null;
                }
                case "quiz": {
                    return QuizParser.INSTANCE.parse(obj);
                }
                case "relap": {
                    return new RelapTitleItem(this.mArticleId, this.mUrl);
                }
                case "poll": {
                    final PollParser2 instance3 = PollParser2.INSTANCE;
                    final String issuer5 = this.mIssuer;
                    if (issuer5 != null) {
                        return instance3.parse(obj, issuer5);
                    }
                    Preconditions.throwUninitialized();
                    throw null;
                }
                case "quote": {
                    return QuoteItemParser.INSTANCE.parse(obj);
                }
                case "headline": {
                    final HeadlineBodyParser instance4 = HeadlineBodyParser.INSTANCE;
                    final String issuer6 = this.mIssuer;
                    if (issuer6 == null) {
                        Preconditions.throwUninitialized();
                        throw null;
                    }
                    final String url3 = this.mUrl;
                    if (url3 == null) {
                        Preconditions.throwUninitialized();
                        throw null;
                    }
                    final String articleId2 = this.mArticleId;
                    if (articleId2 != null) {
                        return instance4.parse(obj, articleId2, issuer6, url3);
                    }
                    Preconditions.throwUninitialized();
                    throw null;
                }
                case "incision": {
                    return IncisionParser.INSTANCE.parse(obj);
                }
                case "references": {
                    return RelatedArticlesParser.parse(obj);
                }
                case "html": {
                    return HtmlParser.parse(obj);
                }
                case "separator": {
                    return SeparatorParser.parse(obj);
                }
            }
        }
        else {
            return null;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final String getArticleId() {
            return BodyDeserializer.TAG;
        }

        // Synthetic-style constructor taking a marker argument; delegates to the default one.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
