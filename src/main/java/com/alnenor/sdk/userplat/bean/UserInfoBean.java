/*
 * Serializable record of a user's identifiers, credentials, names and two flags, with plain
 * getters and setters and no validation.
 */
package com.alnenor.sdk.userplat.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable
{
  /**
   * Fixed so that serialized forms stay readable while the class changes in compatible ways.
   */
  private static final long serialVersionUID = 5756076856941398400L;

  private String uuid;
  private String userName;
  private String userPwd;
  private String nickName;
  private String realName;
  /**
   * Boolean wrappers allow null for flags that were never set; unboxing a null into a primitive
   * boolean throws NullPointerException.
   */
  private Boolean bindMob;
  private Boolean secreted;
  
  public Boolean getBindMob()
  {
    return bindMob;
  }
 
  public String getNickName()
  {
    return nickName;
  }

  public String getRealName()
  {
    return realName;
  }

  public Boolean getSecreted()
  {
    return secreted;
  }

  public String getUserName()
  {
    return userName;
  }

  public String getUserPwd()
  {
    return userPwd;
  }

  public String getUuid()
  {
    return uuid;
  }

  public void setBindMob(Boolean bindMob)
  {
    this.bindMob = bindMob;
  }

  public void setNickName(String nickName)
  {
    this.nickName = nickName;
  }

  public void setRealName(String realName)
  {
    this.realName = realName;
  }

  public void setSecreted(Boolean secreted)
  {
    this.secreted = secreted;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public void setUserPwd(String userPwd)
  {
    this.userPwd = userPwd;
  }

  public void setUuid(String uuid)
  {
    this.uuid = uuid;
  }
}
