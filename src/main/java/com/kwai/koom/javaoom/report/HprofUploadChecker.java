/*
 * Pairs saved reports with their heap dump files for upload. detectHProfFile walks the report
 * directory and parses each report with Gson. It strips five characters from each report name to
 * get a base name. It then looks in the hprof directory for a file whose name, minus six
 * characters, matches that base name. Only reports with such a match are returned, each paired
 * with its dump.
 */
package com.kwai.koom.javaoom.report;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.kwai.koom.javaoom.common.KConstants;
import com.kwai.koom.javaoom.common.KGlobalConfig;
import com.kwai.koom.javaoom.common.KLog;
import com.kwai.koom.javaoom.common.KUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class HprofUploadChecker {
    private File findHprofFileByName(String baseName) {
        File hprofFileDir = new File(KGlobalConfig.getHprofDir());
        File[] hprofFiles = hprofFileDir.listFiles();
        // listFiles returns null when the directory is missing or cannot be listed, which is
        // treated as having no files.
        if (hprofFiles == null) {
            return null;
        }
        String tmpName;
        for (File hprofFile : hprofFiles) {
            tmpName = hprofFile.getName();
            // Drops the last six characters, so "dump1.hprof" gives "dump1". A name shorter than
            // six characters makes substring throw StringIndexOutOfBoundsException, and nothing
            // here catches it.
            tmpName = tmpName.substring(0, tmpName.length() - 6);
            if (TextUtils.equals(baseName, tmpName)) {
                return hprofFile;
            }
        }
        return null;
    }

    private String getBaseName(File reportFile) {
        String reportName = reportFile.getName();
        // Drops the last five characters, so "dump1.json" becomes "dump1", matching the hprof
        // example above.
        reportName = reportName.substring(0, reportName.length() - 5);
        return reportName;
    }

    private HeapReport loadReport(File reportFile) {
        Gson gson = new Gson();

        FileInputStream fis = null;
        String reportContent = null;
        byte[] buffer;
        HeapReport report = null;

        try {
            fis = new FileInputStream(reportFile);
            // Sizes the buffer from available() and reads once; bytes are decoded with the
            // platform default charset.
            buffer = new byte[fis.available()];
            fis.read(buffer);
            reportContent = new String(buffer);

            if (KConstants.Debug.VERBOSE_LOG)
                KLog.i("HprofUploaderChecker", "loadFile " + reportFile.getPath() + " str:" + reportContent);
            report = gson.fromJson(reportContent, HeapReport.class);
            // Gson yields null for empty content, so an empty HeapReport is substituted and
            // callers never receive null.
            if (report == null) {
                report = new HeapReport();
            }
            return report;
        } catch (Exception e) {
            // A report that cannot be read or parsed is deleted, yet an empty HeapReport is still
            // returned and can still be paired with a dump.
            reportFile.delete();
            return new HeapReport();
        } finally {
            KUtils.closeQuietly(fis);
        }
    }

    public List<Pair<File, HeapReport>> detectHProfFile() {
        List<Pair<File, HeapReport>> uploadFileList = new ArrayList<>();
        File reportFileDir = new File(KGlobalConfig.getReportDir());
        File[] reportFiles = reportFileDir.listFiles();
        if (reportFiles == null) {
            return uploadFileList;
        }
        HeapReport heapReport;
        File hPrifFile;
        String baseName;
        for (File reportFile : reportFiles) {
            // The report is loaded before its dump is looked up, so an unparseable report is
            // deleted even when no matching dump exists.
            heapReport = loadReport(reportFile);
            baseName = getBaseName(reportFile);
            hPrifFile = findHprofFileByName(baseName);
            if (hPrifFile != null) {
                uploadFileList.add(new Pair<>(hPrifFile, heapReport));
            }
        }
        return uploadFileList;
    }
}
