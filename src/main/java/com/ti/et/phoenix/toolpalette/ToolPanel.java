package com.ti.et.phoenix.toolpalette;

import com.ti.et.framework.IPerspective;
import com.ti.et.nspirews.view.NspirePerspective;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.ToolPalette;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

public class ToolPanel extends JPanel implements PropertyChangeListener, FocusListener
{
	private static final long serialVersionUID = 4970666126409817910L;

	/**
	 * The only {@link ToolCommandBar} contained in this {@link ToolPanel}.
	 */
	private ToolCommandBar mToolPalette = null;	
	
	/**
	 * Toolpanel only expects one component, keep a pointer to it.
	 */
	private JScrollPane mBin = null;
	
	/**
	 * 
	 * Initializes the <code>ToolPanel</code>.
	 */
	public ToolPanel()
	{
		super( new BorderLayout() );	
		
		// The border uses the "control" color when not focused and "textHighlight" when focused,
		// and stays 2 px in both cases so the layout does not shift.
		setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, UIManager.getColor("control")));
		
		mBin = new JScrollPane();
		mBin.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// The 46 px bin height plus the 2 px border on top and bottom gives the panel's 52 px
		// preferred height.
		mBin.setMinimumSize(new Dimension(100,46));
		mBin.setPreferredSize(new Dimension(100,46));
		setPreferredSize(new Dimension(200,52));
		// The horizontal scroll bar is never shown, so the view is forced to the viewport size;
		// without this a wider palette would be clipped rather than resized.
		mBin.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent ce) {
				JScrollPane sP = (JScrollPane) ce.getComponent();
				JViewport port = sP.getViewport();
				Dimension extent = port.getSize();
				if (extent != null) {
					Component view = port.getView();
					if (view != null)
						view.setSize(extent);
				}
			}
		});
		mBin.setBorder(BorderFactory.createEtchedBorder());
		add(mBin,BorderLayout.CENTER);
		
		setFocusable(true);
		addFocusListener(this);
		
		InputMap imap = getInputMap();
		
		// Space, Enter, Right and Down enter the palette at its first tool; Up and Left enter at
		// its last. These bindings do nothing until a palette is installed.
		imap.put(KeyStroke.getKeyStroke("SPACE"), "firstCard");
		imap.put(KeyStroke.getKeyStroke("ENTER"), "firstCard");
		imap.put(KeyStroke.getKeyStroke("UP"), "lastCard");
		imap.put(KeyStroke.getKeyStroke("RIGHT"), "firstCard");
		imap.put(KeyStroke.getKeyStroke("LEFT"), "lastCard");
		imap.put(KeyStroke.getKeyStroke("DOWN"), "firstCard");
		
		ActionMap amap = getActionMap();
		amap.put("lastCard", new AbstractAction() {
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent e) {
				activateLastToolMenu();
			}
		});
		
		amap.put("firstCard", new AbstractAction() {
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent e) {
				activateFirstToolMenu();
			}
		});
		
	}
	
	/**
	 * Clears out the current tool palette.
	 * 
	 */
	public void removeToolPalette()
	{
		IPerspective p = Application.getINSTANCE().getDocumentApp().getPerspective();
		// Outside the nspire perspective there is no left panel, so nothing is removed.
		if (p instanceof NspirePerspective)
			((NspirePerspective)p).installToolPaletteOnLeftPanel(null, false);
	}
	
	public void showScriptAppinPlaceMsg() {
		// This unchecked cast assumes the nspire perspective is active.
		NspirePerspective p = (NspirePerspective)Application.getINSTANCE().getDocumentApp().getPerspective();
		p.showScriptAppInPlaceMsg();
	}

	/**
	 * Removes the current tool palette, first removing the toolboxes of the
	 * current document's execution context.
	 */
	public void safeRemoveToolPalette()
	{
		DocController controller = 
			Application.getINSTANCE().getDocumentApp().focusManager().getCurrentDocController();
		// Without a current document there are no toolboxes to release, and the palette is still
		// removed from the panel.
		if (controller != null)
			ApplWrapper.removeToolBoxes(controller.getExecContext().getId());
		removeToolPalette();
	}
	
	/**
	 * Installs the specified tool palette.
	 * 
	 * <p>
	 * Nothing happens if <code>toolBar</code> is <code>null</code> or the
	 * perspective is not the "nspire" one.
	 * 
	 * @param toolBar is the {@link ToolCommandBar} to install.
	 */
	public void installToolPalette( ToolCommandBar toolBar )
	{
    IPerspective p = Application.getINSTANCE().getDocumentApp().getPerspective();
    if (!(p instanceof NspirePerspective))
   	 return;
    NspirePerspective perspective = (NspirePerspective)p;
    	
    if ( perspective.getKey().equals("nspire") && toolBar != null )
    {
   	 mToolPalette = toolBar;
   	 perspective.installToolPaletteOnLeftPanel(mToolPalette, true);    
   	 // After the left panel changes, the working area is validated so the new palette is laid out
   	 // before it is repainted.
   	 perspective.getWorkingArea().validate();
   	 this.repaint();
   }

	}
	
	public void doLayout()	{
		super.doLayout();
		
	}
	
	/**
	 * Revalidates the layout when the size property changes.
	 * 
	 * @param anEvent is the {@link PropertyChangeEvent}.
	 */
	public void propertyChange( PropertyChangeEvent anEvent )
	{
		String eventId = anEvent.getPropertyName();
		
		if (eventId.equals( "size" ) )
		{
			validate();
		}
	}
	
	/**
	 * Activates the first ToolButton in the CommandBar.
	 */
	public void activateFirstToolMenu() {
		if (mToolPalette != null) {
			mToolPalette.activateFirstToolMenuItem();
		}
	}

	/**
	 * Activates the last ToolButton in the CommandBar.
	 */
	public void activateLastToolMenu() {
		if (mToolPalette != null) {
			mToolPalette.activateLastToolMenuItem();
		}
	}

    /* (non-Javadoc)
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    public void focusGained(FocusEvent e) {
        setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, UIManager.getColor("textHighlight")));
    }

    /* (non-Javadoc)
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    public void focusLost(FocusEvent e) {
        setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, UIManager.getColor("control")));
    }	
    
    /**
     * Returns the tool command bar, creating an empty ToolPalette if none is set.
     */
	public ToolCommandBar getmToolPalette() {
		if(mToolPalette != null)
			return mToolPalette;

		else {
			// The empty palette created here is cached, so later calls return the same instance
			// until installToolPalette replaces it.
			mToolPalette = new ToolPalette(0L);
			return mToolPalette;
		}
	}

}
