/*
 * Lazily created singleton that holds the current session's uuid, token and nickname, filled from
 * a login result and attached to outgoing requests.
 */
package com.alnenor.sdk.userplat.game;

import android.app.Activity;

import com.alnenor.sdk.userplat.bean.LoginUserInfoBean;

import org.xutils.http.RequestParams;

public class QileUserPlat
{
  private static QileUserPlat _inst = null;
  private String nickname;
  private String token;

  private String uuid;

  private QileUserPlat()
  {
  }
  
  public static QileUserPlat inst()
  {
    if (_inst == null)
    {
      _inst = new QileUserPlat();
    }
    return _inst;
  }

  public String getNickname()
  {
    return nickname;
  }

  public String getToken()
  {
    return token;
  }

  public String getUuid()
  {
    return uuid;
  }

  public void onLogin(Activity activity)
  {
  }

  /**
   * Adds uuid and token as body parameters to the given request and returns that same object;
   * before setUserLogin or the setters run, both fields are still null.
   */
  public RequestParams putAuthParams(RequestParams params)
  {
    params.addBodyParameter("uuid", uuid);
    params.addBodyParameter("token", token);
    return params;
  }
  
  public void setNickname(String nickname)
  {
    this.nickname = nickname;
  }
  
  public void setToken(String token)
  {
    this.token = token;
  }

  public void setUserLogin(LoginUserInfoBean bean)
  {
    // Copies only three of the bean's fields; bind and the other profile fields are not kept.
    setUuid(bean.getUuid());
    setToken(bean.getToken());
    setNickname(bean.getNickName());
  }

  public void setUuid(String uuid)
  {
    this.uuid = uuid;
  }

}
