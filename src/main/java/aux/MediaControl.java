/*
 * Declares the controls a media component exposes: preparing, resetting, stopping, closing and
 * destroying it, playing, pausing and seeking, plus listener and ad binding.
 */
package aux;

public interface MediaControl extends MediaComponent {
    void destroy();

    void setEnabled(boolean enabled);

    boolean isPlaying();

    void pause();

    void play();

    void setMediaListener(MediaPlayback.MediaListener listener);

    void setTimeChanged(float time);

    void stop(boolean release);

    void close();

    boolean isReady();

    void prepare();

    void reset();

    void seekTo(int position);

    void setNativeAd(NativeAd nativeAd);
}
