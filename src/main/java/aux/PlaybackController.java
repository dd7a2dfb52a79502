/*
 * On search opening, shows the holder's preview, then toggles playback if the GIF is playing;
 * closing the search does nothing.
 */
package aux;

public class PlaybackController implements SearchCallback
{
  public final MediaGifDrawable gifDrawable;
  public final GifBodyViewHolder output;


  public PlaybackController(GifBodyViewHolder output, MediaGifDrawable gifDrawable)
  {
    this.gifDrawable = gifDrawable;
    this.output = output;
  }


  @Override
  public void onSearchOpened()
  {
    if (output != null)
    {
      output.showPreview();
    }

    // Either field may be null, so each is checked before use.
    if (output != null && gifDrawable != null && gifDrawable.isPlaying())
    {
      output.togglePlayback();
    }
  }


  @Override
  public void onSearchClosed()
  {
  }

}
