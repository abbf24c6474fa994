/*
 * Builds the user platform endpoint URLs once, when the class is initialized, by joining a base
 * URL, an API version and fixed paths.
 */
package com.alnenor.sdk.userplat.net;

public class UserPlatNet
{
  /**
   * Taken from the userplat.base.url system property when it is set, otherwise from a built-in
   * default; it must end with a slash, because the version is appended directly after it.
   */
  private static String BASE_URL = System.getProperty("userplat.base.url", "https://account.userplat.example/");
  private static String API_VERSION = "v1";

  /**
   * Example: a base ending in "/" plus "v1" plus "/openApi/user/login" gives a URL ending in
   * "/v1/openApi/user/login". Changing the property or these base fields after initialization does
   * not rebuild any URL.
   */
  public static String URL_LOGIN = BASE_URL + API_VERSION + "/openApi/user/login";
  public static String URL_LINK_LOGIN = BASE_URL + API_VERSION + "/openApi/user/login/link";
  public static String URL_OTHER_LOGIN = BASE_URL + API_VERSION + "/openApi/user/login/oauth";
  public static String URL_YK_LOGIN = BASE_URL + API_VERSION + "/openApi/user/login/yk";
  
  public static String URL_GET_REG_PHONE_VERIFYCODE = BASE_URL + API_VERSION + "/openApi/mobile/send/bind";
  public static String URL_REG_PHONE = BASE_URL + API_VERSION + "/openApi/user/reg/checkVerify";
  public static String URL_REG_PHONE_SETPWD = BASE_URL + API_VERSION + "/openApi/user/reg/mobile/pwd";

  public static String URL_YK_BIND_PHONE_GET_VERIFYCODE = BASE_URL + API_VERSION + "/openApi/user/yk/regmobileverify";
  public static String URL_YK_BIND_PHONE_CHECK_VERIFYCODE = BASE_URL + API_VERSION + "/openApi/user/yk/checkVerify";
  public static String URL_YK_BIND_PHONE_SET_PWD = BASE_URL + API_VERSION + "/openApi/user/yk/bindupdpwd";
  
  public static String URL_UPLOAD_FACE = BASE_URL + API_VERSION + "/openApi/user/face/upload";
}
