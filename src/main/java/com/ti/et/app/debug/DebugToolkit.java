/*
 * Debug dialog built once and shared, with the flavor chosen from the product configuration:
 * classroom edition gives the NNC or NavHH toolkit depending on the laptop flag, teacher edition
 * gives TEDebugToolkit. The constructor builds a vertical toolbar with the controls every flavor
 * gets, a separator, then whatever the subclass adds through addSpecificActions2ToolBar. Callers
 * reach the dialog only through the static showToolkit and
 * getRetrieveLogFilesFromHandheldsActionInstance, and the first such call creates it.
 */
package com.ti.et.app.debug;

import com.ti.education.utils.log.NspireLogUtils;
import com.ti.et.app.nav.debug.ExceptionLogger;
import com.ti.et.app.nav.debug.NavHHDebugToolkit;
import com.ti.et.app.nav.debug.nc.NNCDebugToolkit;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.ProductConfig;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

public abstract class DebugToolkit extends JDialog
{
    private static final long serialVersionUID = 1L;
    protected static final Logger LOG = Logger.getLogger(DebugToolkit.class.getName()); 
    
    protected boolean isProgressBarShowing;
    
    /**
     * Holder class is initialized on the first getInstance call, so the edition checks run and the
     * dialog is built once, lazily, with the JVM's class-init locking; outside classroom and
     * teacher editions INSTANCE is null.
     */
    private static final class SingletonHolder
    {
        private static final DebugToolkit INSTANCE = 
            (ProductConfig.isClassroomEdition()) ?
                ((ProductConfig.isLaptopEnabled()) ?
                    new NNCDebugToolkit() :
                    new NavHHDebugToolkit()) :
                ((ProductConfig.isTeacherEdition()) ? new TEDebugToolkit() : null);
    }
    
    private static DebugToolkit getInstance()
    {
        return SingletonHolder.INSTANCE;
    }
    
	/**
	 * addSpecificActions2ToolBar runs from here, before subclass field initializers, so overrides
	 * must not depend on subclass instance fields.
	 */
	protected DebugToolkit()
    {
        super(Application.getINSTANCE().getMainFrame(), "Debug Toolkit");
        
        // Hiding rather than disposing keeps the single instance and its control state for the
        // next showToolkit.
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

        getContentPane().add(createToolbar());
        
        // Packing first gives the dialog its size, which the centering on the parent frame needs.
        pack();

        setLocationRelativeTo(getParent());
    }
    
    public static void showToolkit()
    {
        getInstance().setVisible(true);
    }

    // Override this method in subclasses
    protected Action getRetrieveLogFilesFromHandheldsAction()
    {
        // Default for flavors with no handheld log retrieval; TEDebugToolkit overrides it.
        return new DummyAction();        
    }
    
    private JPanel createDebugPanel()
    {
        JLabel label = new JLabel("Debug");
        // Levels run from most to least verbose; with no usable property the first entry, FINEST,
        // stays selected.
        final JComboBox cx = new JComboBox(new Level[]{Level.FINEST, Level.FINER, Level.FINE, Level.INFO, Level.WARNING, Level.SEVERE});
        cx.addActionListener(new ActionListener(){ 
            public void actionPerformed(ActionEvent e){ 
                // Setting the root logger's level changes the effective level of every logger that
                // inherits from it.
                Logger.getLogger("").setLevel((Level)cx.getSelectedItem());
                
                // Both properties are set to FINEST whatever level is chosen.
                System.setProperty("consoleLogLevel", Level.FINEST.toString());
                System.setProperty("fileLogLevel", Level.FINEST.toString());
                
                LOG.log(Level.INFO, "Log level changed."); 
            } 
        });
        // Preselects the combo from the consoleLogLevel property; a parse failure is logged at
        // FINER and the default selection is kept.
        String sConsoleLogLevel = System.getProperty("consoleLogLevel");
        if (null != sConsoleLogLevel)
        {
            try
            {
                Level l = NspireLogUtils.parseLogLevel(sConsoleLogLevel);
                cx.setSelectedItem(l);
            }
            catch (Exception x)
            {
                LOG.log(Level.FINER, "createToolbar caught an exception when reading consoleLogLevel", x);
            }
        }
        label.setLabelFor(cx);
        
        JPanel panel = new JPanel();
        panel.add(label);
        panel.add(cx);        
        return panel;
    }
    
    private JPanel createExceptionLogger()
    {
        return ExceptionLogger.getInstance().getPanel();
    }
    
    /**
     * These six components, plus the separator added after them, come before any flavor-specific
     * controls.
     */
    private void addCommonActions2ToolBar4AllFlavors(final JToolBar toolbar)
    {
        JTextField focusOwnerDisplay = new JTextField(15);
        focusOwnerDisplay.setEditable(false);
        toolbar.add(focusOwnerDisplay);
        toolbar.add(new FocusTrackingAction(focusOwnerDisplay));
        toolbar.add(new GarbageCollectAction());
        toolbar.add(new AddLogMessageAction());
        toolbar.add(createExceptionLogger());
        
        toolbar.add(createDebugPanel());
    }

    protected abstract void addSpecificActions2ToolBar(JToolBar toolbar);
    
    protected JComponent createToolbar()
    {
        JToolBar toolbar = new JToolBar(SwingConstants.VERTICAL);

        toolbar.setFloatable(false);
        toolbar.setRollover(true);
        // With rows fixed at 5, GridLayout adds columns as needed: 7 common components give 2
        // columns, and TE's 3 extra make 10, filling 2 columns of 5.
        toolbar.setLayout(new GridLayout(5, 1));

        addCommonActions2ToolBar4AllFlavors(toolbar);
        
        toolbar.add(new JSeparator());

        addSpecificActions2ToolBar(toolbar);
        
        return toolbar;
    }    
    
    /**
     * The first call builds the whole dialog even if it is never shown.
     */
    public static Action getRetrieveLogFilesFromHandheldsActionInstance()
    {
        return getInstance().getRetrieveLogFilesFromHandheldsAction();
    }
}
