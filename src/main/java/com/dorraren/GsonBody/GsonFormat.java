/*
 * Empty public class that declares no fields and no methods.
 */
package com.dorraren.GsonBody;

public class GsonFormat {
}
