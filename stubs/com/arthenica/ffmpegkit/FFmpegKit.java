// Stand-in for com.arthenica.ffmpegkit.FFmpegKit (FFmpegKit, retired and not served): executeAsync
// splits the command into arguments as FFmpegKit does (on spaces, with single- or double-quoted parts
// kept together and their quotes dropped) and hands them to the system's ffmpeg (Debian's
// /usr/bin/ffmpeg) on a background thread; when it ends, the session holds its exit code and the
// callback is told on that thread. cancel stops every running session (return code 255).
package com.arthenica.ffmpegkit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FFmpegKit {
    private static final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ffmpeg-session");
        thread.setDaemon(true);
        return thread;
    });
    private static final Set<FFmpegSession> running = ConcurrentHashMap.newKeySet();

    private FFmpegKit() {
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback) {
        FFmpegSession session = new FFmpegSession(parseArguments(command), completeCallback);
        running.add(session);
        executor.execute(() -> run(session));
        return session;
    }

    public static void cancel() {
        for (FFmpegSession session : running) {
            session.cancelled = true;
            Process process = session.process;
            if (process != null) {
                process.destroy();
            }
        }
    }

    private static void run(FFmpegSession session) {
        ReturnCode returnCode = null;
        try {
            if (!session.cancelled) {
                List<String> command = new ArrayList<>();
                command.add("ffmpeg");
                for (String argument : session.arguments) {
                    command.add(argument);
                }
                // Input comes from /dev/null and all output is discarded, so the session keeps
                // none of the logs or statistics that FFmpegKit's sessions collect.
                ProcessBuilder builder = new ProcessBuilder(command)
                        .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
                        .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                        .redirectError(ProcessBuilder.Redirect.DISCARD);
                session.process = builder.start();
                if (session.cancelled) {
                    session.process.destroy();
                }
                int exitCode = session.process.waitFor();
                returnCode = new ReturnCode(session.cancelled ? ReturnCode.CANCEL : exitCode);
            } else {
                returnCode = new ReturnCode(ReturnCode.CANCEL);
            }
        } catch (Exception e) {
            if (session.cancelled) {
                returnCode = new ReturnCode(ReturnCode.CANCEL);
            }
        }
        session.setReturnCode(returnCode);
        running.remove(session);
        FFmpegSessionCompleteCallback callback = session.completeCallback;
        if (callback != null) {
            callback.apply(session);
        }
    }

    static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inSingleQuote = false;
        boolean inDoubleQuote = false;
        boolean quoted = false;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            if (c == ' ' && !inSingleQuote && !inDoubleQuote) {
                if (current.length() > 0 || quoted) {
                    arguments.add(current.toString());
                    current.setLength(0);
                    quoted = false;
                }
            } else if (c == '\'' && !inDoubleQuote) {
                inSingleQuote = !inSingleQuote;
                quoted = true;
            } else if (c == '"' && !inSingleQuote) {
                inDoubleQuote = !inDoubleQuote;
                quoted = true;
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0 || quoted) {
            arguments.add(current.toString());
        }
        return arguments.toArray(new String[0]);
    }
}
