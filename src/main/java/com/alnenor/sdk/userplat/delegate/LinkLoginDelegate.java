/*
 * Callback for link login: a success event with the account fields, or a failure event with a code
 * and message.
 */
package com.alnenor.sdk.userplat.delegate;

public interface LinkLoginDelegate
{
  public void onLinkLoginSuccessEvent(int code, String uuid, String token, String nickname, String bind);
  
  public void onLoginFailEvent(int code, String msg);
}
