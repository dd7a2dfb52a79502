/*
 * A font-size settings panel that, on each attach, inflates its layout once, registers on the
 * event bus, styles a preview title, body and symbol text with fonts and theme colors, and seeds
 * the seek bar from the stored font size. Bus events push a new size, or a reset to 100, into the
 * hosting ReaderActivity and rescale the three previews. On detach the panel unregisters and asks
 * the activity to save its pending size. The context must be a ReaderActivity, because every size
 * change goes through casts to it.
 */
package aux;

import android.text.Html;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.event.settings.DoUpdateContentTypeface;
import ru.belrolia.reader4.event.settings.SetDefaultTypefaceSize;
import ru.belrolia.victory75.R;

public class TypefaceSettingsView extends RelativeLayout {
	public TypefaceSettingsView(final Context context) {
		super(context);
	}

	public TextView bodyView;
	public TextView titleView;
	public SeekBar seekBar;
	public FontSizeSeekListener sizeListener;
	public TextView symbolView;

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Inflating only when there are no children keeps a repeated attach from adding a second
		// copy of the layout.
		if (getChildCount() == 0)
			inflate(getContext(), R.layout.content_typeface, this);
		if (!EventBusHolder.getBus().isRegistered(this))
			EventBusHolder.getBus().register(this);
		symbolView = (TextView) findViewById(R.id.tag_text_view_symbol);
		symbolView.setTypeface(FontCache.getInstance().getSemiBold());
		titleView = (TextView) findViewById(R.id.content_typeface_title);
		titleView.setTypeface(FontCache.getInstance().getItalic());
		titleView.setText(Html.fromHtml(getContext().getResources().getString(R.string.setting_name_type_face_size_title_article)));
		bodyView = (TextView) findViewById(R.id.content_typeface_text);
		bodyView.setTypeface(FontCache.getInstance().getSemiBold());
		bodyView.setText(Html.fromHtml(getContext().getResources().getString(R.string.setting_name_type_face_size_text_article)));

		View seekBarBgView = findViewById(R.id.content_typeface_seek_bar_bg_view);
		seekBar = (SeekBar) findViewById(R.id.content_typeface_seek_bar);
		// The range 0 to 125 matches the stored size scale, so the default 100 puts the thumb at
		// 100 of 125.
		seekBar.setMax(125);

		final int stringSize = ApiEngineHelper.dutyHelperToken().getIntValue("settings_font_size", 100);
        ((ReaderActivity)getContext()).setFontSize(stringSize);
		seekBar.setProgress(stringSize);
		// The listener is created and set only on the first attach; the reset handler reuses this
		// field to reattach it.
		if (sizeListener == null) {
			sizeListener = new FontSizeSeekListener();
			seekBar.setOnSeekBarChangeListener(sizeListener);
		}

        final int themeNumber = ApiEngineHelper.dutyHelperToken().getIntValue("settings_theme", 0);
        this.setBackgroundColor(ThemeColors.getWhiteGrayColor(getContext(), themeNumber));
        seekBarBgView.setBackgroundColor(ThemeColors.getBarBgColor(getContext(), themeNumber));
        titleView.setTextColor(ThemeColors.getArticleTitleWithoutImageColor(getContext(), themeNumber));
        titleView.setBackgroundColor(ThemeColors.getArticleTitleBgWithoutImageColor(getContext(), themeNumber));
        bodyView.setTextColor(ThemeColors.getArticleTextColor(getContext(), themeNumber));

        updateTextSizes();
	}

	@Override
	public void onDetachedFromWindow() {
		if (EventBusHolder.getBus().isRegistered(this))
			EventBusHolder.getBus().unregister(this);
		// Stores the symbol view's current text size, in pixels, under the tag setting.
		ApiEngineHelper.dutyHelperToken().putIntValue("settings_tag", (int) symbolView.getTextSize());
        ((ReaderActivity)getContext()).savePendingFontSize();
		super.onDetachedFromWindow();
	}

	/**
	 * A null event is ignored; otherwise its data becomes the activity font size and the previews
	 * rescale, while the seek bar stays where it is.
	 */
	public void onEventMainThread(final DoUpdateContentTypeface fontSize) {
		if (fontSize != null) {
            ((ReaderActivity)getContext()).setFontSize(fontSize.getData());
            updateTextSizes();
		}
	}

    /**
     * Each size is scaled from the activity font size and that view's default dimension, so the
     * views must already have been found in onAttachedToWindow.
     */
    public final void updateTextSizes(){
        final float tagSize = TextSizeCalculator.scaleTextSize(((ReaderActivity)getContext()).getFontSize(), getContext().getResources().getDimension(R.dimen.tags_default_typeface_size));
        final float textSize = TextSizeCalculator.scaleTextSize(((ReaderActivity)getContext()).getFontSize(), getContext().getResources().getDimension(R.dimen.article_html_text_size_body));
        final float titleSize = TextSizeCalculator.scaleTextSize(((ReaderActivity)getContext()).getFontSize(), getResources().getDimension(R.dimen.text_size_article_title));

        titleView.setTextSize(titleSize);
        bodyView.setTextSize(textSize);
        symbolView.setTextSize(tagSize);
    }

	public void onEventMainThread(final SetDefaultTypefaceSize fontSize) {
        ((ReaderActivity)getContext()).setFontSize(100);
		// Detach the listener so the reset does not fire a change event
		seekBar.setOnSeekBarChangeListener(null);
		seekBar.setProgress(100);
		seekBar.setMax(125);
		seekBar.requestFocus();
		seekBar.setOnSeekBarChangeListener(sizeListener);
        updateTextSizes();
	}
}
