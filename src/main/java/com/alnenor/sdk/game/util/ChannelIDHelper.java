/*
 * Looks up the GAME_CHANNEL metadata value and caches it in a static field for later calls; a null
 * result is not cached, so the lookup repeats on the next call.
 */
package com.alnenor.sdk.game.util;

import com.alnenor.foundation.util.extend.QileApkInfoHelper;

public class ChannelIDHelper
{
  private static String HISTROY_CID = null;

  private ChannelIDHelper()
  {
  }

  public static String getChannelID()
  {
    if (HISTROY_CID == null)
      HISTROY_CID = QileApkInfoHelper.getMetaData("GAME_CHANNEL");

    return HISTROY_CID;
  }
}
