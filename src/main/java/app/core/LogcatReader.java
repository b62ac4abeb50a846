/*
 * Runs logcat as a child process, reads its standard output line by line, and returns it as one
 * string with a newline after each line. The command is built from the arguments and logged before
 * it runs.
 */
package app.core;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LogcatReader {
   // Dumps logcat (the last lineCount lines, or the whole buffer), optionally filtered by tags.
   public static String readLogcat(int lineCount, String tags) {
      List<String> command = new ArrayList<>();
      command.add("logcat");
      // A positive lineCount asks for the last N lines with "-t"; zero or a negative value dumps
      // the whole buffer with "-d". Both modes make logcat exit, so the read loop reaches end of
      // stream. For example, readLogcat(200, "A, B") runs: logcat -t 200 -v threadtime -s A,B.
      if (lineCount > 0) {
         command.add("-t");
         command.add(String.valueOf(lineCount));
      } else {
         command.add("-d");
      }

      command.add("-v");
      command.add("threadtime");
      if (!TextUtils.isEmpty(tags)) {
         // Removing spaces turns "A, B" into the single argument "A,B". Tags made only of spaces
         // add no "-s" filter.
         String filter = tags.replaceAll(" ", "");
         if (!TextUtils.isEmpty(filter)) {
            command.add("-s");
            command.add(filter);
         }
      }

      String[] commandArray = new String[command.size()];
      command.toArray(commandArray);
      TraceLogger.info("getLog cmd is:" + Arrays.toString(commandArray));

      Process process = null;
      StringBuilder output = new StringBuilder();
      try {
         process = Runtime.getRuntime().exec(commandArray);
         // Reads standard output only, decoded with the platform default charset.
         BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

         while (true) {
            String line = reader.readLine();
            if (line == null) {
               break;
            }

            output.append(line);
            output.append("\n");
         }

         return output.toString();
      } catch (Throwable e) {
         e.printStackTrace();
         return output.append("\n[error:" + e.toString() + "]").toString();
      } finally {
         // Closes all three pipes on both paths, each in its own try, so one failed close does not
         // skip the rest.
         if (process != null) {
            try {
               process.getOutputStream().close();
            } catch (IOException e) {
               e.printStackTrace();
            }

            try {
               process.getInputStream().close();
            } catch (IOException e) {
               e.printStackTrace();
            }

            try {
               process.getErrorStream().close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }
   }
}
