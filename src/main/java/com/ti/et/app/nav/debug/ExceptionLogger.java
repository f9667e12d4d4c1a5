/*
 * A single handler, created with the class, attaches itself to the root logger, so publish
 * receives records that reach the root's handlers. publish skips records without a Throwable and
 * adds the rest, timestamped and with their stack trace, to one growing text buffer and a counter.
 * getPanel builds a small panel with a count label, a Show button that opens the buffer in a
 * dialog and a Clear button that empties it. The buffer and the counter are guarded by the
 * instance lock, and the label is changed only on the event thread.
 */
package com.ti.et.app.nav.debug;

import com.ti.et.phoenix.app.Application;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Collects every logged exception (a log record that carries a Throwable, from any logger) and
 * offers a panel that shows how many were seen, with buttons to view and to clear them.
 */
public final class ExceptionLogger extends Handler
{
    /**
     * Eager creation registers the handler with the root logger as soon as this class is
     * initialized.
     */
    private static final ExceptionLogger INSTANCE = new ExceptionLogger();

    private final StringBuilder exceptions = new StringBuilder();
    /**
     * Number of entries added since start or since the last clear. It changes together with
     * exceptions, under the same lock.
     */
    private int count;
    /**
     * Null until getPanel runs. Until then, publish only raises the count, and the label reads the
     * current count when it is created.
     */
    private JLabel countLabel;
    private JPanel panel;

    private ExceptionLogger()
    {
        // Registration happens in the constructor, so records logged before this class is
        // initialized are not collected.
        Logger.getLogger("").addHandler(this);
    }

    public static ExceptionLogger getInstance()
    {
        return INSTANCE;
    }

    @Override
    public synchronized void publish(LogRecord record)
    {
        Throwable thrown = record.getThrown();
        if (thrown == null)
        {
            return;
        }
        StringWriter trace = new StringWriter();
        thrown.printStackTrace(new PrintWriter(trace));
        // Each entry has the time as HH:mm:ss.SSS from the record's timestamp, the level, the
        // logger name and the raw message, not formatted with its parameters. Then come the stack
        // trace, which ends with a line break, and one more line break, which leaves a blank line
        // between entries.
        exceptions.append(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date(record.getMillis())))
            .append(' ').append(record.getLevel()).append(' ').append(record.getLoggerName())
            .append(": ").append(record.getMessage()).append('\n').append(trace).append('\n');
        count++;
        updateCount();
    }

    @Override
    public void flush()
    {
    }

    @Override
    public void close()
    {
    }

    private void updateCount()
    {
        if (countLabel != null)
        {
            // publish can run on any thread, so the label is set on the event thread. getCount is
            // read when the Runnable runs, so the label shows the latest count rather than the
            // count at the time of scheduling.
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    countLabel.setText("Exceptions: " + getCount());
                }
            });
        }
    }

    private synchronized int getCount()
    {
        return count;
    }

    private synchronized String getText()
    {
        return exceptions.toString();
    }

    private synchronized void clear()
    {
        // setLength(0) empties the buffer but keeps its capacity.
        exceptions.setLength(0);
        count = 0;
        updateCount();
    }

    /**
     * The panel is built once and shared.
     */
    public JPanel getPanel()
    {
        // The first call builds the panel and sets countLabel, which starts the label updates from
        // publish and clear.
        if (panel == null)
        {
            panel = new JPanel();
            countLabel = new JLabel("Exceptions: " + getCount());
            JButton show = new JButton("Show");
            show.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    showExceptions();
                }
            });
            JButton clear = new JButton("Clear");
            clear.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    clear();
                }
            });
            panel.add(countLabel);
            panel.add(show);
            panel.add(clear);
        }
        return panel;
    }

    private void showExceptions()
    {
        // Needs an application instance. The dialog is owned by the main frame and is not modal,
        // since modality is never set.
        JDialog dialog = new JDialog(Application.getINSTANCE().getMainFrame(), "Logged Exceptions");
        // The dialog shows the text as it was when it opened; exceptions logged later do not
        // appear in an open dialog.
        JTextArea text = new JTextArea(getText());
        text.setEditable(false);
        text.setCaretPosition(0);
        JScrollPane scroll = new JScrollPane(text);
        scroll.setPreferredSize(new Dimension(700, 400));
        dialog.getContentPane().add(scroll, BorderLayout.CENTER);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.pack();
        dialog.setLocationRelativeTo(dialog.getOwner());
        dialog.setVisible(true);
    }
}
