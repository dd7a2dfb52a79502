package ru.belrolia.reader5.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import aux.Intrinsics;
import aux.StatEvent;
import aux.Metadata;
import aux.Version2;

import java.io.Serializable;

@Metadata(d1 = "\0&\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\bQ\u0018\0 Z2\u00020\u0001:\u0001ZB\u001d\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\u0002\u0010\bR\u001a\u0010\t\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u001a\u0010\u000f\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\f\"\u0004\b\u0011\u0010\u000eR\u001a\u0010\u0012\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0013\u0010\f\"\u0004\b\u0014\u0010\u000eR\u001a\u0010\u0015\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0016\u0010\f\"\u0004\b\u0017\u0010\u000eR\u001a\u0010\u0018\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0019\u0010\f\"\u0004\b\u001a\u0010\u000eR\u001a\u0010\u001b\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001c\u0010\f\"\u0004\b\u001d\u0010\u000eR\u001a\u0010\u001e\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001f\u0010\f\"\u0004\b \u0010\u000eR\u001a\u0010!\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\"\u0010\f\"\u0004\b#\u0010\u000eR\u001a\u0010$\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b%\u0010\f\"\u0004\b&\u0010\u000eR\u001a\u0010'\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b(\u0010\f\"\u0004\b)\u0010\u000eR\u001a\u0010*\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b+\u0010\f\"\u0004\b,\u0010\u000eR\u001a\u0010-\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b.\u0010\f\"\u0004\b/\u0010\u000eR\u001a\u00100\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b1\u0010\f\"\u0004\b2\u0010\u000eR\u001a\u00103\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b4\u0010\f\"\u0004\b5\u0010\u000eR\u001a\u00106\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b7\u0010\f\"\u0004\b8\u0010\u000eR\u001a\u00109\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b:\u0010\f\"\u0004\b;\u0010\u000eR\u001c\u0010<\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b=\u0010\f\"\u0004\b>\u0010\u000eR\u001c\u0010?\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b@\u0010\f\"\u0004\bA\u0010\u000eR\u001c\u0010B\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bC\u0010\f\"\u0004\bD\u0010\u000eR\u001c\u0010E\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bF\u0010\f\"\u0004\bG\u0010\u000eR\u001c\u0010H\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bI\u0010\f\"\u0004\bJ\u0010\u000eR\u001c\u0010K\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bL\u0010\f\"\u0004\bM\u0010\u000eR\u001c\u0010N\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bO\u0010\f\"\u0004\bP\u0010\u000eR\u001c\u0010Q\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bR\u0010\f\"\u0004\bS\u0010\u000eR\u001c\u0010T\u001a\u0004\u0018\u00010\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bU\u0010\f\"\u0004\bV\u0010\u000eR\u001a\u0010W\u001a\u00020\nX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\bX\u0010\f\"\u0004\bY\u0010\u000e\u00a8\u0006[", d2 = {"Lru/belrolia/reader5/data/AriaModel;", "Ljava/io/Serializable;", "verAgent", "Lru/belrolia/reader5/data/Version$Agent;", "verOs", "Lru/belrolia/reader5/data/Version$Os;", "meta", "Lru/belrolia/reader5/data/MetaArticleInfo;", "(Lru/belrolia/reader5/data/Version$Agent;Lru/belrolia/reader5/data/Version$Os;Lru/belrolia/reader5/data/MetaArticleInfo;)V", "_id", "", "get_id", "()Ljava/lang/String;", "set_id", "(Ljava/lang/String;)V", "_idts", "get_idts", "set_idts", "action_name", "getAction_name", "setAction_name", "agent_device_family", "getAgent_device_family", "setAgent_device_family", "agent_family_", "getAgent_family_", "setAgent_family_", "agent_major_", "getAgent_major_", "setAgent_major_", "agent_minor_", "getAgent_minor_", "setAgent_minor_", "agent_os_family_", "getAgent_os_family_", "setAgent_os_family_", "agent_os_major_", "getAgent_os_major_", "setAgent_os_major_", "agent_os_minor_", "getAgent_os_minor_", "setAgent_os_minor_", "agent_os_patch_", "getAgent_os_patch_", "setAgent_os_patch_", "agent_os_version_", "getAgent_os_version_", "setAgent_os_version_", "agent_patch_", "getAgent_patch_", "setAgent_patch_", "agent_version_", "getAgent_version_", "setAgent_version_", "idsite", "getIdsite", "setIdsite", "ltime", "getLtime", "setLtime", "meta_article_id_", "getMeta_article_id_", "setMeta_article_id_", "meta_author_", "getMeta_author_", "setMeta_author_", "meta_keyw_", "getMeta_keyw_", "setMeta_keyw_", "meta_p_ts_", "getMeta_p_ts_", "setMeta_p_ts_", "meta_rubric_", "getMeta_rubric_", "setMeta_rubric_", "meta_site_domain_", "getMeta_site_domain_", "setMeta_site_domain_", "meta_tags_", "getMeta_tags_", "setMeta_tags_", "meta_title_", "getMeta_title_", "setMeta_title_", "meta_url_", "getMeta_url_", "setMeta_url_", "url", "getUrl", "setUrl", "Companion", "reader_victory75Release"}, mv = {1, 1, 16})
public final class AriaModel implements Serializable {
    public static final AriaModel.Companion Companion = new AriaModel.Companion((DefaultConstructorMarker)null);
    public static final String KEY_ACTION_NAME = "action_name";
    public static final String KEY_AGENT_DEVICE_FAMILY = "agent[device][family]";
    public static final String KEY_AGENT_FAMILY = "agent[family]";
    public static final String KEY_AGENT_MAJOR = "agent[major]";
    public static final String KEY_AGENT_MINOR = "agent[minor]";
    public static final String KEY_AGENT_OS_FAMILY = "agent[os][family]";
    public static final String KEY_AGENT_OS_MAJOR = "agent[os][major]";
    public static final String KEY_AGENT_OS_MINOR = "agent[os][minor]";
    public static final String KEY_AGENT_OS_PATCH = "agent[os][patch]";
    public static final String KEY_AGENT_OS_VERSION = "agent[os][version]";
    public static final String KEY_AGENT_PATCH = "agent[patch]";
    public static final String KEY_AGENT_VERSION = "agent[version]";
    public static final String KEY_ID = "_id";
    public static final String KEY_IDSITE = "idsite";
    public static final String KEY_IDTS = "_idts";
    public static final String KEY_LTIME = "ltime";
    public static final String KEY_META_ARTICLE_ID = "meta[article_id]";
    public static final String KEY_META_AUTHOR = "meta[author]";
    public static final String KEY_META_KEYW = "meta[keyw]";
    public static final String KEY_META_PTS = "meta[p_ts]";
    public static final String KEY_META_RUBRIC = "meta[rubric]";
    public static final String KEY_META_SITE_DOMAIN = "meta[site_domain]";
    public static final String KEY_META_TAGS = "meta[tags]";
    public static final String KEY_META_TITLE = "meta[title]";
    public static final String KEY_META_URL = "meta[url]";
    public static final String KEY_URL = "url";
    public String _id;
    public String _idts;
    public String action_name;
    public String agent_device_family;
    public String agent_family_;
    public String agent_major_;
    public String agent_minor_;
    public String agent_os_family_;
    public String agent_os_major_;
    public String agent_os_minor_;
    public String agent_os_patch_;
    public String agent_os_version_;
    public String agent_patch_;
    public String agent_version_;
    public String idsite;
    public String ltime;
    public String meta_article_id_;
    public String meta_author_;
    public String meta_keyw_;
    public String meta_p_ts_;
    public String meta_rubric_;
    public String meta_site_domain_;
    public String meta_tags_;
    public String meta_title_;
    public String meta_url_;
    public String url;

    public final String getAction_name() {
        return this.action_name;
    }

    public final void setAction_name(String action_name) {
        Intrinsics.checkParameterIsNotNull(action_name, "<set-?>");
        this.action_name = action_name;
    }

    public final String getAgent_device_family() {
        return this.agent_device_family;
    }

    public final void setAgent_device_family(String agent_device_family) {
        Intrinsics.checkParameterIsNotNull(agent_device_family, "<set-?>");
        this.agent_device_family = agent_device_family;
    }

    public final String getAgent_family_() {
        return this.agent_family_;
    }

    public final void setAgent_family_(String agent_family_) {
        Intrinsics.checkParameterIsNotNull(agent_family_, "<set-?>");
        this.agent_family_ = agent_family_;
    }

    public final String getAgent_major_() {
        return this.agent_major_;
    }

    public final void setAgent_major_(String agent_major_) {
        Intrinsics.checkParameterIsNotNull(agent_major_, "<set-?>");
        this.agent_major_ = agent_major_;
    }

    public final String getAgent_minor_() {
        return this.agent_minor_;
    }

    public final void setAgent_minor_(String agent_minor_) {
        Intrinsics.checkParameterIsNotNull(agent_minor_, "<set-?>");
        this.agent_minor_ = agent_minor_;
    }

    public final String getAgent_os_family_() {
        return this.agent_os_family_;
    }

    public final void setAgent_os_family_(String agent_os_family_) {
        Intrinsics.checkParameterIsNotNull(agent_os_family_, "<set-?>");
        this.agent_os_family_ = agent_os_family_;
    }

    public final String getAgent_os_major_() {
        return this.agent_os_major_;
    }

    public final void setAgent_os_major_(String agent_os_major_) {
        Intrinsics.checkParameterIsNotNull(agent_os_major_, "<set-?>");
        this.agent_os_major_ = agent_os_major_;
    }

    public final String getAgent_os_minor_() {
        return this.agent_os_minor_;
    }

    public final void setAgent_os_minor_(String agent_os_minor_) {
        Intrinsics.checkParameterIsNotNull(agent_os_minor_, "<set-?>");
        this.agent_os_minor_ = agent_os_minor_;
    }

    public final String getAgent_os_patch_() {
        return this.agent_os_patch_;
    }

    public final void setAgent_os_patch_(String agent_os_patch_) {
        Intrinsics.checkParameterIsNotNull(agent_os_patch_, "<set-?>");
        this.agent_os_patch_ = agent_os_patch_;
    }

    public final String getAgent_os_version_() {
        return this.agent_os_version_;
    }

    public final void setAgent_os_version_(String agent_os_version_) {
        Intrinsics.checkParameterIsNotNull(agent_os_version_, "<set-?>");
        this.agent_os_version_ = agent_os_version_;
    }

    public final String getAgent_patch_() {
        return this.agent_patch_;
    }

    public final void setAgent_patch_(String agent_patch_) {
        Intrinsics.checkParameterIsNotNull(agent_patch_, "<set-?>");
        this.agent_patch_ = agent_patch_;
    }

    public final String getAgent_version_() {
        return this.agent_version_;
    }

    public final void setAgent_version_(String agent_version_) {
        Intrinsics.checkParameterIsNotNull(agent_version_, "<set-?>");
        this.agent_version_ = agent_version_;
    }

    public final String getIdsite() {
        return this.idsite;
    }

    public final void setIdsite(String idsite) {
        Intrinsics.checkParameterIsNotNull(idsite, "<set-?>");
        this.idsite = idsite;
    }

    public final String getLtime() {
        return this.ltime;
    }

    public final void setLtime(String ltime) {
        Intrinsics.checkParameterIsNotNull(ltime, "<set-?>");
        this.ltime = ltime;
    }

    public final String getMeta_article_id_() {
        return this.meta_article_id_;
    }

    public final void setMeta_article_id_(String meta_article_id_) {
        this.meta_article_id_ = meta_article_id_;
    }

    public final String getMeta_author_() {
        return this.meta_author_;
    }

    public final void setMeta_author_(String meta_author_) {
        this.meta_author_ = meta_author_;
    }

    public final String getMeta_keyw_() {
        return this.meta_keyw_;
    }

    public final void setMeta_keyw_(String meta_keyw_) {
        this.meta_keyw_ = meta_keyw_;
    }

    public final String getMeta_p_ts_() {
        return this.meta_p_ts_;
    }

    public final void setMeta_p_ts_(String meta_p_ts_) {
        this.meta_p_ts_ = meta_p_ts_;
    }

    public final String getMeta_rubric_() {
        return this.meta_rubric_;
    }

    public final void setMeta_rubric_(String meta_rubric_) {
        this.meta_rubric_ = meta_rubric_;
    }

    public final String getMeta_site_domain_() {
        return this.meta_site_domain_;
    }

    public final void setMeta_site_domain_(String meta_site_domain_) {
        this.meta_site_domain_ = meta_site_domain_;
    }

    public final String getMeta_tags_() {
        return this.meta_tags_;
    }

    public final void setMeta_tags_(String meta_tags_) {
        this.meta_tags_ = meta_tags_;
    }

    public final String getMeta_title_() {
        return this.meta_title_;
    }

    public final void setMeta_title_(String meta_title_) {
        this.meta_title_ = meta_title_;
    }

    public final String getMeta_url_() {
        return this.meta_url_;
    }

    public final void setMeta_url_(String meta_url_) {
        this.meta_url_ = meta_url_;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "<set-?>");
        this.url = url;
    }

    public final String get_id() {
        return this._id;
    }

    public final void set_id(String _id) {
        Intrinsics.checkParameterIsNotNull(_id, "<set-?>");
        this._id = _id;
    }

    public final String get_idts() {
        return this._idts;
    }

    public final void set_idts(String _idts) {
        Intrinsics.checkParameterIsNotNull(_idts, "<set-?>");
        this._idts = _idts;
    }

    public AriaModel(Version2.Agent verAgent, Version2.Os verOs, StatEvent meta) {
        Intrinsics.checkParameterIsNotNull(verAgent, "verAgent");
        Intrinsics.checkParameterIsNotNull(verOs, "verOs");
        Intrinsics.checkParameterIsNotNull(meta, "meta");
        this.idsite = meta.getIdsite();
        this._id = meta.get_id();
        this._idts = meta.get_idts();
        this.action_name = meta.getActionName();
        this.ltime = meta.getLtime();
        this.url = meta.getUrl();
        this.agent_family_ = verAgent.getFamily();
        this.agent_version_ = verAgent.getVersion();
        this.agent_major_ = verAgent.getMajor();
        this.agent_minor_ = verAgent.getMinor();
        this.agent_patch_ = verAgent.getPatch();
        this.agent_device_family = meta.getDeviceFamily();
        this.agent_os_family_ = verOs.getFamily();
        this.agent_os_version_ = verOs.getVersion();
        this.agent_os_major_ = verOs.getMajor();
        this.agent_os_minor_ = verOs.getMinor();
        this.agent_os_patch_ = verOs.getPatch();
        this.meta_article_id_ = meta.getArticleId();
        this.meta_url_ = meta.getMetaUrl();
        this.meta_p_ts_ = meta.getPTs();
        this.meta_title_ = meta.getTitle();
        this.meta_rubric_ = meta.getRubric();
        this.meta_keyw_ = meta.getKeywords();
        this.meta_tags_ = meta.getTags();
        this.meta_site_domain_ = meta.getSiteDomain();
        this.meta_author_ = meta.getAuthor();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
