/*
 * Login callback: success with or without uuid and token, or failure with a code and message.
 */
package com.alnenor.sdk.userplat.delegate;

public interface LoginDelegate
{
  public void onLoginSuccessEvent();
  
  public void onLoginSuccessEvent(String uuid, String token);
  
  public void onLoginFailEvent(int code, String msg);
}
