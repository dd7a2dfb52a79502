/*
 * Stand-in for the native library api_engine that ru.belrolia.reader4.ApiEngineHelper loads: each of its
 * native methods is handed to the static method of the same name and signature in
 * stubs.engine.ApiEngineStore (stubs/java), which does the work.
 */
#include <jni.h>

static jclass engine(JNIEnv *env) {
    return (*env)->FindClass(env, "stubs/engine/ApiEngineStore");
}

static jmethodID method(JNIEnv *env, const char *name, const char *signature) {
    return (*env)->GetStaticMethodID(env, engine(env), name, signature);
}

#define FORWARD(type, kind, name, signature, params, ...) \
    JNIEXPORT type JNICALL Java_ru_belrolia_reader4_ApiEngineHelper_##name params { \
        return (*env)->CallStatic##kind##Method(env, engine(env), method(env, #name, signature), ##__VA_ARGS__); \
    }

#define FORWARD_VOID(type, kind, name, signature, params, ...) \
    JNIEXPORT void JNICALL Java_ru_belrolia_reader4_ApiEngineHelper_##name params { \
        (*env)->CallStaticVoidMethod(env, engine(env), method(env, #name, signature), ##__VA_ARGS__); \
    }

FORWARD_VOID(void, Void, init, "(Landroid/content/Context;I)V", (JNIEnv *env, jobject self, jobject context, jint connectTimeoutSeconds), context, connectTimeoutSeconds)
FORWARD_VOID(void, Void, putStringValue, "(Ljava/lang/String;Ljava/lang/String;)V", (JNIEnv *env, jobject self, jobject key, jobject value), key, value)
FORWARD_VOID(void, Void, putBooleanValue, "(Ljava/lang/String;Z)V", (JNIEnv *env, jobject self, jobject key, jboolean value), key, value)
FORWARD_VOID(void, Void, putIntValue, "(Ljava/lang/String;I)V", (JNIEnv *env, jobject self, jobject key, jint value), key, value)
FORWARD_VOID(void, Void, putLongValue, "(Ljava/lang/String;J)V", (JNIEnv *env, jobject self, jobject key, jlong value), key, value)
FORWARD(jboolean, Boolean, getBooleanValue, "(Ljava/lang/String;Z)Z", (JNIEnv *env, jobject self, jobject key, jboolean defaultValue), key, defaultValue)
FORWARD(jint, Int, getIntValue, "(Ljava/lang/String;I)I", (JNIEnv *env, jobject self, jobject key, jint defaultValue), key, defaultValue)
FORWARD(jlong, Long, getLongValue, "(Ljava/lang/String;J)J", (JNIEnv *env, jobject self, jobject key, jlong defaultValue), key, defaultValue)
FORWARD(jobject, Object, getStringValue, "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", (JNIEnv *env, jobject self, jobject key, jobject defaultValue), key, defaultValue)
FORWARD(jint, Int, removeStringValue, "(Ljava/lang/String;)I", (JNIEnv *env, jobject self, jobject key), key)
FORWARD(jint, Int, removeIntValue, "(Ljava/lang/String;)I", (JNIEnv *env, jobject self, jobject key), key)
FORWARD(jint, Int, removeLongValue, "(Ljava/lang/String;)I", (JNIEnv *env, jobject self, jobject key), key)
FORWARD(jint, Int, removeBooleanValue, "(Ljava/lang/String;)I", (JNIEnv *env, jobject self, jobject key), key)
FORWARD(jboolean, Boolean, isSubscribed, "()Z", (JNIEnv *env, jobject self))
FORWARD(jboolean, Boolean, isBillingSuccess, "()Z", (JNIEnv *env, jobject self))
FORWARD(jobject, Object, getUserId, "(Landroid/content/Context;)Ljava/lang/String;", (JNIEnv *env, jobject self, jobject context), context)
FORWARD(jobject, Object, getAppVersionName, "()Ljava/lang/String;", (JNIEnv *env, jobject self))
FORWARD(jint, Int, getLimitFavoriteArticles, "()I", (JNIEnv *env, jobject self))
FORWARD(jlong, Long, getArticlesSize, "(Landroid/content/Context;)J", (JNIEnv *env, jobject self, jobject context), context)
FORWARD_VOID(void, Void, commitIntDutyValues, "()V", (JNIEnv *env, jobject self))
FORWARD_VOID(void, Void, commitLongDutyValues, "()V", (JNIEnv *env, jobject self))
FORWARD_VOID(void, Void, commitBooleanDutyValues, "()V", (JNIEnv *env, jobject self))
FORWARD_VOID(void, Void, commitStringDutyValues, "()V", (JNIEnv *env, jobject self))
FORWARD_VOID(void, Void, commitDutyValues, "()V", (JNIEnv *env, jobject self))
FORWARD(jobject, Object, getUserAgent, "(Landroid/content/Context;)Ljava/lang/String;", (JNIEnv *env, jobject self, jobject context), context)
FORWARD(jboolean, Boolean, isPollAnswerSelected, "(Landroid/content/Context;Ljava/lang/String;)Z", (JNIEnv *env, jobject self, jobject context, jobject pollId), context, pollId)
FORWARD(jint, Int, getPollVotesAnswer, "(Landroid/content/Context;Ljava/lang/String;)I", (JNIEnv *env, jobject self, jobject context, jobject pollId), context, pollId)
FORWARD(jboolean, Boolean, isOpenedArticle, "(Landroid/content/Context;Ljava/lang/String;)Z", (JNIEnv *env, jobject self, jobject context, jobject hrefUrl), context, hrefUrl)
FORWARD(jboolean, Boolean, hasPollAnswer, "(Landroid/content/Context;Ljava/lang/String;)Z", (JNIEnv *env, jobject self, jobject context, jobject pollId), context, pollId)
FORWARD_VOID(void, Void, setArticleAsOpened, "(Landroid/content/Context;Ljava/lang/String;)V", (JNIEnv *env, jobject self, jobject context, jobject uid), context, uid)
FORWARD_VOID(void, Void, commitOpenedArticle, "(Landroid/content/Context;)V", (JNIEnv *env, jobject self, jobject context), context)
FORWARD_VOID(void, Void, commitPollAnswerResult, "(Landroid/content/Context;)V", (JNIEnv *env, jobject self, jobject context), context)
FORWARD_VOID(void, Void, updatePollAnswerResult, "(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;IZ)V", (JNIEnv *env, jobject self, jobject context, jobject searchString, jobject replaceOldString, jobject replaceString, jint value, jboolean boolProp), context, searchString, replaceOldString, replaceString, value, boolProp)
FORWARD(jobject, Object, getPreparedUrl, "(Ljava/lang/String;[Ljava/lang/String;[Ljava/lang/String;)Ljava/lang/String;", (JNIEnv *env, jobject self, jobject sourceUrl, jobject keys, jobject values), sourceUrl, keys, values)
FORWARD_VOID(void, Void, initDutyHelper, "(Landroid/content/Context;Ljava/lang/Object;)V", (JNIEnv *env, jobject self, jobject context, jobject inst), context, inst)
FORWARD(jobject, Object, getLikeDislikeBodyItem, "(Landroid/content/Context;Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;)Lru/belrolia/reader4/data/article/body/LikeDislikeBodyItem;", (JNIEnv *env, jobject self, jobject context, jobject inst, jobject id, jobject pollId), context, inst, id, pollId)
FORWARD(jint, Int, updateLikeDislikeBodyItem, "(Landroid/content/Context;Ljava/lang/Object;Ljava/lang/String;I)I", (JNIEnv *env, jobject self, jobject context, jobject inst, jobject id, jint dislikeless), context, inst, id, dislikeless)
FORWARD(jboolean, Boolean, isFavorite, "(Landroid/content/Context;Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;)Z", (JNIEnv *env, jobject self, jobject context, jobject inst, jobject id, jobject pollId), context, inst, id, pollId)
FORWARD(jboolean, Boolean, deleteFavorite, "(Landroid/content/Context;Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;)Z", (JNIEnv *env, jobject self, jobject context, jobject inst, jobject id, jobject pollId), context, inst, id, pollId)
FORWARD(jboolean, Boolean, addFavorite, "(Landroid/content/Context;Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;)Z", (JNIEnv *env, jobject self, jobject context, jobject inst, jobject id, jobject pollId), context, inst, id, pollId)
FORWARD(jint, Int, getNumberFavoriteArticles, "(Landroid/content/Context;Ljava/lang/Object;)I", (JNIEnv *env, jobject self, jobject context, jobject inst), context, inst)
FORWARD_VOID(void, Void, getFavoriteArticles, "(Landroid/content/Context;Ljava/lang/Object;Lru/belrolia/reader4/event/favorite/FavoriteBundle;)V", (JNIEnv *env, jobject self, jobject context, jobject inst, jobject data), context, inst, data)
FORWARD_VOID(void, Void, getFavoriteArticlesFull, "(Landroid/content/Context;Ljava/lang/Object;Lru/belrolia/reader4/event/favorite/FavoriteBundle;)V", (JNIEnv *env, jobject self, jobject context, jobject inst, jobject data), context, inst, data)
FORWARD(jobject, Object, getOneArticleData, "(Landroid/content/Context;Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;)Lru/belrolia/reader4/data/article/ArticleFull;", (JNIEnv *env, jobject self, jobject context, jobject inst, jobject uid, jobject pollId), context, inst, uid, pollId)
FORWARD(jobject, Object, getArticlesFullFromCachedBlock, "(Landroid/content/Context;Ljava/lang/Object;Ljava/lang/String;)Lru/belrolia/reader4/data/article/ArticleBundle;", (JNIEnv *env, jobject self, jobject context, jobject inst, jobject filename), context, inst, filename)
FORWARD(jobject, Object, getShortArticlesFromCachedBlock, "(Landroid/content/Context;Ljava/lang/Object;Ljava/lang/String;)Lru/belrolia/reader4/data/article/ArticleBundle;", (JNIEnv *env, jobject self, jobject context, jobject inst, jobject filename), context, inst, filename)
FORWARD(jobject, Object, getShortExternalArticlesFromCachedBlock, "(Landroid/content/Context;Ljava/lang/Object;Ljava/lang/String;)Lru/belrolia/reader4/data/article/ArticleBundle;", (JNIEnv *env, jobject self, jobject context, jobject inst, jobject filename), context, inst, filename)
FORWARD(jobject, Object, getUpdateOrNextPageBlockUrl, "(Landroid/content/Context;Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;I)Ljava/lang/String;", (JNIEnv *env, jobject self, jobject context, jobject inst, jobject cachedFile, jobject blockTag, jint purpose), context, inst, cachedFile, blockTag, purpose)
FORWARD(jint, Int, updateBlock, "(Landroid/content/Context;Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;IIILjava/lang/String;Ljava/lang/String;I)I", (JNIEnv *env, jobject self, jobject context, jobject inst, jobject filename, jobject blockTag, jobject url, jobject newUrl, jint newPermanent, jint newDynamic, jint created, jobject filePart, jobject prevRequestId, jint newStatus), context, inst, filename, blockTag, url, newUrl, newPermanent, newDynamic, created, filePart, prevRequestId, newStatus)
FORWARD_VOID(void, Void, deleteArticlesCache, "(Landroid/content/Context;Ljava/lang/Object;)V", (JNIEnv *env, jobject self, jobject context, jobject o), context, o)
FORWARD(jint, Int, updateOneArticle, "(Landroid/content/Context;Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)I", (JNIEnv *env, jobject self, jobject context, jobject inst, jobject uid, jobject jsonstr, jobject filename, jobject rubric), context, inst, uid, jsonstr, filename, rubric)
FORWARD(jobject, Object, getImageUrlImpl, "(Landroid/content/Context;Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;IIILjava/lang/String;)Ljava/lang/String;", (JNIEnv *env, jobject self, jobject context, jobject inst, jobject dutyHost, jobject uid, jobject metafileName, jint type, jint section, jint size, jobject format), context, inst, dutyHost, uid, metafileName, type, section, size, format)
