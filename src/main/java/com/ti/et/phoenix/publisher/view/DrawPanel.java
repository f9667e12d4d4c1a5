package com.ti.et.phoenix.publisher.view;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.controller.EditableInterface;
import com.ti.et.phoenix.app.view.IDocFocusManager;
import com.ti.et.phoenix.app.view.IFocusManager;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.ClipboardObject;
import com.ti.et.phoenix.jni.PublishViewWrapper;
import com.ti.et.phoenix.publisher.model.NspireListElement;
import com.ti.et.phoenix.publisher.model.PublisherInsertNspireObject;
import com.ti.et.phoenix.publisher.model.PublisherViewSerializable;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.NoninvertibleTransformException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * DrawPanel is a panel for displaying the components in the Publish View. The
 * DrawPanel contains a JLayeredPane for the page's components, a drawPanelListener to
 * handle mouse movements and a drawPanelPopupMenu to populate the popup menu.
 * DrawPanel is always within a PublishViewPage.
 */
public class DrawPanel extends JPanel implements PublisherViewSerializable, EditableInterface {
	private static final long serialVersionUID = 1L;
	private static final Logger LOG = Logger.getLogger(DrawPanel.class.getName());

	// The draw panel listener that our canvas will use
	private DrawPanelListener drawPanelListener;

	// Our popup menu
	private DrawPanelPopupMenu drawPanelPopUpMenu;

	// If the grid is painted
	private static boolean gridPainted = false;
	
	// Component whose axis lines are drawn
    private Component currentComponent;
    
    // Draw axis in current panel
    private boolean drawAxis;

	// The size of each cell in the grid
	public static final int GRID_SIZE = 10;

	// PageNumber for which this DrawPanel is getting used.
	private int pageNumber;

	private JLayeredPane layeredPane;

	// field used to assign indexInPage to each new component inserted in the
	// page
	private int indexOfItemsInserted = 0;
	private PublishViewPage mParent;

	// page panel of the parent page, kept so it need not be looked up each time
	private PagePanel pagePanel;

	public DrawPanel(int pageNumber, int width, int height, PublishViewPage pvPage) {
		this.pageNumber = pageNumber;
		this.mParent = pvPage;
		this.pagePanel = pvPage.getmParent();
		// The listener is created before addListeners registers it; a subclass override of
		// getNewDrawPanelListener runs before subclass fields are set.
		drawPanelListener = getNewDrawPanelListener();
		setLayout(null);
		setBackground(Color.WHITE);
		setDoubleBuffered(true);

		// Set the font
		Font font = new Font("Calibri", Font.PLAIN, 18);
		setFont(font);

		layeredPane = new JLayeredPane();
		setDrawPanelSize(width, height);
		layeredPane.setLocation(0, 0);
		// The layered pane sits at index 0 and holds all page content; the add and remove
		// overloads below go to it instead of to this panel.
		add(layeredPane, 0);
		addListeners();

		addFocusListener(new DrawPanelFocusListener());
	}

	/**
	 * Constructor for a dummy DrawPanel without page panel and listeners.
	 * 
	 * @param pageNumber
	 * @param width
	 * @param height
	 * @param pvPage
	 * @param dummy
	 */
	protected DrawPanel(int pageNumber, int width, int height, PublishViewPage pvPage, boolean dummy) {
		this.pageNumber = pageNumber;
		this.mParent = pvPage;
		// A panel built by this constructor has no page panel or listener, so focus handling,
		// mouse handling and getVisibleRect must not be used on it.
		this.pagePanel = null; //avoid using this.
		this.drawPanelListener = null; //avoid using this.
		setLayout(null);
		setBackground(Color.WHITE);
		setDoubleBuffered(true);

		// Set the font
		Font font = new Font("Calibri", Font.PLAIN, 18);
		setFont(font);

		layeredPane = new JLayeredPane();
		setDrawPanelSize(width, height);
		layeredPane.setLocation(0, 0);
		add(layeredPane, 0);
	}

	/**
	 *
	 * This method should be overridden by subclasses to return appropriate
	 * DrawPanelListener.
	 */
	public DrawPanelListener getNewDrawPanelListener() {
		return new DrawPanelListener();
	}

	public PublishViewPage getmParent() {
		return mParent;
	}

	public void addListeners() {
		addMouseListener(drawPanelListener);
		addMouseMotionListener(drawPanelListener);
		addKeyListener(drawPanelListener);
	}
	
	public void setDrawPanelSize(int width, int height) {
		this.setSize(width, height);
		this.setPreferredSize(new Dimension(width, height));
		this.setMinimumSize(new Dimension(width, height));
		this.setMaximumSize(new Dimension(width, height));
		this.layeredPane.setSize(new Dimension(width, height));
		
	}

	public void removeListeners() {
		removeMouseListener(drawPanelListener);
		removeMouseMotionListener(drawPanelListener);
		removeKeyListener(drawPanelListener);
	}
	
	private void changeSize(Dimension size) {
		this.setSize((int) size.getWidth(), (int) size.getHeight());
		this.setPreferredSize(size);
		this.setMinimumSize(size);
		this.setMaximumSize(size);
		this.layeredPane.setSize(size);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		// Card viewer listeners are also removed when disabled, so a disabled page ignores input
		// on embedded content too.
		for (Component comp : this.getComponents()) {

			// Only the children of the layered pane are enabled/disabled
			if (comp instanceof JLayeredPane) {
				for (Component layeredPaneComponent : ((JLayeredPane) comp).getComponents()) {
					layeredPaneComponent.setEnabled(enabled);
					if (layeredPaneComponent instanceof PublishViewComponent) {
						PublishViewComponent pvc = (PublishViewComponent) layeredPaneComponent;
						if (pvc.getCardViewer() != null) {
							if (enabled) {
								pvc.addListeners();
								pvc.getCardViewer().addListeners();
							} else {
								pvc.removeListeners();
								pvc.getCardViewer().removeListeners();
							}
						}
					}
				}
			}
		}

		// Add or remove the listeners depending on whether the DrawPanel is enabled or
		// not
		if (enabled) {
			addListeners();
		} else {
			removeListeners();
		}
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (isGridPainted()) {
			drawGrid(g);
		}
		if (isDrawAxis()) {
			drawAxis(g);
			// Repaint is requested on every paint while axes are shown, so the panel keeps
			// redrawing until drawAxis is cleared.
			repaint();
		}
	}

	public void drawGrid(Graphics g) {
		int x = 0;
		int y = 0;
		int gridHeight = 0;
		int gridWidth = 0;

		g.setColor(new Color(211, 211, 211));
		x = 0;
		y = 0;
		gridHeight = getHeight();
		// Lines are drawn every GRID_SIZE pixels including the 0 edge; the far edge gets a line
		// only when the size is a multiple of GRID_SIZE.
		for (int w = x; w <= getWidth(); w = (w + GRID_SIZE)) {
			g.drawLine(w, y, w, gridHeight);
		}
		x = 0;
		y = 0;
		gridWidth = getWidth();
		for (int h = y; h <= getHeight(); h = (h + GRID_SIZE)) {
			g.drawLine(x, h, gridWidth, h);
		}
	}

	public void drawAxis(Graphics g) {
		int x = 0;
		int y = 0;
		int gridHeight = 0;
		int gridWidth = 0;

		int offsetCompX = 0;
		int offsetCompY = 0;
		
		// The lines are moved inward by the right and bottom border insets so they follow the
		// content edge, not the outer border. currentComponent must be a JComponent and non-null
		// whenever drawAxis is true.
		if (((JComponent)currentComponent).getBorder() != null){
			offsetCompX = ((JComponent)currentComponent).getBorder().getBorderInsets(((JComponent)currentComponent)).right;
			offsetCompY = ((JComponent)currentComponent).getBorder().getBorderInsets(((JComponent)currentComponent)).bottom;
		}
		
		Point loc = currentComponent.getLocation();
		
		g.setColor(new Color(135, 206, 250));
		x = (int) (currentComponent.getWidth() - offsetCompX + loc.getX());
		y = 0;
		gridHeight = getHeight();
		g.drawLine(x, y, x, gridHeight);
		g.drawLine(x - currentComponent.getWidth() + 2 * offsetCompX, y, x - currentComponent.getWidth() + 2 * offsetCompX, gridHeight);

		x = 0;
		y = (int) (currentComponent.getHeight() - offsetCompY + loc.getY());
		gridWidth = getWidth();
		g.drawLine(x, y, gridWidth, y);
		g.drawLine(x, y - currentComponent.getHeight() + 2 * offsetCompY, gridWidth, y - currentComponent.getHeight() + 2 * offsetCompY);

	}
	
	public void setDrawAxis(boolean draw) {
		drawAxis = draw;
	}
	
	public boolean isDrawAxis() {
		return drawAxis;
	}
	
	public DrawPanelListener getDrawPanelListener() {
		return drawPanelListener;
	}

	public void setDrawPanelListener(DrawPanelListener drawPanelListener) {
		this.drawPanelListener = drawPanelListener;
	}

	public static void setGridPainted(boolean gridPainted) {
		DrawPanel.gridPainted = gridPainted;
	}

	public static boolean isGridPainted() {
		return gridPainted;
	}

    public void setCurrentComponent(Component currentComponent) {
        this.currentComponent = currentComponent;
    }
    
    public Component getCurrentComponent() {
    	return currentComponent;
    }

	/**
	 * 
	 * Get the pageNumber of this DrawPanel.
	 */
	public int getPageNumber() {
		return this.pageNumber;
	}

	/**
	 * 
	 * Set the pageNumber for this DrawPanel.
	 */
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public int getProblemFromLocation(Point p) {
		int result = -1;
		// determine the problem indicated by the location
		int yLocation = p.y;
		int gap = this.getHeight();
		int numOfComponents = getLayeredPane().getComponentCount();
		for (int i = 0; i < numOfComponents; i++) {
			Component comp = getLayeredPane().getComponent(i);
			// Only breaks at or above the point count, and the nearest one wins. Example: breaks
			// at y=0 and y=300, click at y=350 gives the break at 300. Returns -1 when no break
			// lies above the point.
			if (comp instanceof ProblemBreak && comp.getY() <= yLocation) {
				if (yLocation - (comp.getY()) <= gap) {
					gap = yLocation - comp.getY();
					result = ((ProblemBreak) comp).getProblemNumber();
				}

			}
		}
		return result;

	}
	
	public void adjustPVCompsize(PublishViewComponent resizeComponent, boolean bAlignTop) {
		int numOfComponents = getLayeredPane().getComponentCount();

		// A component reaching past the bottom edge is cut back to end at the edge; one above the
		// top edge is moved down to y=0 and shortened by the same amount.
		if (resizeComponent.getLocation().y + resizeComponent.getHeight() > this.getHeight()) {
			int resizeRequired = resizeComponent.getLocation().y + resizeComponent.getHeight() - this.getHeight();
			int newHeight = resizeComponent.getHeight() - resizeRequired;
			resizeComponent.setSize(resizeComponent.getWidth(), newHeight);
		} else if (resizeComponent.getLocation().y < 0) {
			int resizeRequired = -resizeComponent.getLocation().y;
			int newHeight = resizeComponent.getHeight() - resizeRequired;
			int y = resizeComponent.getY() + resizeRequired;
			resizeComponent.setLocation(resizeComponent.getX(), y);
			resizeComponent.setSize(resizeComponent.getWidth(), newHeight);			
		}
		
		for (int i = 0; i < numOfComponents; i++) {
			Component comp = getLayeredPane().getComponent(i);
			// A problem break overlapping the component either pushes its top down below the break
			// (bottom-aligned) or cuts its bottom to end at the break's top (top-aligned). Heights
			// may become zero or negative if the component is smaller than the overlap.
			if (comp instanceof ProblemBreak) {
				if ((comp.getLocation().y + comp.getHeight() > resizeComponent.getLocation().y)
						&& (comp.getLocation().y + comp.getHeight() < resizeComponent.getLocation().y + resizeComponent.getHeight())
						&& !bAlignTop) {
					int resizeRequired = comp.getLocation().y + comp.getHeight() - resizeComponent.getLocation().y;
					int newHeight = resizeComponent.getHeight() - resizeRequired;
					int y = resizeComponent.getY() + resizeRequired;
					resizeComponent.setSize(resizeComponent.getWidth(), newHeight);
					resizeComponent.setLocation(resizeComponent.getX(), y);

				} else if ((comp.getLocation().y < resizeComponent.getLocation().y + resizeComponent.getHeight()) && comp.getLocation().y > resizeComponent.getLocation().y && bAlignTop) {
				    int compY = comp.getLocation().y;
				    int distance = resizeComponent.getLocation().y + resizeComponent.getHeight() - compY;
				    int newHeight = resizeComponent.getHeight() - distance;
				    resizeComponent.setSize(resizeComponent.getWidth(), newHeight);
				}
			}
		}
	}
	
	/**
	 * This method looks for a problem break and then determines the gap.
	 * @param y : location of the component
	 * @param bUp : true to look for a problem break below y, false to look above y
	 * @return the distance to the nearest problem break, or to the panel edge if there is none
	 */
	public int getDistanceToNextProblem(int y, boolean bUp) {
		// result starts at y as a "nothing found" marker; a break exactly at the search position
		// also leaves gap 0 and is reported as distance 0.
		int result = y;
		int numOfComponents = getLayeredPane().getComponentCount();
		int gap = this.getHeight();
		for (int i = 0; i < numOfComponents; i++) {
			Component comp = getLayeredPane().getComponent(i);
			if ( (comp instanceof ProblemBreak) && (bUp) && (comp.getLocation().y > y)) {
				if (comp.getLocation().y - y < gap) {
					gap = comp.getLocation().y - y;
				     result = comp.getLocation().y; //position
				}
			} else if ((comp instanceof ProblemBreak) && (!bUp) && (comp.getLocation().y < y)) {
				if (y - (comp.getLocation().y + comp.getHeight()) < gap) {
					gap = y - (comp.getLocation().y + comp.getHeight());
				     result = comp.getLocation().y + comp.getHeight(); //position
				}
			}
		}
		if ((result == y) && (gap != 0)) {
			if (bUp) {
				// With no break in the direction searched, the distance runs to the panel edge.
				// Example: height 1000, y=400 gives 600 going down, 400 going up.
				result = this.getHeight() - y;
			} else {
				result = y;
			}
		} else {
			result = Math.abs(result - y);
		}
		return result;
	}

	public DrawPanelPopupMenu getDrawPanelPopUpMenu() {
		return drawPanelPopUpMenu;
	}

	public void setDrawPanelPopUpMenu(DrawPanelPopupMenu drawPanelPopUpMenu) {
		this.drawPanelPopUpMenu = drawPanelPopUpMenu;
	}

	public JLayeredPane getLayeredPane() {
		return this.layeredPane;
	}

	public void setLayeredPane(JLayeredPane layeredPane) {
		this.layeredPane = layeredPane;
	}

	public class zOrderArrangement {
		int zOrder;

		PublishViewComponent pvComp;
	}

	@SuppressWarnings("unchecked")
	public void arrangeZOrder() {
		int count = layeredPane.getComponentCount();
		// put the reference to the components in an array
		ArrayList tempList = new ArrayList();
		for (int i = 0; i < count; i++) {
			Component comp = layeredPane.getComponent(i);
			if (comp instanceof PublishViewComponent) {
				PublishViewComponent pvComp = (PublishViewComponent) comp;
				zOrderArrangement zOArr = new zOrderArrangement();
				zOArr.pvComp = pvComp;
				zOArr.zOrder = layeredPane.getComponentZOrder(pvComp);
				tempList.add(zOArr);
			}
		}

		// sort the list: moved components first, then by current z-order
		Collections.sort((tempList), new Comparator() {
			public int compare(Object o1, Object o2) {
				zOrderArrangement pv1 = (zOrderArrangement) o1;
				zOrderArrangement pv2 = (zOrderArrangement) o2;
				//if one of the component is being moved.
				//the one which is being moved should be on the top
				if (pv1.pvComp.isComponentMoved() && !pv2.pvComp.isComponentMoved()) {
					return -1;
				} else if (pv2.pvComp.isComponentMoved() && !pv1.pvComp.isComponentMoved()) {
					return 1;
				} else {
					return pv1.zOrder - pv2.zOrder;
				}
			}
		});
		// rearrange the layered pane components to this arrangement of elements
		for (int i = 0; i < tempList.size(); i++) {
			// add the components in the sorted order
			zOrderArrangement zOArr = (zOrderArrangement) tempList.get(i);
			PublishViewComponent pvComp = zOArr.pvComp;
			layeredPane.setComponentZOrder(pvComp, i);

			// The index just applied is stored so setOriginalZOrder can bring this stacking back
			// after a temporary reordering.
			pvComp.setSavedZOrder(i);

		}
	}
	
	/* Restores the z-order saved on the components.
	 */
	@SuppressWarnings("unchecked")
	public void setOriginalZOrder() {
		int count = layeredPane.getComponentCount();
		// put the reference to the components in an array
		ArrayList tempList = new ArrayList();
		for (int i = 0; i < count; i++) {
			Component comp = layeredPane.getComponent(i);
			if (comp instanceof PublishViewComponent) {
				PublishViewComponent pvComp = (PublishViewComponent) comp;
				zOrderArrangement zOArr = new zOrderArrangement();
				zOArr.pvComp = pvComp;
				zOArr.zOrder = pvComp.getSavedZOrder();
				tempList.add(zOArr);
			}
		}

		// sort the list based on the saved z-order
		Collections.sort((tempList), new Comparator() {
			public int compare(Object o1, Object o2) {
				zOrderArrangement pv1 = (zOrderArrangement) o1;
				zOrderArrangement pv2 = (zOrderArrangement) o2;
				
				// Components with equal saved z-orders keep their container order because
				// Collections.sort is stable.
				return pv1.zOrder - pv2.zOrder;

			}
		});
		// rearrange the layered pane components to this arrangement of elements
		for (int i = 0; i < tempList.size(); i++) {
			// add the components in the sorted order
			zOrderArrangement zOArr = (zOrderArrangement) tempList.get(i);
			PublishViewComponent pvComp = zOArr.pvComp;
			layeredPane.setComponentZOrder(pvComp, i);
		}
	}

	public Component addCompToLayeredPane(Component comp) {
		Component compAdded = layeredPane.add(comp);

		((PublishViewComponent) compAdded).setIndexInPage(indexOfItemsInserted++);
		// Components loaded from a document go to the back, so later loaded items end up
		// underneath earlier ones.
		layeredPane.moveToBack(comp);
		return compAdded;
	}

	public Component add(Component comp) {
		// put on z-order in front
		Component returnComp = layeredPane.add(comp);
		// A plain Component is placed in front (z-order 0), unlike addCompToLayeredPane, which
		// sends to the back.
		layeredPane.setComponentZOrder(returnComp, 0);
		return returnComp;
	}

	public Component add(PublishViewComponent pvComp) {
		return add(pvComp, true, -1);
	}

	public Component add(PublishViewComponent pvComp, int zOrder) {
		return add(pvComp, true, zOrder);
	}

	public Component add(PublishViewComponent pvComp, boolean bAddInFront) {
		return add(pvComp, bAddInFront, -1);
	}

	public Component add(PublishViewComponent pvComp, boolean bAddInFront, int zOrder) {
		DrawPanel oldDrawPanel = null;
		// Ghosts are removed first so they are neither counted in the z-order indexes below nor
		// given a saved z-order by arrangeZOrder.
		removeGhosts();
		oldDrawPanel = pvComp.getDrawPanel();
		// Saved z-orders are restored before adding so the new component's position is applied on
		// top of the stored stacking, not on top of a drag-time reordering.
		setOriginalZOrder();
		PublishViewComponent compAdded = (PublishViewComponent) layeredPane.add(pvComp);
		if (compAdded == null) {
			// A non-null compAdded is handed back by JLayeredPane.add in normal use, so this
			// branch is only a guard; when hit, the component keeps its old draw panel and index.
			LOG.severe("Already added to layered pane:\n");
			return compAdded;
		}
		compAdded.drawPanel = this;

		compAdded.setIndexInPage(indexOfItemsInserted++);
		// An explicit zOrder wins over bAddInFront; -1 means "not given". Index 0 is the front in
		// a Swing container, count - 1 the back.
		if (zOrder != -1) { // if zOrder set, use that rather than front/back
			// put on the specified z-order
			layeredPane.setComponentZOrder(compAdded, zOrder);
		} else {
			if (bAddInFront) {
				// put on z-order in front
				layeredPane.setComponentZOrder(compAdded, 0);
			} else {
				// put on z-order in back
				layeredPane.setComponentZOrder(compAdded, layeredPane.getComponentCount() - 1);
			}
		}
		// Re-sorting after placement puts moved components at z-order 0 and records each
		// component's new index as its saved z-order.
		arrangeZOrder();
		if (oldDrawPanel != this){
			// The component may have come from another page; that page's remaining components are
			// renumbered so their saved z-orders stay contiguous. oldDrawPanel is dereferenced
			// here, so a component with no previous draw panel must not reach this line.
			oldDrawPanel.arrangeZOrder();
		}
		return compAdded;
	}

	public void remove(PublishViewComponent pvComp) {
		pvComp.getComponentListener().removeGhosts();
		layeredPane.remove(pvComp);
		arrangeZOrder();
	}

	@Override
	public void remove(Component comp) {
		layeredPane.remove(comp);
	}

	/**
	 * Remove any ghosts (there should be only one) from the drawPanel.
	 */
	private void removeGhosts() {
		// The axis guides belong to a drag in progress and are switched off together with its
		// ghost.
		setDrawAxis(false);
		// compCount is lowered on removal so the loop bound matches the shrinking container. i is
		// not lowered, so of two adjacent ghosts the second is skipped; only one ghost is
		// expected.
		for (int i = 0, compCount = layeredPane.getComponentCount(); i < compCount; i++) {
			Component comp = layeredPane.getComponent(i);
			if (comp instanceof PublishViewGhost) {
				layeredPane.remove(comp);
				comp = null;
				System.gc();
				compCount--;
			}
		}
	}

	public Element createDOMElement(Document doc) {
		String gridHeight = null;
		String gridWidth = null;
		String pageNumberStr = null;
		Element element = null;
		PublisherViewSerializer pvBasicSerializer = new PublisherViewSerializer();
		element = doc.createElement("DrawPanel");

		// create an element for pageNumber
		pageNumberStr = Integer.toString(pageNumber);
		element.appendChild(
				pvBasicSerializer.createNodeElement(doc, "DrawPanel_PageNumber", pageNumberStr, false));

		// create an element for size
		Dimension drawPanelSize = getSize();
		int drawPanelHeight = drawPanelSize.height;
		gridHeight = Integer.toString(drawPanelHeight);
		int drawPanelWidth = drawPanelSize.width;
		gridWidth = Integer.toString(drawPanelWidth);

		element.appendChild(pvBasicSerializer.createNodeElement(doc, "DrawPanel_Height", gridHeight, false));
		element.appendChild(pvBasicSerializer.createNodeElement(doc, "DrawPanel_Width", gridWidth, false));

		// retrieve all the children in the layered pane
		Component[] comps = layeredPane.getComponents();
		for (Component comp : comps) {
			if (comp instanceof PublisherViewSerializable) {
				Element ele = ((PublisherViewSerializable) comp).createDOMElement(doc);
				element.appendChild(ele);
			}
		}
		return element;
	}

	@Override
	public void domDeserializerHandler(Node node) {
		Node entityNode = null;
		NodeList childNodeList = null;
		int height = 0;
		int width = 0;
		PublishViewComponent newComponent = null;
		// items are saved front to back: a card, put on the sheet later, goes back to its place
		int items = 0;
		if (node.getNodeName().equalsIgnoreCase("DrawPanel")) {
			childNodeList = node.getChildNodes();
			if (childNodeList != null) {
				for (int i = 0; i < childNodeList.getLength(); i++) {
					entityNode = childNodeList.item(i);

					if (entityNode.getNodeName().equalsIgnoreCase("DrawPanel_PageNumber")) {
						setPageNumber(Integer.parseInt(PublisherViewSerializer.getNodeValue(entityNode)));

					} else if (entityNode.getNodeName().equalsIgnoreCase("DrawPanel_Height")) {
						height = Integer.parseInt(PublisherViewSerializer.getNodeValue(entityNode));

					} else if (entityNode.getNodeName().equalsIgnoreCase("DrawPanel_Width")) {
						width = Integer.parseInt(PublisherViewSerializer.getNodeValue(entityNode));

					} else if (entityNode.getNodeName().equalsIgnoreCase("PublishViewProblemBreak")) {
						Component[] comps = layeredPane.getComponents();
						ProblemBreak pb = null;
						ProblemBreak pbPage1 = null;
						pb = getNewProblemBreak(this.getmParent());
						pb.domDeserializerHandler(entityNode);
						if (getPageNumber() == 1 && pb.getProblemNumber() == 1) {
							for (Component comp : comps) {
								if ((comp instanceof PublisherViewSerializable) && (comp instanceof ProblemBreak)
										&& ((ProblemBreak) comp).getProblemNumber() == 1) {
									pbPage1 = (ProblemBreak) comp;
								}
							}

							// On page 1 the first problem break already exists, so only its name
							// is copied over instead of adding a second break. pbPage1 stays null,
							// and this line fails, if no break numbered 1 is present.
							pbPage1.setProblemBreakName(pb.getProblemBreakName());
						} else {
							pb.addAt();
						}
					} else if (entityNode.getNodeName().equalsIgnoreCase("PublishViewComponent")) {
						NamedNodeMap pvAttributeMap = entityNode.getAttributes();
						// The component type is read from the first attribute, so the attribute
						// order in the saved XML matters.
						Attr pvTypeAttr = (Attr) pvAttributeMap.item(0);

						if (pvTypeAttr.getValue().equalsIgnoreCase("NspireObject")) {
							NspireListElement compAdded = getRootComponent().getNspireComponentList().addListElement();
							compAdded.setDrawPanelAttributes(this.pageNumber);
							compAdded.setZOrder(items++);

							PublishViewComponent.deserializeInNspireListElement(entityNode, compAdded);
						} else {
							newComponent = getNewPublishViewComponent();
							newComponent.domDeserializerHandler(entityNode);
							addCompToLayeredPane(newComponent);
							items++;
						}
					}
				}
				// Size is applied after all children are read; a missing height or width element
				// gives 0 for that dimension.
				Dimension dim = new Dimension(width, height);
				changeSize(dim);
				revalidate();
			}
		}
	}
	public ProblemBreak getNewProblemBreak(PublishViewPage comp) {
		return new ProblemBreak(comp);
	}

	public PublishViewComponent getNewPublishViewComponent() {
		return new PublishViewComponent(this);
	}

	public PublishViewPanel getRootComponent() {
		return getmParent().getmParent().getmParent();
	}

	@Override
	public void doCopy() {
	}

	@Override
	public void doCut() {
	}

	@Override
	public void doDelete() {
	}

	@Override
	public void doPaste() {
		
		IDocFocusManager fcm = (IDocFocusManager) Application.getINSTANCE().getDocumentApp().getFocusManager();
		DocController docController = fcm.getCurrentDocController();			
		PublishViewUtilities.setCurCardIdxForInsert();
		PublishViewUtilities.activateProblemForPublishView();
		ClipboardObject obj = Application.getINSTANCE().getClipboardManager()
		.getClipboardContents("desktop/x-ti-pvcomponet");
		
		Document pasteDoc = null;
		
		if (obj!=null){
			PublisherViewSerializer serializer = new PublisherViewSerializer();
			pasteDoc = serializer.createDomFromXml(obj.toString());
			PublishViewUtilities.precalculatedSize = PublishViewUtilities.domDeserializerForSize(pasteDoc);
			PublishViewUtilities.sizeForInsertionPrecalculated = true;
			PublishViewWrapper.setCommandExecutionResult(0);
		}
		
		// The last page number is read before the command runs, since the paste may add pages.
		int pageNumberOld = docController.getPublishViewPanel().getPagePanel().getLastReportPage().getPageNumber();
		
		// After the command, a result of 0 means the paste was accepted; the precalculated size
		// flag is cleared on both paths so later insertions measure afresh.
		ApplWrapper.DoCommand(docController.getExecContext().getId(),
				2022,
				0);
		
		if (PublishViewWrapper.getCommandExecutionResult() == 0) {
			if (obj != null) {
				PublishViewUtilities.domDeserializerForPaste(pasteDoc, this,
						PublishViewUtilities.precalculatedSize, pageNumberOld);
				PublishViewUtilities.sizeForInsertionPrecalculated = false;
			} else {
				PublishViewWrapper.AddPVDoubleGenericAction(
						new PublisherInsertNspireObject());
			}
		}
		else {
			PublishViewUtilities.sizeForInsertionPrecalculated = false;
		}
		
		docController.getMediator().notifyBoldnessChange();
	}

	@Override
	public void doRename() {
	}

	@Override
	public boolean isCopyEnabled() {
		return false; // disabled
	}

	@Override
	public boolean isCutEnabled() {
		return false; // disabled
	}

	@Override
	public boolean isDeleteEnabled() {
		return false; // disabled
	}

	@Override
	public boolean isPasteEnabled() {
		return PublishViewUtilities.isPasteEnabled();
	}

	@Override
	public boolean isRenameEnabled() {
		return false; // disabled
	}
	
	@Override
    public Rectangle getVisibleRect() {
        Rectangle visibleRect = pagePanel.getTransformLayer().getVisibleRect();
        Point visibleRectLocation = visibleRect.getLocation();
        try {
            // The transform layer's visible area is mapped back through the zoom into unscaled
            // coordinates. Example: at scale 2, a 800x600 view covers 400x300 page units.
            pagePanel.getZoomModel().getTransform().inverseTransform(
                    visibleRectLocation,
                    visibleRectLocation);
        } catch (NoninvertibleTransformException e) {
            return super.getVisibleRect();
        }
        visibleRect.setLocation(visibleRectLocation);
        visibleRect.width = (int) Math.round((double) visibleRect.width / pagePanel.getZoomModel().getScale());
        visibleRect.height = (int) Math.round((double) visibleRect.height / pagePanel.getZoomModel().getScale());
        return SwingUtilities.convertRectangle(pagePanel.getTransformLayer(), visibleRect, this);
    }
	
	/**
	 * An inner class that will handle focus
	 */
	public class DrawPanelFocusListener implements FocusListener {

		public DrawPanelFocusListener() {

		}

		public void focusGained(FocusEvent e) {
			IFocusManager fm = Application.getINSTANCE().getDocumentApp().getFocusManager();
		    PublishViewUtilities.publishViewFocusChanged();
			PublishViewUtilities.safeRemoveToolPalette();

            IDocFocusManager fcm = (IDocFocusManager)fm;
            DocController currentDC = fcm.getCurrentDocController();
            if (currentDC.getDocument() != null){
                    currentDC.getDocument().resetOldCardnumber();
            }
			pagePanel.updateItemFocused(DrawPanel.this);
            fm.setCurrentFocusedComponent(DrawPanel.this);
			// Page numbers start at 1 while report page indexes start at 0.
			pagePanel.setCurrentReportPageIndex(DrawPanel.this.getPageNumber() - 1);
		}

		public void focusLost(FocusEvent e) {
			if (!(e.getSource() instanceof DrawPanel)) {
				pagePanel.killSpaceBar();
			}
		}
	}

	/**
	 * An inner class that will handle the basic mouse actions.
	 */
	public class DrawPanelListener implements MouseListener, MouseInputListener, KeyListener {

		// the popup menu is created here, only for the Nspire application
		public DrawPanelListener() {
			if (Application.getINSTANCE().getDocumentApp() instanceof NspireApplication) {
				drawPanelPopUpMenu = getNewDrawPanelPopupMenu();
			}
		}

		/**
		 * This method should be overridden by subclasses to return appropriate
		 * DrawPanelPopupMenu.
		 */
		public DrawPanelPopupMenu getNewDrawPanelPopupMenu() {
			return new DrawPanelPopupMenu();
		}

		// Invoked when the mouse button has been clicked (pressed
		// and released) on a component.
		public void mouseClicked(MouseEvent me) {
			requestFocus();
		}

		// Invoked when the mouse enters a component.
		public void mouseEntered(MouseEvent me) {
		}

		// Invoked when the mouse is moved on a component with no button
		// pressed.
		public void mouseMoved(MouseEvent me) {
			DrawPanel.this.pagePanel.processMouseMovedAction(me.getX(), me.getY(), me.getSource());
		}

		// Invoked when the mouse exits a component.
		public void mouseExited(MouseEvent me) {
		}
		
		// Invoked when a mouse button is pressed on a component.
		public void mousePressed(MouseEvent me) {
			if (!maybeShowPopUp(me)) {
				requestFocus();
			}
			DrawPanel.this.pagePanel.processMousePressedAction(me.getX(), me.getY(), me.getSource());
			DrawPanel.this.pagePanel.repaint();
		}

		// Invoked when a mouse button is released on a component.
		public void mouseReleased(MouseEvent me) {
			maybeShowPopUp(me);
			DrawPanel.this.pagePanel.processMouseReleasedAction(me.getX(), me.getY(), me.getSource());
			DrawPanel.this.pagePanel.repaint();
		}

		// Invoked when a mouse button is pressed on a component and then
		// dragged.
		public void mouseDragged(MouseEvent me) {
			maybeShowPopUp(me);
			DrawPanel.this.pagePanel.processMouseDraggedAction(me.getX(), me.getY(), me.getSource());
			DrawPanel.this.pagePanel.repaint();

		}

		protected boolean maybeShowPopUp(MouseEvent me) {
			//setCurrentReportPageIndex method determines the currentPageNumber for the pagePanel, so it should 
			//always be done before any other function considering the currentPageNumber (before processMousePressedAction
			//or processMouseReleasedAction). 
			//For instance when showing the small context menu, 
			//pagePanel's currentPageNumber should have the same value as the currentPageNumber of the selected pvComponent.
			//(it should be determined before Paste operation, before selection) 
			DrawPanel.this.pagePanel.setCurrentReportPageIndex(DrawPanel.this.pageNumber - 1);
			if (me.isPopupTrigger()) {
				DrawPanel.this.pagePanel.killSpaceBar();
				// The popup exists only under the Nspire application; elsewhere drawPanelPopUpMenu
				// is null, so a popup trigger would fail here.
				drawPanelPopUpMenu.setLastLocation(me.getPoint());
				drawPanelPopUpMenu.show(me.getComponent(), me.getX(), me.getY());
				return true;
			}
			return false;
		}
		
		// -- KeyListener events
		// Invoked when a key has been pressed.
		public void keyPressed(KeyEvent ke) {
			DrawPanel.this.pagePanel.processKeyPressedAction(ke);
		}

		// Invoked when a key has been released.
		public void keyReleased(KeyEvent ke) {
		}

		// Invoked when a key has been typed.
		public void keyTyped(KeyEvent ke) {
		}
	}
}
