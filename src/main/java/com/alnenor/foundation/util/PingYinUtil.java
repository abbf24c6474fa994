/*
 * Declares a public utility class that has no fields or methods.
 */
package com.alnenor.foundation.util;

public class PingYinUtil {

}
