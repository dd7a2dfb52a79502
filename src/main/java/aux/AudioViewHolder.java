/*
 * Binds the first media of an article body item to an audio row with a play/stop button and a seek
 * bar. It drives a player service through intents and event-bus requests. The visibility checker's
 * callback registers the holder on the bus and asks for status when opened, and unregisters it and
 * stops polling when closed. Status answers reach onEventMainThread, which updates the duration,
 * the playing flag, the polling timer, the icon and the progress. While playing, a Timer re-posts
 * the status request so the bar keeps moving, and setItem resets this state for each bound item.
 */
package aux;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import java.util.Timer;
import java.util.TimerTask;

import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.body.BodyItem;
import ru.belrolia.reader4.event.sound_player.RequestSeekTo;
import ru.belrolia.reader4.event.sound_player.RequestServiceStatus;
import ru.belrolia.reader4.event.sound_player.ServiceStatusAnswer;
import ru.belrolia.reader4.ui.view.VisibilityCheckerView;
import ru.belrolia.victory75.R;

/**
 * Progress is kept on a 0 to 100 scale, and duration holds the last known track length or the
 * unknown-time marker.
 */
public class AudioViewHolder extends ArticleBodyViewHolder {

    public final Drawable      playIcon;
    public final Drawable      stopIcon;
    public SeekBar             seekBar;
    public final ImageView     buttonImage;
    public LinearLayout        backgroundLayout;

    /**
     * Null when the bound item has no usable first media, and each handler checks this before
     * reading medias.
     */
    public BodyItem            item;

    public Drawable            currentIcon;
    /**
     * Set only from service answers, never directly by a click.
     */
    public boolean             playing;
    /**
     * Non-null only while polling, since startTimer and cancelTimer use null as their running
     * test.
     */
    public Timer               timer;

    public boolean             updating;
    public long                duration;
    /**
     * One request object is reused for every status poll: from the timer, from setItem and from
     * the visibility callback.
     */
    public final RequestServiceStatus serviceStatusRequest = new RequestServiceStatus(null);

    public final VisibilityCheckerView visibilityChecker;

    public void onEventMainThread(ServiceStatusAnswer answer)
    {
        if (item == null)
            return;

        // The source filters answers: one is applied only if it names no path, the item has no
        // source, or the paths match ignoring case.
        Media firstMedia = item.getMedias().get(0);
        String source = firstMedia.getSourceUrl();

        if ((answer.getPath() == null)||(source == null)||source.equalsIgnoreCase(answer.getPath()))
        {
            // -9223372036854775807L marks an unknown time
            if ((answer.getState() == 20) && (answer.getDuration() != -9223372036854775807L))
                duration = answer.getDuration();

            // State 30, or state 20 while no timer runs, marks playback and starts polling;
            // startTimer does nothing if a timer exists, so repeated answers never stack timers.
            if ((answer.getState() == 30) || ((answer.getState() == 20) && (timer == null)))
            {
                playing = true;
                startTimer();
            }

            // States 10 and 0 stop the playing display and polling, and other states leave the
            // flag as it was.
            if ((answer.getState() == 10) || (answer.getState() == 0))
            {
                playing = false;
                cancelTimer();
            }

            updateIcon();
            // Passes the answer's own duration, not the stored field, so an unknown duration in
            // the answer resets the bar to 0.
            updateProgress(answer.getPosition(), answer.getDuration());
        }
    }

    @Override
    public void setupScheme()
    {
        // Colors come from the inherited mTheme; setItem calls this for each bound item.
        itemView.setBackgroundColor(ThemeColors.getNewsBgColor(itemView.getContext(), mTheme));
        backgroundLayout.setBackgroundColor(ThemeColors.getBarPlaceholderColor(itemView.getContext(), mTheme));
    }

    public AudioViewHolder(View itemView)
    {
        super(itemView);
        final Context ctx = itemView.getContext();

        backgroundLayout = (LinearLayout) itemView.findViewById(R.id.audio_view_background_layout);

        seekBar = (SeekBar) itemView.findViewById(R.id.audio_view_seek_bar);

        visibilityChecker = (VisibilityCheckerView) itemView.findViewById(R.id.audio_view_visibility_checker);

        visibilityChecker.setOnViewVisibilityListener(new SearchCallback() {
            @Override
            public void onSearchOpened() {
                // The guard avoids a double registration, and the immediate request refreshes the
                // row without waiting for the timer.
                if (!EventBusHolder.getBus().isRegistered(AudioViewHolder.this))
                    EventBusHolder.getBus().register(AudioViewHolder.this);

                updating = true;
                serviceStatusRequest.post();
            }

            @Override
            public void onSearchClosed()
            {
                if (EventBusHolder.getBus().isRegistered(AudioViewHolder.this))
                    EventBusHolder.getBus().unregister(AudioViewHolder.this);
                // Polling ends for a closed row even if playback goes on.
                cancelTimer();
                updating = false;
            }
        });

// setting up layers for progress bar
        int progressColor = ContextCompat.getColor(ctx, R.color.value_text_settings_w_theme);
        int backgroundColor = -1;

        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{
                backgroundColor, backgroundColor
        });
        background.setCornerRadius(50.0f);

        GradientDrawable progress = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{
                progressColor, progressColor
        });
        progress.setCornerRadius(50.0f);

        ClipDrawable progress_clip = new ClipDrawable(progress, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        // The 20-pixel top and bottom inset makes the track thinner than the progress fill, and
        // the ClipDrawable shows a slice from the left sized by the bar's level.
        InsetDrawable background_inset = new InsetDrawable(background, 0, 20, 0, 20);

        LayerDrawable layers = new LayerDrawable(new Drawable[]{
                background_inset,
                progress_clip,
        });
        seekBar.setProgressDrawable(layers);
        // The 0 to 100 range matches the math in updateProgress and in the seek request.
        seekBar.setMax(100);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When nothing plays, the bar snaps back to 0, so a known source and duration
                // still produce a seek to position 0.
                if (!playing)
                    seekBar.setProgress(0);

                if ((item == null)||(item.getMedias() == null)||item.getMedias().isEmpty()||(item.getMedias().get(0) == null))
                    return;

                Media firstMedia = item.getMedias().get(0);
                final String source = firstMedia.getSourceUrl();

                if (TextUtils.isEmpty(source))
                    return;

                if (duration == -9223372036854775807L)
                    return;

                // For example, duration 200000 and progress 25 give (200000 / 100) * 25 = 50000.
                new RequestSeekTo(source, (duration / 100) * seekBar.getProgress()).post();
            }
        });

        playIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_audio_play_button);
        stopIcon = ContextCompat.getDrawable(ctx, R.drawable.ic_audio_stop_button);

        buttonImage = (ImageView) itemView.findViewById(R.id.audio_view_button_image);
        buttonImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // here we decide if it's play  or stop click

                if (playing)
                {
                    // The stop intent carries only the action, with no track data.
                    Intent intent = new Intent(view.getContext(), SoundExoPlayerService.class);
                    intent.setAction("music.action.stop");
                    view.getContext().startService(intent);
                }
                else
                {
                    if ((item == null)||(item.getMedias() == null)||item.getMedias().isEmpty()||(item.getMedias().get(0) == null))
                        return;

                    Media firstMedia = item.getMedias().get(0);
                    if (firstMedia.getSourceUrl() == null)
                        return;

                    Intent intent = new Intent(view.getContext(), SoundExoPlayerService.class);
                    intent.setAction("music.action.start");
                    intent.setData(Uri.parse(firstMedia.getSourceUrl()));
                    if (!TextUtils.isEmpty(firstMedia.getTitle()))
                        intent.putExtra(SoundExoPlayerService.Companion.getTrackNameKey(), firstMedia.getTitle());
                    // API 26 and later start the service as a foreground service, and older
                    // versions use a plain start.
                    if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
                        view.getContext().startForegroundService(intent);
                    else
                    view.getContext().startService(intent);
                }
            }
        });

    }

    public final void startTimer()
    {
        if (timer == null)
        {
            timer = new Timer();

            // A delay of 0 posts the first request at once, then again every 1500 ms on the
            // Timer's own thread.
            timer.schedule(new TimerTask() {
                @Override
                    public void run(){
                    serviceStatusRequest.post();
                }
            },0l, 1500l);
        }
    }

    public final void cancelTimer()
    {
        if (timer != null)
        {
            // A cancelled Timer can't be scheduled again, so the field is cleared and startTimer
            // builds a new one.
            timer.cancel();
            timer = null;
        }
    }

    public final void updateIcon()
    {
        // Both guards skip setImageDrawable when the shown icon already matches; currentIcon
        // starts null, so the first call always sets one.
        if (playing && stopIcon.equals(currentIcon))
            return;

        if (!playing && playIcon.equals(currentIcon))
            return;

        if (playing)
            currentIcon = stopIcon;
        else
            currentIcon = playIcon;

        buttonImage.setImageDrawable(currentIcon);
    }

    public void setItem(BodyItem item)
    {
        // An item with no usable first media clears this.item but leaves the seek bar, icon and
        // duration as they were.
        if ((item.getMedias() == null)||item.getMedias().isEmpty()||(item.getMedias().get(0) == null))
            this.item = null;
        else
        {
            this.item = item;
            setupScheme();
            // Resetting before the status request drops any duration and progress left from the
            // previous item.
            duration = -9223372036854775807L;
            playing = false;
            seekBar.setProgress(0);
            serviceStatusRequest.post();
            updateIcon();
        }
    }

    public final void updateProgress(long curTime, long duration)
    {
        // Zero and unknown values show 0, which also keeps a zero duration out of the division
        // below.
        if ((curTime == -9223372036854775807L)||(curTime == 0)||(duration == 0)||(duration == -9223372036854775807L))
            seekBar.setProgress(0);
        else
        {
            // For example, curTime 50000 and duration 200000 give 200000 / 100 = 2000, then 50000
            // / 2000 = 25.
            int newProgressVal = (int) (curTime/(duration/100));

            // Animated setProgress exists only from API 24.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                seekBar.setProgress(newProgressVal, true);
            else
                seekBar.setProgress(newProgressVal);

        }
    }
}
