/*
 * Formats the parameters as one pipe-separated string and passes it, with the action's name, to a
 * named Unity object through UnitySendMessage.
 */
package com.alnenor.sdk.game.util;

import com.alnenor.sdk.game.model.UnityAction;
import com.unity3d.player.UnityPlayer;

public class UnityMessageHelper
{
  private UnityMessageHelper()
  {
  }
  
  public static void sendMessage(String objName, UnityAction method, Object...params)
    throws NullPointerException
  {
    // Any null or empty parameter throws before anything is sent; with no parameters the message
    // argument is an empty string.
    String param = MessageParamBuilder.alloc()
      .append(params)
      .build();
    UnityPlayer.UnitySendMessage(objName, method.getName(), param);
  }
}
