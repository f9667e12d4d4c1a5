/*
 * Abstract debug toolkit that overrides DebugToolkit's addSpecificActions2ToolBar to put three
 * tool buttons on the toolbar: robot students, connection statistics and the connectivity dummy
 * kit. It then calls addSpecificActions2ToolBar4Navs, so each subclass adds its own tools after
 * these three.
 */
package com.ti.et.app.nav.debug;

import com.ti.et.app.debug.DebugToolkit;
import com.ti.et.app.nav.debug.robotstudent.RobotStudentConfig;
import com.ti.et.phoenix.network.connectivityInfo.StatisticalConnectionsManager;
import com.ti.et.phoenix.network.deviceConnectivityTestApp.DummyKitAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;

/**
 * Debug toolkit of the classroom edition: the class network tools every classroom flavour has
 * (robot students, connection statistics, connectivity dummy kit), then the flavour's own tools.
 */
public abstract class NavDebugToolkit extends DebugToolkit
{
    private static final long serialVersionUID = 1L;

    @Override
    protected void addSpecificActions2ToolBar(JToolBar toolbar)
    {
        JButton robotStudentsButton = new JButton("Robot Students");
        robotStudentsButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    // Each click builds a new robot student window, which is disposed when closed.
                    // An exception while building or showing it is logged as a warning and does
                    // not reach the event thread.
                    RobotStudentConfig robotStudentTool = new RobotStudentConfig();
                    robotStudentTool.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                    robotStudentTool.setVisible(true);
                }
                catch (Exception x)
                {
                    LOG.log(Level.WARNING, "Cannot open the robot student tool", x);
                }
            }
        });
        toolbar.add(robotStudentsButton);

        // Each of these buttons keeps the single action instance made here for all its presses.
        toolbar.add(namedButton(new StatisticalConnectionsManager(), "Connection Statistics"));
        toolbar.add(namedButton(new DummyKitAction(), "Connectivity Dummy Kit"));

        // Called last, so the subclass's tools come after the shared buttons.
        addSpecificActions2ToolBar4Navs(toolbar);
    }

    private static JButton namedButton(Action action, String text)
    {
        // JButton(Action) takes its text from the action, so setText afterwards replaces that text
        // with the label given.
        JButton button = new JButton(action);
        button.setText(text);
        return button;
    }

    /**
     * Adds the tools of one classroom flavour.
     */
    protected abstract void addSpecificActions2ToolBar4Navs(JToolBar toolBar);
}
