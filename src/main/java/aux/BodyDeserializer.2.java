package aux;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import ru.belrolia.reader4.data.article.IBodyItem;

@KotlinClassInfo(d1 = "\u00002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0007\u0018\0 \u00162\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\u0016B\u0005\u00a2\u0006\u0002\u0010\u0003J\"\u0010\b\u001a\u0004\u0018\u00010\u00022\u0006\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\f2\u0006\u0010\r\u001a\u00020\u000eH\u0016J\u000e\u0010\u000f\u001a\u00020\u00102\u0006\u0010\u0011\u001a\u00020\u0005J\u000e\u0010\u0012\u001a\u00020\u00102\u0006\u0010\u0013\u001a\u00020\u0005J\u0010\u0010\u0014\u001a\u00020\u00102\b\u0010\u0015\u001a\u0004\u0018\u00010\u0005R\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0006\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0007\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0017", d2 = {"Lru/belrolia/reader4/util/parse/BodyDeserializer;",
        "Lcom/google/gson/JsonDeserializer;", "Lru/belrolia/reader4/data/article/IBodyItem;", "()V", "mArticleId", "",
        "mIssuer", "mUrl", "deserialize", "json", "Lcom/google/gson/JsonElement;", "typeOfT",
        "Ljava/lang/reflect/Type;", "context", "Lcom/google/gson/JsonDeserializationContext;", "setId", "",
        "pArticleId", "setIssuer", "pIssuer", "setUrl", "pUrl", "Companion", "reader_victory75Release"}, mv = {1, 1, 16})
/*
 * Turns a JSON body item into the matching body item object, choosing the parser by the item's "type" field.
 */
public final class BodyDeserializer implements JsonDeserializer<IBodyItem> {
    public String articleId;
    public String issuer;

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
                    final String issuer0 = this.issuer;
                    if (issuer0 == null) {
                        Preconditions.throwUninitialized();
                        throw null;
                    }
                    final String articleId0 = this.articleId;
                    if (articleId0 == null) {
                        Preconditions.throwUninitialized();
                        throw null;
                    }
                    return instance0.parse(obj, url0, issuer0, articleId0);
                }
                case "publicationDateTime":
                case "modificationDateTime": {
                    return GenericBodyParser.INSTANCE.parse(obj);
                }
                case "advertisement": {
                    return AdvertisementParser.parse(obj);
                }
                case "podcast-episode": {
                    final PodcastEpisodeParser instance = PodcastEpisodeParser.INSTANCE;
                    final String issuer = this.issuer;
                    if (issuer != null) {
                        return instance.parse(obj, issuer);
                    }
                    Preconditions.throwUninitialized();
                    throw null;
                }
                case "recommendations": {
                    // The Engageya service gets its own parser
                    if (StringFunctions.contains(AppConfig.getRecommendationService(), "engageya", false, 2, null)) {
                        final String url = this.mUrl;
                        if (url == null) {
                            Preconditions.throwUninitialized();
                            throw null;
                        }
                        final String issuer2 = this.issuer;
                        if (issuer2 == null) {
                            Preconditions.throwUninitialized();
                            throw null;
                        }
                        final String articleId = this.articleId;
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
                    final String issuer2 = this.issuer;
                    if (issuer2 == null) {
                        Preconditions.throwUninitialized();
                        throw null;
                    }
                    final String articleId = this.articleId;
                    if (articleId == null) {
                        Preconditions.throwUninitialized();
                        throw null;
                    }
                    return RecommendationsParser.parse(obj, url, issuer2, articleId);
                }
                case "media": {
                    return MediaParser.INSTANCE.parse(obj);
                }
                case "article-photobook": {
                    return ArticlePhotobookParser.INSTANCE.parse(obj);
                }
                case "external": {
                    return ExternalParser.INSTANCE.parse(obj);
                }
                case "photobook": {
                    return PhotobookParser.INSTANCE.parse(obj);
                }
                case "article": {
                    return ArticleParser.parse(obj, true);
                }
                case "event": {
                    return EventParser.INSTANCE.parse(obj);
                }
                case "authors": {
                    return AuthorsParser.INSTANCE.parse(obj);
                }
                case "lists": {
                    final String issuer3 = this.issuer;
                    if (issuer3 != null) {
                        return ListsParser.parse(obj, issuer3);
                    }
                    Preconditions.throwUninitialized();
                    throw null;
                }
                case "lead": {
                    return LeadParser.INSTANCE.parse(obj);
                }
                case "comments": {
                    final CommentsItem instance2 = CommentsItem.INSTANCE;
                    final String issuer4 = this.issuer;
                    if (issuer4 == null) {
                        Preconditions.throwUninitialized();
                        throw null;
                    }
                    final String url2 = this.mUrl;
                    if (url2 != null) {
                        return instance2.parse(obj, issuer4, url2);
                    }
                    Preconditions.throwUninitialized();
                    throw null;
                }
                case "quiz": {
                    return QuizParser.INSTANCE.parse(obj);
                }
                case "relap": {
                    return RelapParser.parse(obj, this.mUrl, this.articleId);
                }
                case "poll": {
                    final PollParser2 instance3 = PollParser2.INSTANCE;
                    final String issuer5 = this.issuer;
                    if (issuer5 != null) {
                        return instance3.parse(obj, issuer5);
                    }
                    Preconditions.throwUninitialized();
                    throw null;
                }
                case "quote": {
                    return QuoteParser.INSTANCE.parse(obj);
                }
                case "headline": {
                    final HeadlineBodyParser instance4 = HeadlineBodyParser.INSTANCE;
                    final String issuer6 = this.issuer;
                    if (issuer6 == null) {
                        Preconditions.throwUninitialized();
                        throw null;
                    }
                    final String url3 = this.mUrl;
                    if (url3 == null) {
                        Preconditions.throwUninitialized();
                        throw null;
                    }
                    final String articleId2 = this.articleId;
                    if (articleId2 != null) {
                        return instance4.parse(obj, url3, issuer6, articleId2);
                    }
                    Preconditions.throwUninitialized();
                    throw null;
                }
                case "incision": {
                    return IncisionParser.INSTANCE.parse(obj);
                }
                case "references": {
                    return ReferencesParser.parse(obj);
                }
                case "html": {
                    return HtmlParser.INSTANCE.parse(obj);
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
}
