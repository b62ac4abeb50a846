package com.bilibili.commons.io;

/**
 * File helpers: those of Apache commons-io's FileUtils (deleteQuietly, copyFile, read and write...).
 */
public class FileUtils extends org.apache.commons.io.FileUtils {
}
