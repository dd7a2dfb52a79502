/*
 * Holds the full data of one article in public fields with getters, and lazily builds two derived
 * objects from them. getBody parses the JSON text in mContent into a flat list of body items the
 * first time it is needed, through generateBody, which first triggers getAriaModel. getAriaModel
 * assembles a statistics event from article fields, the stored install date, the device and the
 * app version, and caches the result. It returns null without caching when a required field is
 * missing. Because the fields are public and mutable, setBody or a direct write replaces a cached
 * value.
 */
package ru.belrolia.reader4.data.article;

import android.text.TextUtils;

import aux.BodyDeserializer;
import aux.BodyTypeAdapters;
import aux.AndroidUtils;
import aux.CrashReporter;
import aux.InstallDateMigration;
import aux.StatEvent;
import aux.TimeFormatter;
import aux.Version2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.body.ComplexBodyItem;
import ru.belrolia.reader5.data.AriaModel;

/**
 * The extended information about article
 */
@SuppressWarnings({"unused"})
public class ArticleFull implements IArticle, Serializable {

    public String mUrl;
    public String mId;
    public long mPublishedAt;
    public long mModifiedAt;
    public String mTitle;
    public String mLead;
    public String mAnnounce;
    public String mSpiegel;
    public ServiceAttr mServiceAttrs;
    // JSON array text that getBody parses on demand; when it is empty, getBody never parses and
    // returns whatever mBody already holds.
    public String mContent;
    public ArrayList<Media> mPhotobook;
    public ArrayList<Media> mMedias;
    // Cache for the parsed body; null means it has not been built yet or the last attempt threw.
    public ArrayList<IBodyItem> mBody;
    public String mType;
    public String mIssuer;
    public ArrayList<ListMember> mLists;
    // Cache for getAriaModel; it stays null while any field that method requires is missing.
    public AriaModel mAriaModel;
    public String getUrl() {
        return mUrl;
    }

    public String getId() {
        return mId;
    }

    public long getPublishedAt() {
        return mPublishedAt;
    }

    public long getModifiedAt() {
        return mModifiedAt;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getLead() {
        return mLead;
    }

    public String getAnnounce() {
        return mAnnounce;
    }

    public String getSpiegel() {
        return mSpiegel;
    }

    public ServiceAttr getServiceAttrs() {
        return mServiceAttrs;
    }

    public ArrayList<Media> getPhotobook() {
        return mPhotobook;
    }

    public ArrayList<Media> getMedias() {
        return mMedias;
    }

    public ArrayList<IBodyItem> getBody() {
        // If generateBody throws, the stack trace is printed and mBody stays null, so the next
        // call tries to parse again.
        if (mBody == null && !TextUtils.isEmpty(mContent)) {
            try {
                mBody = generateBody();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mBody;
    }

    public void setBody(ArrayList<IBodyItem> body) {
        this.mBody = body;
    }

    public String getType() {
        return mType;
    }

    public String getIssuer() {
        return mIssuer;
    }

    public ArrayList<ListMember> getLists() {
        return mLists;
    }

    public AriaModel getAriaModel(){
        if (mAriaModel==null) {
            String ping = AndroidUtils.generateUuid();
            // The stored install date becomes the id string, with -1 marking a missing preference.
            // A missing value triggers the migration and a second read; if the migration stores
            // nothing, id is still "-1".
            String id = String.valueOf(ApiEngineHelper.getPreferences().getLongValue("INSTALLATION_DATE_APP", -1));
            if (id.equals("-1")) {
                    InstallDateMigration migration = new InstallDateMigration();
                    migration.migrate(0,0);
                    id = String.valueOf(ApiEngineHelper.getPreferences().getLongValue("INSTALLATION_DATE_APP", -1));
            }
             // Each early return leaves mAriaModel null, so a later call repeats the work,
             // including a fresh UUID and the install-date check.
             if (TextUtils.isEmpty(mTitle)) return null;
            String artTitle = mTitle + ", " + TimeFormatter.getInstance().formatDateTime(mPublishedAt);
            String etyme = String.valueOf(System.currentTimeMillis());
            if (TextUtils.isEmpty(mUrl)) return null;
            String guid =  android.os.Build.MANUFACTURER + "|" + android.os.Build.MODEL;
            if (TextUtils.isEmpty(mId)) return null;
            // The publish timestamp, not mId, is passed as the article id; for example,
            // mPublishedAt 1500 gives "1500".
            String articleId = String.valueOf(mPublishedAt);
            String artSection = "";
            if (mLists ==null || mLists.isEmpty()) return null;
             String mobysec =AndroidUtils.extractHost(mUrl);
            StatEvent statEvent = new StatEvent("mobile:victory75", ping, id,
                    artTitle, etyme,mUrl,guid,mTitle,mId,mUrl,articleId,mLists,artSection,mobysec);


            Version2.Agent agent = new Version2.Agent(AndroidUtils.getVersionName(ReaderApp.getInstance()));
            Version2.Os os = new Version2.Os(android.os.Build.VERSION.RELEASE);

            mAriaModel = new AriaModel(agent, os, statEvent);
        }
        return mAriaModel;
    }

    public ArrayList<IBodyItem> generateBody() {

        try {
            // Builds the stat model before parsing (BaseActivity.markArticleOpened sends it); a
            // failure there is reported but does not stop the body from being built.
            getAriaModel();
        } catch (Exception e) {
            CrashReporter.report(e);
        }
        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();

        builder.registerTypeAdapterFactory(BodyTypeAdapters.typeAdapterFactory(IBodyItem.class));
        // The deserializer receives the article's url, id and issuer so the items it builds from
        // mContent can refer to their article.
        BodyDeserializer bodyDeserializer = new BodyDeserializer();
        bodyDeserializer.setUrl(mUrl);
        bodyDeserializer.setId(mId);
        bodyDeserializer.setIssuer(mIssuer);
        builder.registerTypeAdapter(IBodyItem.class, bodyDeserializer);
        Gson gson = builder.create();

        Type listType = new TypeToken<ArrayList<IBodyItem>>() {
        }.getType();
        ArrayList<IBodyItem> items = gson.fromJson(mContent, listType);
        // Removing a singleton null with removeAll drops every null entry the adapters produced,
        // not just the first.
        items.removeAll(Collections.singleton(null));

        // complex items are replaced by their nested items
        ArrayList<IBodyItem> composite = new ArrayList<>();
        // Trace for [A, C(x, y), B], where C is complex: at i=1, x is inserted at 2 and y at 3,
        // and i ends at 3, so the next item checked is B at 4. Sub-items are skipped this way, so
        // a complex item nested inside another complex item is not expanded.
        for (int i = 0; i < items.size(); i++) {
            IBodyItem item = items.get(i);
            if (item instanceof ComplexBodyItem) {
                ArrayList<IBodyItem> subItems = ((ComplexBodyItem) item).getItems();
                composite.add(item);
                for (IBodyItem subItem : subItems) {
                    i++;
                    items.add(i, subItem);
                }
            }
        }
        // The parents are removed only after the loop so that the indices used for insertion stay
        // valid; removal matches items through equals, e.g. [A, C, x, y, B] becomes [A, x, y, B].
        items.removeAll(composite);

        return items;
    }
}
