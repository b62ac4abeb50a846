/*
 * Upload contract taking either a heap dump paired with its HeapReport, as detectHProfFile returns
 * them, or a single file.
 */
package com.kwai.koom.javaoom.report;

import androidx.core.util.Pair;

import java.io.File;

public interface HprofUploader {
    /**
     * upload report
     */
    void upload(Pair<File, HeapReport> files);


    /**
     * upload report
     */
    void upload(File file);

}
