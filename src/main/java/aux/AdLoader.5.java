package aux;

import android.widget.RelativeLayout;

public final class AdLoader {

    // Sizes the banner for the requested format and puts it, centered, into the container.
    public final void attachBanner(BannerAdView banner, String size) {
        DpConverter dp = DpConverter.of(container.getContext());
        // A null size throws NullPointerException here, because a string switch calls hashCode.
        switch (size) {
            case "standard_300x250":
                banner.setSize(dp.toPx(300), dp.toPx(250));
                break;
            case "standard_728x90":
                banner.setSize(dp.toPx(728), dp.toPx(90));
                break;
            default:
                // Any other format falls back to a 320x50 banner that may stretch up to 640 wide.
                banner.setSize(dp.toPx(320), dp.toPx(50));
                banner.setFlexibleWidth(true);
                banner.setMaxWidth(dp.toPx(640));
                break;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        banner.setLayoutParams(params);
        // Clearing first leaves this banner as the container's only child, so calling again
        // replaces the previous banner instead of stacking it.
        container.removeAllViews();
        container.addView(banner);
    }
}
