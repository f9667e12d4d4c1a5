/*
 * Renders one card's publish-view content into an off-screen image and shows it, scaled, as the
 * centred icon of a label. The constructor stores the context, card number and thumbnail size,
 * then calls getImage once. getImage draws the card at a fixed 320×217 through the native wrapper
 * and RenderingInfo, and scaleImage fits that picture to the stored width and height. The setters
 * change the stored values later but don't redraw the icon.
 */
package com.ti.et.phoenix.publisher.view;

import com.ti.et.phoenix.app.RenderingInfo;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.controller.ExecutionContext;
import com.ti.et.phoenix.jni.GrContext;
import com.ti.et.phoenix.jni.PublishViewWrapper;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class PreviewLabel extends JLabel{

	private static final long serialVersionUID = 2635932806541661376L;
	private int globalCardNumber;
    private ExecutionContext execContext;
    private int imageWidth;
    private int imageHeight;
    
	
	
	/*
	 *@param globalCardNumber the card number to be displayed in PV
	 *@param width All the thumbnail has the same width
	 *@param height All the thumbnail has the same height
	 */
	public PreviewLabel(ExecutionContext execContext, int globalCardNumber,DocController dController,int width,int height){
		// All four fields must be set before the icon is built, because getImage reads the
		// context, the card number and the target size.
		this.imageHeight=height;
		this.imageWidth=width;
		this.globalCardNumber=globalCardNumber;
		this.execContext=execContext;
		setIcon(new ImageIcon(getImage()));
		setHorizontalAlignment(SwingConstants.CENTER);
		setVerticalAlignment(SwingConstants.CENTER);
		setHorizontalTextPosition(SwingConstants.CENTER);
		
	}

	  private Image getImage() {
		    // The card is always rendered at this fixed size and only scaled afterwards, so every
		    // preview gets the same native layout whatever its thumbnail size.
		    int iw = 320;
		    int ih = 217;
		    BufferedImage bi = new BufferedImage(iw, ih, BufferedImage.TYPE_INT_RGB);
		    
		    GrContext gc = new GrContext(0L);
		    Graphics2D g2 = bi.createGraphics();
		    gc.setGraphics(g2);

		    // The native side is told the card size before rendering, so the content is laid out
		    // for the 320×217 buffer.
		    PublishViewWrapper.setPublishViewCardSize(execContext.getId(), getGlobalCardNumber(), iw, ih);
		    RenderingInfo renderInfo = new RenderingInfo();		    
		    renderInfo.renderPVPreviewContentOnCard(execContext, g2, getGlobalCardNumber(), iw, ih, gc);

		    g2.drawImage(bi, iw, ih, null);

		    // delete resources
		    g2.dispose();
		    // Both the Java graphics and the native graphics context are released before scaling,
		    // because scaleImage returns a new buffer and bi isn't drawn to again.
		    gc.DestroyGC();

		    return scaleImage(bi, this.imageWidth, this.imageHeight);
		  }

	  /*
	   * This method scale the source image to the target dimension
	   * @param sourceImage contains the image to scale
	   * @param targetWidth 
	   * @param targetHeight
	   */
	  public BufferedImage scaleImage(BufferedImage sourceImage,int targetWidth, int targetHeight)
		{
		  // Stretches the whole source to exactly targetWidth×targetHeight with bilinear filtering
		  // and doesn't keep the aspect ratio. For example, scaling a 320×217 render to 160×160
		  // halves the width but shrinks the height only to about 0.74. A width or height of zero
		  // or less makes the BufferedImage constructor throw IllegalArgumentException.
		  BufferedImage scaledImage = new BufferedImage(targetWidth, targetHeight, BufferedImage.TYPE_INT_RGB);
		    Graphics2D g2 = scaledImage.createGraphics();
		    g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		    g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		    g2.drawImage(sourceImage, 0, 0, targetWidth, targetHeight, null);
		    g2.dispose();
		    return scaledImage;
		  }



	public int getImageHeight() {
		return imageHeight;
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public int getGlobalCardNumber() {
		return globalCardNumber;
	}

	public void setGlobalCardNumber(int globalCardNumber) {
		this.globalCardNumber = globalCardNumber;
	}
	

}
