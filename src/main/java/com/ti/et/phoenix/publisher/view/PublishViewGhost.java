/*
 * Translucent copy of a component that sits on a DrawPanel, drawn from a snapshot taken at
 * creation. Each constructor captures the component with createImage, sizes and places the ghost,
 * adds it to the draw panel and records the page that panel belongs to; dispose hides it and
 * removes it again. The JComponent constructor offsets the ghost 10 pixels right and down from the
 * component's parent and moves it to the front of the layered pane. The JPanel constructor keeps
 * the panel's own location.
 */
package com.ti.et.phoenix.publisher.view;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class PublishViewGhost extends JPanel {

	private static final long serialVersionUID = 2213910676880983375L;

	private BufferedImage componentImage = null;
	
	private DrawPanel drawPanel = null;
	private PublishViewPage myPage = null;
	
	public PublishViewGhost(JComponent photo, DrawPanel drawPanel) {
		super();
		
		int x = photo.getParent().getLocation().x + 10;
		int y = photo.getParent().getLocation().y + 10;
		
		this.drawPanel = drawPanel;
		componentImage = createImage(photo);
	    this.setSize(photo.getSize());
		this.setLocation(new Point(x, y));
		
		this.drawPanel.add(this);
		this.drawPanel.getLayeredPane().moveToFront(this);
		this.drawPanel.revalidate(); 
		
		// Gets Page
		this.myPage = drawPanel.getmParent();
	}
	
	public PublishViewGhost(JPanel image, DrawPanel drawPanel) {
		super();
		
		this.drawPanel = drawPanel;
		componentImage = createImage(image);
	    this.setSize(image.getSize());
		this.setLocation(image.getLocation());
		
		this.drawPanel.add(this);
		this.drawPanel.revalidate();
		
		// Gets Page
		this.myPage = drawPanel.getmParent();
	}
	
	public PublishViewPage getPage() {
		return myPage;
	}
	
	public DrawPanel getDrawPanel() {
		return this.drawPanel;
	}
	
	public void dispose() {
		setVisible(false);
		drawPanel.remove(this);
		System.gc();
		
	}
	
	/**
	 * Paints the component into a new RGB image of its current size. A component with zero width
	 * or height makes the BufferedImage constructor throw IllegalArgumentException, so the
	 * component must be laid out first.
	 */
	public static BufferedImage createImage(Component component) {
		int w = component.getWidth();
		int h = component.getHeight();
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = image.createGraphics();
		component.paint(g2d);
		return image;
	  }
	

	@Override
	public void paintComponent(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		// The snapshot is stretched to the ghost's size at 30% opacity.
		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.3f));
		g2d.drawImage(componentImage, 0, 0, getWidth(), getHeight(), null);
	}
	
}
