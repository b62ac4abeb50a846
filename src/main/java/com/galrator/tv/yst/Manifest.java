/*
 * Declares an empty final class with no fields or methods.
 */
package com.galrator.tv.yst;

public final class Manifest
{
}
