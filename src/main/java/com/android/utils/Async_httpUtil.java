/*
 * An empty class in the utils package, with no fields or methods.
 */
package com.android.utils;

public class Async_httpUtil {

}
