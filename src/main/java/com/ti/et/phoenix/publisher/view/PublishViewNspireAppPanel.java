/*
 * Builds a soft palette of app labels for the publish view. Each label takes its icon, name and
 * tooltip from the given resource management, is added to this panel and is registered as a drag
 * source with the shared gallery drag-and-drop handler. The question picker label is added only in
 * teacher or classroom editions. After the last label is added, the component count goes to
 * setNumElements and resizePanel runs, and it runs again on every later resize of the panel.
 */
package com.ti.et.phoenix.publisher.view;

import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.FlowLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * soft palette of TI-Nspire apps used by PublishView
 */
public class PublishViewNspireAppPanel extends PublishViewGenericPanel
{

	private static final long serialVersionUID = -5835305750681464882L;

	/**
	 * Passed to the superclass constructor along with the layout; it is six here, where the
	 * multimedia palette passes four.
	 */
	private static final int buttonPadding = 6;

	// number of apps in the soft palette
	private int numElements;

	/**
	 * The resource management is used only while constructing and is not kept in a field.
	 */
	public PublishViewNspireAppPanel(IResourceManagement inResourceManagement) {
	    super(new FlowLayout(),buttonPadding);
		// The concatenation yields the component name "gadget.nspireObjects".
		setName("gadget" + ".nspireObjects");

		// Keys follow the pattern "action." plus an app id plus ".mediumIcon", ".name" or ".desc";
		// the scratch pad, for example, reads its icon from "action.insertScratchPad.mediumIcon".
		// The same three-key pattern repeats for each app below.
		ImageIcon addPadIcon = inResourceManagement.getImageIcon("action" + '.'+ "insertScratchPad.mediumIcon");
		JLabel padLabel = new JLabel(addPadIcon);
		// The component name is the looked-up message rather than a fixed id, so it follows
		// whatever text the resources return for that key.
		padLabel.setName(inResourceManagement.lookupMessage("action" + '.'+ "insertScratchPad.name"));
		padLabel.setToolTipText(inResourceManagement.lookupMessage("action" + '.'+ "insertScratchPad.desc"));
		add(padLabel);

		// initialize the drag and drop handlers for the app palette elements
        PublishViewGalleryDnD.getInstance().registerComponentDragSourceListeners(padLabel);

		ImageIcon addGrapherIcon = inResourceManagement.getImageIcon("action" + '.'+ "insertGrapher.mediumIcon");
		JLabel grapherLabel = new JLabel(addGrapherIcon);
		grapherLabel.setName(inResourceManagement.lookupMessage("action" + '.'+ "insertGrapher.name"));
		grapherLabel.setToolTipText(inResourceManagement.lookupMessage("action" + '.'+ "insertGrapher.desc"));
		add(grapherLabel);

		// initialize the drag and drop handlers for the app palette elements
        PublishViewGalleryDnD.getInstance().registerComponentDragSourceListeners(grapherLabel);

        ImageIcon addGeometryIcon = inResourceManagement.getImageIcon("action" + '.'+ "insertGeometry.mediumIcon");
		JLabel geometryLabel = new JLabel(addGeometryIcon);
		geometryLabel.setName(inResourceManagement.lookupMessage("action" + '.'+ "insertGeometry.name"));
		geometryLabel.setToolTipText(inResourceManagement.lookupMessage("action" + '.'+ "insertGeometry.desc"));
		add(geometryLabel);

		// initialize the drag and drop handlers for the app palette elements
        PublishViewGalleryDnD.getInstance().registerComponentDragSourceListeners(geometryLabel);

        ImageIcon addTabulatorIcon = inResourceManagement.getImageIcon("action" + '.'+ "insertTabulator.mediumIcon");
		JLabel tabulatorLabel = new JLabel(addTabulatorIcon);
		tabulatorLabel.setName(inResourceManagement.lookupMessage("action" + '.'+ "insertTabulator.name"));
		tabulatorLabel.setToolTipText(inResourceManagement.lookupMessage("action" + '.'+ "insertTabulator.desc"));
		add(tabulatorLabel);

		// initialize the drag and drop handlers for the app palette elements
        PublishViewGalleryDnD.getInstance().registerComponentDragSourceListeners(tabulatorLabel);

        ImageIcon addDataStatisticsIcon = inResourceManagement.getImageIcon("action" + '.'+ "insertDataStatistics.mediumIcon");
		JLabel dataStatisticsLabel = new JLabel(addDataStatisticsIcon);
		dataStatisticsLabel.setName(inResourceManagement.lookupMessage("action" + '.'+ "insertDataStatistics.name"));
		dataStatisticsLabel.setToolTipText(inResourceManagement.lookupMessage("action" + '.'+ "insertDataStatistics.desc"));
		add(dataStatisticsLabel);

		// initialize the drag and drop handlers for the app palette elements
        PublishViewGalleryDnD.getInstance().registerComponentDragSourceListeners(dataStatisticsLabel);

        ImageIcon addNotePadIcon = inResourceManagement.getImageIcon("action" + '.'+ "insertNotepad.mediumIcon");
		JLabel notePadLabel = new JLabel(addNotePadIcon);
		notePadLabel.setName(inResourceManagement.lookupMessage("action" + '.'+ "insertNotepad.name"));
		notePadLabel.setToolTipText(inResourceManagement.lookupMessage("action" + '.'+ "insertNotepad.desc"));
		add(notePadLabel);

		// initialize the drag and drop handlers for the app palette elements
        PublishViewGalleryDnD.getInstance().registerComponentDragSourceListeners(notePadLabel);

        ImageIcon addVernierDataQuestIcon = inResourceManagement.getImageIcon("action" + '.'+ "insertVernierDataQuest.mediumIcon");
		JLabel vernierDataQuestLabel = new JLabel(addVernierDataQuestIcon);
		vernierDataQuestLabel.setName(inResourceManagement.lookupMessage("action" + '.'+ "insertVernierDataQuest.name"));
		vernierDataQuestLabel.setToolTipText(inResourceManagement.lookupMessage("action" + '.'+ "insertVernierDataQuest.desc"));
		add(vernierDataQuestLabel);

		// initialize the drag and drop handlers for the app palette elements
        PublishViewGalleryDnD.getInstance().registerComponentDragSourceListeners(vernierDataQuestLabel);


        // The edition is checked once, at construction; without teacher or classroom edition seven
        // app labels are added, and with it eight.
        if (ProductConfig.isTeacherEdition() || ProductConfig.isClassroomEdition()) {
	        ImageIcon addQuestionPickerIcon = inResourceManagement.getImageIcon("action" + '.'+ "showQuestionPickerDialog.mediumIcon");
			JLabel questionPickerLabel = new JLabel(addQuestionPickerIcon);
			questionPickerLabel.setName(inResourceManagement.lookupMessage("action" + '.'+ "showQuestionPickerDialog.name"));
			questionPickerLabel.setToolTipText(inResourceManagement.lookupMessage("action" + '.'+ "showQuestionPickerDialog.desc"));
			add(questionPickerLabel);

			// initialize the drag and drop handlers for the app palette elements
	        PublishViewGalleryDnD.getInstance().registerComponentDragSourceListeners(questionPickerLabel);
	    }

		// The panel's children are counted only after the optional question picker step, so that
		// label is included in the count when present.
		numElements = getComponents().length;
		setNumElements(numElements);

		// Sizes the panel once up front, because the listener below reacts only to later resize
		// events.
		resizePanel(this);

		// setupcomponent listener
        addComponentListener(new ComponentListener() {

            public void componentHidden(final ComponentEvent e) {
    			//do nothing
    		}

    		public void componentMoved(final ComponentEvent e) {
    			//do nothing
    		}

    		// Re-applies the sizing on each resize. The outer instance is named explicitly because
    		// inside the anonymous listener this refers to the listener.
    		public void componentResized(final ComponentEvent e) {
    			resizePanel(PublishViewNspireAppPanel.this);
    		}

    		public void componentShown(final ComponentEvent e) {
    			//do nothing
    		}
		});


	}

}
