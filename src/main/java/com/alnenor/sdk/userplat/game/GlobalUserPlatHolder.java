/*
 * Holds process-wide static callbacks for login, link login and face upload, shared by whatever
 * code reads them. Only the login callback has a default: the first get installs one that forwards
 * success events to CallbackCenterUnity and drops failures.
 */
package com.alnenor.sdk.userplat.game;

import com.alnenor.sdk.game.CallbackCenterUnity;
import com.alnenor.sdk.userplat.delegate.LinkLoginDelegate;
import com.alnenor.sdk.userplat.delegate.LoginDelegate;
import com.alnenor.sdk.userplat.delegate.UploadFaceDelegate;

public class GlobalUserPlatHolder
{
  private static LoginDelegate loginDelegate = null;
  /*
   * uuid, token, nickname, bindPhone
   */
  private static LinkLoginDelegate linkLoginDelegate = null;
  private static UploadFaceDelegate uploadDelegate;

  /**
   * Returns null until setLinkLoginDelegate is called.
   */
  public static LinkLoginDelegate getLinkLoginDelegate()
  {
    return linkLoginDelegate;
  }

  public static LoginDelegate getLoginDelegate()
  {
    // Setting the login delegate to null makes the next get install the default again.
    if (loginDelegate == null)
    {
      setLoginDelegate(new LoginDelegate()
      {

        @Override
        public void onLoginFailEvent(int code, String msg)
        {

        }

        @Override
        public void onLoginSuccessEvent()
        {
          CallbackCenterUnity.loginSuccess();
        }

        @Override
        public void onLoginSuccessEvent(String uuid, String token)
        {
          CallbackCenterUnity.loginSuccess(uuid, token);
        }
      });
    }
    return loginDelegate;
  }

  /**
   * Returns null until setUploadDelegate is called.
   */
  public static UploadFaceDelegate getUploadDelegate()
  {
    return uploadDelegate;
  }
  
  public static void setLinkLoginDelegate(LinkLoginDelegate linkLoginDelegate)
  {
    GlobalUserPlatHolder.linkLoginDelegate = linkLoginDelegate;
  }

  public static void setLoginDelegate(LoginDelegate loginDelegate)
  {
    GlobalUserPlatHolder.loginDelegate = loginDelegate;
  }

  public static void setUploadDelegate(UploadFaceDelegate uploadDelegate)
  {
    GlobalUserPlatHolder.uploadDelegate = uploadDelegate;
  }

}
