/*
 * Joins values into one pipe-separated string: each append turns a value into text and adds it
 * with a trailing separator, and build drops the last separator.
 */
package com.alnenor.sdk.game.util;

import android.text.TextUtils;

public class MessageParamBuilder
{
  private final static String SEP_SYMBOL = "|";
  private StringBuilder sb = null;

  private MessageParamBuilder()
  {
    sb = new StringBuilder();
  }
  
  public static MessageParamBuilder alloc()
  {
    return new MessageParamBuilder();
  }

  public MessageParamBuilder append(Object value) throws NullPointerException
  {
    return append(value.toString());
  }
  
  public MessageParamBuilder append(String value) throws NullPointerException
  {
    // Null and empty strings both throw, so no field in the result is ever empty.
    if (TextUtils.isEmpty(value))
      throw new NullPointerException("value can't be null");

    sb.append(value + SEP_SYMBOL);

    return this;
  }
  
  public MessageParamBuilder append(Object...values) throws NullPointerException
  {
    // A null array adds nothing, but a null element inside the array still throws.
    if(values != null)
    {
      for (Object value : values)
        append(value);
    }
    
    return this;
  }

  public String build()
  {
    // Example: appending "a" then 2 gives "a|2|", and build returns "a|2"; with nothing appended
    // it returns an empty string.
    return TextUtils.isEmpty(sb.toString()) ? sb.toString() : sb.substring(0, sb.length() - 1);
  }
}
