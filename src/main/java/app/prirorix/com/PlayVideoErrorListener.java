/*
 * Ends playback on the PlayVideo activity when its MediaPlayer reports an error.
 */
package app.prirorix.com;

import android.media.MediaPlayer;

final class PlayVideoErrorListener
  implements android.media.MediaPlayer.OnErrorListener
{
  final PlayVideo video;

  PlayVideoErrorListener(PlayVideo playvideo)
  {
    super();
    video = playvideo;
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra)
  {
	video.finishPlayback();
    // Returning true marks the error handled, so the player does not also call its completion
    // listener.
    return true;
  }
}
