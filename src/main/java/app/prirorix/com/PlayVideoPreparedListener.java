/*
 * Starts a MediaPlayer once it is prepared and records it on the PlayVideo activity.
 */
package app.prirorix.com;

import android.media.MediaPlayer;

final class PlayVideoPreparedListener
  implements android.media.MediaPlayer.OnPreparedListener
{
  final PlayVideo video;

  PlayVideoPreparedListener(PlayVideo playvideo)
  {
    super();
    video = playvideo;
  }

  @Override
  public void onPrepared(MediaPlayer mediaplayer)
  {
    // Stored before onPlaybackStarted runs, so that callback sees the playing player.
    video.player = mediaplayer;
    video.player.start();
    video.onPlaybackStarted();
  }
}
