package ru.belrolia.victory75.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import aux.Intrinsics;
import aux.Metadata;

import ru.belrolia.victory75.util.PhotoShareHelper;

@Metadata(d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u001c\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000b"}, d2 = {"Lru/belrolia/victory75/receiver/DownloadCompleteReceiver;", "Landroid/content/BroadcastReceiver;", "photoShareHelper", "Lru/belrolia/victory75/util/PhotoShareHelper;", "(Lru/belrolia/victory75/util/PhotoShareHelper;)V", "onReceive", "", "ctx", "Landroid/content/Context;", "intent", "Landroid/content/Intent;", "reader_victory75Release"}, mv = {1, 1, 16})
public final class DownloadCompleteReceiver extends BroadcastReceiver {
    public final PhotoShareHelper photoShareHelper;

    public DownloadCompleteReceiver(PhotoShareHelper photoShareHelper) {
        this.photoShareHelper = photoShareHelper;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        if (ctx != null && intent != null && Intrinsics.areEqual((Object) "android.intent.action.DOWNLOAD_COMPLETE", (Object) intent.getAction())) {
            this.photoShareHelper.openDownloadedAttachment$reader_victory75Release(ctx, intent.getLongExtra("extra_download_id", 0));
        }
    }
}
