/*
 * Callback for image picking that reports either a file path or an error message.
 */
package com.alnenor.sdk.userplat.delegate;

public interface QileImagePickerProtocol
{
  public void onSuccessPickImage(String path);
  
  public void onFailPickImage(String msg);
  
  /**
   * No-op instance for callers that need a non-null listener but don't use the result.
   */
  public static QileImagePickerProtocol NULL = new QileImagePickerProtocol()
  {
    @Override
    public void onFailPickImage(String msg)
    {
    }
    
    @Override
    public void onSuccessPickImage(String path)
    {
    }
  };
}
