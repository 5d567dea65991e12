// Stand-in for the Migu music SDK (com.rich.czlylibary), which no registry serves.
package com.rich.czlylibary.common;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/** Runs one shell command and gives its exit code and trimmed standard output. */
public class ShellUtils {

    public static CommandResult execCommand(String command, boolean isRoot) {
        try {
            Process process = new ProcessBuilder(isRoot ? "su" : "sh", "-c", command).start();
            StringBuilder out = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    out.append(out.length() > 0 ? "\n" : "").append(line);
                }
            }
            int exitCode = process.waitFor();
            return new CommandResult(exitCode, out.length() > 0 ? out.toString().trim() : null);
        } catch (Exception e) {
            return new CommandResult(-1, null);
        }
    }

    public static class CommandResult {
        public int exitCode;
        public String output;

        public CommandResult(int exitCode, String output) {
            this.exitCode = exitCode;
            this.output = output;
        }
    }
}
