package com.bilibili.commons.io;

/**
 * Stream helpers: those of Apache commons-io's IOUtils (closeQuietly, copy, toString...).
 */
public class IOUtils extends org.apache.commons.io.IOUtils {
}
