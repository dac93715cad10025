/*
 * Stand-in for the Baidu location SDK's LocationClient: location is not rebuilt, the app only
 * declares a field of this type and never gets a fix.
 */
package com.baidu.location;

public class LocationClient {
}
