/*
 * Ends playback on the PlayVideo activity when its MediaPlayer reaches the end of the media, by
 * calling finishPlayback.
 */
package app.prirorix.com;

import android.media.MediaPlayer;

final class PlayVideoCompletionListener
  implements android.media.MediaPlayer.OnCompletionListener
{
  final PlayVideo video;

  PlayVideoCompletionListener(PlayVideo playvideo)
  {
    super();
    video = playvideo;
  }

  @Override
  public void onCompletion(MediaPlayer mediaplayer)
  {
    video.finishPlayback();
  }
}
