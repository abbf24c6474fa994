/*
 * Declares a public class that has no fields or methods.
 */
package com.alnenor.foundation.net;

public class QlNetUtils {

}
