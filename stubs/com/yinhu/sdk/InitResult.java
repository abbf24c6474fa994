/*
 * Stand-in for the YinHu channel SDK (com.yinhu.sdk, a sign-in and billing service that no
 * registry serves): plain, only what the app calls. Every request is printed and kept in
 * YHSDK.requests.
 */
package com.yinhu.sdk;

public class InitResult {
}
