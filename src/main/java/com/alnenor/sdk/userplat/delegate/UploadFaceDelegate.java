/*
 * Reports a face upload's result: a URL on success, or a code and message on failure.
 */
package com.alnenor.sdk.userplat.delegate;

public interface UploadFaceDelegate
{
  public void onUploadSuccessEvent(String url);
  
  public void onUploadFailEvent(int code, String msg);
}
