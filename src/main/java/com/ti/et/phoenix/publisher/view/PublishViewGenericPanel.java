/*
 * Sets a panel's preferred size to hold a grid of fixed 50×50 buttons, each with padding. The
 * caller stores the element count with setNumElements and then calls resizePanel. resizePanel fits
 * as many padded buttons per row as the panel's width allows after reserving room for a vertical
 * scroll bar.
 */
package com.ti.et.phoenix.publisher.view;

import com.ti.et.phoenix.utils.PlatformManagement;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public class PublishViewGenericPanel extends JPanel
{
	private static final long SERIAL_VERSION_UID = 1L;
	
	private static final int BUTTON_HEIGHT = 50;
	private static final int BUTTON_WIDTH = 50;
	
	private static final int SCROLL_WIDTH_MAC = 27;
	private static final int SCROLL_WIDTH_PC = 21;
	private int numElements;
	private int buttonPadding;
	
	public PublishViewGenericPanel(LayoutManager layout, int buttonPadding)
	{
		super(layout);
		this.buttonPadding = buttonPadding;
	}
	
	public void setNumElements(int num)
	{
		numElements = num;
	}
	
	protected void resizePanel(JPanel panel) 
	{
		JPanel panelToBeResized = panel;
		// A panel that hasn't been laid out yet has zero size, so nothing is computed.
		if(panelToBeResized.getSize().getHeight()==0 || panelToBeResized.getSize().getWidth()==0)
		{
			return;
		}
		
		int elementWidth = BUTTON_WIDTH + buttonPadding;
		int elementHeight = BUTTON_HEIGHT + buttonPadding;
		
		int scrollBarWidth;
		
		if(PlatformManagement.isMac())
		{
			scrollBarWidth = SCROLL_WIDTH_MAC;
		}
		else
		{
			scrollBarWidth = SCROLL_WIDTH_PC;
		}
		
		int panelWidth = panelToBeResized.getWidth();
		int width = panelWidth - scrollBarWidth;
		
		int bContainer; //Number of elements that can be in each row
		// At least one element per row, even when the panel is narrower than one element. For
		// example, on a PC with buttonPadding 10 and a 400-pixel panel: width is 379, element
		// width is 60, so 6 fit per row; 14 elements give 14/6+1 = 3 rows, a preferred height of
		// 180.
		if(width > elementWidth)
		{
			bContainer = width / elementWidth;
		}
		else
		{
			bContainer = 1;
		}
		
		int offsetGroups; //Number of rows
		if(numElements > bContainer)
		{
			offsetGroups= numElements / bContainer + 1;
		}
		else
		{
			offsetGroups = 1;
		}

		Dimension d = new Dimension(width , offsetGroups * elementHeight);
		panel.setPreferredSize(d);
		panel.revalidate();
	}
}
