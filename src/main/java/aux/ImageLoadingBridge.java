/*
 * Turns image loader callbacks into integer status codes posted on the shared event bus, saving a
 * loaded bitmap through the image saver singleton before reporting; start and cancel post nothing.
 */
package aux;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

@SuppressWarnings("unused")
public class ImageLoadingBridge implements ImageLoadingListener
{
	@Override
	public void onLoadingStarted(String imageUri, View view)
	{
	}

	@Override
	public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason)
	{
		// The failure reason is dropped, so subscribers only see code 2.
		EventBusHolder.getBus().post(new IntHolder2(2));
	}

	@Override
	public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage)
	{
		// Posted codes: 1 bitmap loaded and saved, 2 load failed, 3 null bitmap or failed save.
		final Object s_result = loadedImage != null ? ImageSaver.getInstance().saveBitmap(loadedImage) : null;
		// A null bitmap skips saving, so a missing image and a save returning null both end in
		// code 3.
		if(s_result != null)
		{
			EventBusHolder.getBus().post(new IntHolder2(1));
		}
		else
		{
			EventBusHolder.getBus().post(new IntHolder2(3));
		}
	}

	@Override
	public void onLoadingCancelled(final String imageUri, final View view)
	{
	}
}
