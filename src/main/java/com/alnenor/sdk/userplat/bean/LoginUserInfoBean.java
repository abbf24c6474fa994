/*
 * Extends the serializable user record with a login token and a bind value;
 * QileUserPlat.setUserLogin reads its uuid, token and nickname.
 */
package com.alnenor.sdk.userplat.bean;

public class LoginUserInfoBean extends UserInfoBean
{
  private static final long serialVersionUID = -5626524245738121451L;
  
  private String token;
  private String bind;
  
  public String getBind()
  {
    return bind;
  }
  
  public String getToken()
  {
    return token;
  }

  public void setBind(String bind)
  {
    this.bind = bind;
  }

  public void setToken(String token)
  {
    this.token = token;
  }
}
