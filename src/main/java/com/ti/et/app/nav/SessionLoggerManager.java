package com.ti.et.app.nav;

import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.session.ClassSession;
import com.ti.eps.nav.host.session.UserSession;
import com.ti.et.phoenix.utils.PlatformManagement;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps the class session log: while started, every class opened or closed and every student
 * session added or removed is appended, with the time, to SessionLogs/session.log in the
 * application's preferences folder. At shutdown the log is moved aside into a dated backup.
 */
public final class SessionLoggerManager {

    private static final Logger LOG = Logger.getLogger(SessionLoggerManager.class.getName());

    private static final String LOG_FOLDER = "SessionLogs";
    private static final String LOG_FILE = "session.log";

    /**
     * volatile because the session listener reads it without taking the class lock.
     */
    private static volatile boolean started;
    /**
     * Only read and set inside synchronized start(), so the listener is added once however many
     * times logging is started and stopped.
     */
    private static boolean listenerAdded;

    private SessionLoggerManager() {
    }

    private static File getLogFolder() {
        return new File(PlatformManagement.getApplicationPreferencesFolder(), LOG_FOLDER);
    }

    private static File getLogFile() {
        return new File(getLogFolder(), LOG_FILE);
    }

    /**
     * Starts logging the class sessions.
     */
    public static synchronized void start() {
        if (!listenerAdded) {
            // ClassSession keeps the listener for the rest of the run. stop() only clears the
            // flag, and the listener checks that flag.
            ClassSession.addListener(new SessionListener());
            listenerAdded = true;
        }
        started = true;
        write("Session logging started");
    }

    /**
     * Stops logging; later session events are not written.
     */
    public static synchronized void stop() {
        // Repeated stops add no extra lines, and a stop without a start writes nothing.
        if (started) {
            write("Session logging stopped");
        }
        started = false;
    }

    /**
     * Moves the current log into a backup named after the current time, so the next run starts
     * a new log.
     */
    public static synchronized void backupSessionLogs() throws IOException {
        File log = getLogFile();
        // Nothing is written this run, so there is nothing to back up.
        if (!log.exists()) {
            return;
        }
        // Backup names have the form session-yyyyMMdd-HHmmss.log. Two backups in the same second
        // share a name, and the later one replaces the earlier one.
        String stamp = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());
        File backup = new File(getLogFolder(), "session-" + stamp + ".log");
        Files.move(log.toPath(), backup.toPath(), StandardCopyOption.REPLACE_EXISTING);
        LOG.log(Level.INFO, "Session log backed up to " + backup);
    }

    private static synchronized void write(String line) {
        File folder = getLogFolder();
        // The folder is created on the first write. If it cannot be created, the line is dropped
        // with a warning.
        if (!folder.exists() && !folder.mkdirs()) {
            LOG.log(Level.WARNING, "Cannot create the session log folder " + folder);
            return;
        }
        // Opened in append mode, so each line is added to the existing log, and it is closed after
        // every line.
        try (PrintWriter out = new PrintWriter(new FileWriter(getLogFile(), true))) {
            out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + line);
        } catch (IOException e) {
            LOG.log(Level.WARNING, "Cannot write the session log", e);
        }
    }

    private static class SessionListener implements ClassSession.Listener {

        public void open(ClassPeriod classPeriod) {
            // Events that arrive while logging is stopped are dropped, not queued.
            if (started) {
                write("Class started: " + classPeriod);
            }
        }

        public void close() {
            if (started) {
                write("Class ending");
            }
        }

        public void closed() {
            if (started) {
                write("Class ended");
            }
        }

        public void addUserSession(UserSession session) {
            if (started) {
                write("Student session added: " + session);
            }
        }

        public void removeUserSession(UserSession session) {
            if (started) {
                write("Student session removed: " + session);
            }
        }
    }
}
