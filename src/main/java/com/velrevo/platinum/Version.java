/*
 * Exposes a single build identifier string as a public constant.
 */
package com.velrevo.platinum;

public class Version {
    public static final String VERSION = "v1.0.0-73-gf88876c";
}
