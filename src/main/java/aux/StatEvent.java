/*
 * Immutable page-view hit: fourteen fields are set once by the constructor and read through
 * getters. Most getters return a stored string unchanged. getTags builds a string from the
 * article's list members, while getKeywords and getAuthor always return null. Times such as ltime
 * and pTs are kept as text, not numbers.
 */
package aux;

import java.io.Serializable;
import java.util.ArrayList;

import ru.belrolia.reader4.data.article.ListMember;

/**
 * The page-view hit of an opened article (site, visitor, time, article meta). AriaModel copies it
 * field by field together with the app and OS versions.
 */
public final class StatEvent implements Serializable {
    public final String idsite;
    public final String id;
    public final String idts;
    public final String actionName;
    public final String ltime;
    public final String url;
    public final String deviceFamily;
    public final String title;
    public final String articleId;
    public final String metaUrl;
    public final String pTs;
    /**
     * The only non-string field; it is read only by getTags.
     */
    public final ArrayList<ListMember> lists;
    public final String rubric;
    public final String siteDomain;

    public StatEvent(String idsite, String id, String idts, String actionName, String ltime, String url,
                     String deviceFamily, String title, String articleId, String metaUrl, String pTs,
                     ArrayList<ListMember> lists, String rubric, String siteDomain) {
        this.idsite = idsite;
        this.id = id;
        this.idts = idts;
        this.actionName = actionName;
        this.ltime = ltime;
        this.url = url;
        this.deviceFamily = deviceFamily;
        this.title = title;
        this.articleId = articleId;
        this.metaUrl = metaUrl;
        this.pTs = pTs;
        this.lists = lists;
        this.rubric = rubric;
        this.siteDomain = siteDomain;
    }

    public String getIdsite() {
        return idsite;
    }

    public String get_id() {
        return id;
    }

    public String get_idts() {
        return idts;
    }

    public String getActionName() {
        return actionName;
    }

    public String getLtime() {
        return ltime;
    }

    public String getUrl() {
        return url;
    }

    public String getDeviceFamily() {
        return deviceFamily;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getMetaUrl() {
        return metaUrl;
    }

    public String getPTs() {
        return pTs;
    }

    public String getTitle() {
        return title;
    }

    public String getRubric() {
        return rubric;
    }

    /** No keywords are collected. */
    public String getKeywords() {
        return null;
    }

    /** The titles of the article's lists, comma-separated; null when it has none. */
    public String getTags() {
        // A null list and an empty list both yield null, never an empty string.
        if (lists == null || lists.isEmpty()) {
            return null;
        }
        // The separator goes in only once something has been appended. Lists titled "A" and "B"
        // therefore give "A, B", with no leading or trailing comma.
        StringBuilder tags = new StringBuilder();
        for (ListMember member : lists) {
            if (tags.length() > 0) {
                tags.append(", ");
            }
            tags.append(member.getTitle());
        }
        return tags.toString();
    }

    public String getSiteDomain() {
        return siteDomain;
    }

    /** No author is collected. */
    public String getAuthor() {
        return null;
    }
}
