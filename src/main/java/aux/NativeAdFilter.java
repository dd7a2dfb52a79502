/*
 * Filter that passes a queue item through unchanged, preloading its images when the margins field
 * is "native", and returns null when there is no handler or a native banner lacks a second image
 * URL.
 */
package aux;

import android.content.Context;

import com.my.target.common.models.ImageData;

import java.util.ArrayList;

public final class NativeAdFilter extends Encoder {

	@Override
	public final ItemList filter(
			ItemList input,
			BannerCallback banner, Context context
	) {
		// Any input that is not a QueueItem throws ClassCastException here.
		QueueItem queueItem = (QueueItem) input;
		PageSettings handler = queueItem.getHandler();
		if (handler == null) {
			return null;
		}
		Margins margins = handler.getMargins();
		String field = margins.getField();
		if ("native".equals(field)) {
			ArrayList<ImageData> imgs = new ArrayList<>();
			ImageData img1 = handler.getFirstImage();
			if (img1 != null) {
				imgs.add(img1);
			}
			ImageData img2 = handler.getSecondImage();
			if (img2 != null) {
				imgs.add(img2);
			}

			int size = imgs.size();
			if (size > 0) {
				// Preloading runs only when at least one image exists.
				ImageLoader.wrap(imgs).prepare(context);
			}

			// Checked after preloading, so a banner with only a first image is still preloaded,
			// then rejected.
			if ("banner".equals(handler.getType())) {
				ImageData obj = handler.getSecondImage();
				if (obj == null || obj.getUrl() == null) {
					return null;
				}
			}
		}
		return queueItem;
	}

	public static NativeAdFilter create() {
		return new NativeAdFilter();
	}
}
