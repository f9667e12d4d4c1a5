/*
 * Wraps a PublishViewComponent together with a sort key that is captured once, at construction.
 * The key is the component's x position, a y position offset by its DrawPanel page number, and its
 * z-order in that panel's layered pane. compareTo and equals both use this key, so a sorted list
 * runs top-to-bottom across pages, then left-to-right, then by z-order. The object also takes a
 * snapshot of the component's problem and card numbers. Callers set a new card position, which
 * isCardPositionInImpactRange and isAlredyOrdered compare with the current card number.
 */
package com.ti.et.phoenix.publisher.model;

import com.ti.et.phoenix.publisher.view.DrawPanel;
import com.ti.et.phoenix.publisher.view.PublishViewComponent;

import java.awt.Point;

import javax.swing.JLayeredPane;

public class PublishViewNspireComparableComponent implements Comparable<PublishViewNspireComparableComponent>
{

	private int sheetNumber;
    private int coordX; 
    private int coordY;
    private int zOrder;
    private int currentProblemNumber;
    private int currentCardNumber;
    private int newProblemNumber;
    private int newCardNumberPosition;
    
    
    /**
     * The sort key is not refreshed if this component later moves or changes page.
     */
    private PublishViewComponent publishViewComponent;
    
    public PublishViewNspireComparableComponent(PublishViewComponent publishViewComponent)
    {
    	this.newProblemNumber = 0;
    	
    	this.coordX = 0;
	    this.coordY = 0;
	    this.zOrder = 0;
	    this.currentProblemNumber = 0;
	    this.currentCardNumber = 0;
	    this.newProblemNumber = 0;
	    this.newCardNumberPosition = 0;
	    this.sheetNumber = 0;
    	
    	Point position;
        DrawPanel pgPanel;
        JLayeredPane layeredPane;
        
        position = publishViewComponent.getLocation();
        this.publishViewComponent = publishViewComponent;
        
        pgPanel = this.publishViewComponent.getDrawPanel();
        
        layeredPane = pgPanel.getLayeredPane();
        
        this.sheetNumber = pgPanel.getPageNumber();
        
        this. coordX = position.x; 
        // Offsetting y by 10000 per page orders whole pages before positions within a page. For
        // example, page 1 at y=9000 gives 19000, which sorts before page 2 at y=150 (20150), as
        // long as y stays below 10000.
        this. coordY = (10000 * sheetNumber) + position.y;
        this. zOrder = layeredPane.getComponentZOrder(this.publishViewComponent);
        this.currentProblemNumber = this.publishViewComponent.getProblemNumber();
        // The new problem number starts equal to the current one, so it is unchanged unless set;
        // newCardNumberPosition stays 0 until setNewCardNumberPosition is called.
        this.newProblemNumber = this.currentProblemNumber;
        this.currentCardNumber = this.publishViewComponent.getCardNumber();
    }
    
    
    
    
    /**
     * Matches on the same three fields as compareTo, so equals is true exactly when compareTo
     * returns 0.
     */
    public boolean equals(Object publishViewNspireComparableComponent)
    {
    	boolean ret = false;
    	
    	if (publishViewNspireComparableComponent instanceof PublishViewNspireComparableComponent) 
    	{
    		PublishViewNspireComparableComponent other = (PublishViewNspireComparableComponent) publishViewNspireComparableComponent;
			if ((this.coordX == other.coordX)&&(this.coordY == other.coordY)&&(this.zOrder == other.zOrder))
		    {
		    	ret = true;
		    }
		}
    	
    	 return ret;
    }
    
    public PublishViewComponent getPublishViewComponent()
    {
    	return this.publishViewComponent;
    }
    
   
    
	
	/**
	 * Compares y first, then x, then z-order. For example, (x=5, y=100) against (x=3, y=100) gives
	 * 1, and two components at the same point are ordered by their layered-pane z-order.
	 */
	public int compareTo(PublishViewNspireComparableComponent comparablePublishViewComponent) 
	{
		int ret = 0;

	    if (this.coordY == comparablePublishViewComponent.coordY) 
	    {
	      if (this.coordX == comparablePublishViewComponent.coordX) 
	      {
	    	if ( this.zOrder==comparablePublishViewComponent.zOrder)
	    	{
	    		ret=0;
	    	}
	    	else if (this.zOrder > comparablePublishViewComponent.zOrder) 
	    	{
	    		ret= 1 ;
		    }
	    	else if (this.zOrder < comparablePublishViewComponent.zOrder) 
	    	{
		          ret= -1;
		    }
	      }
	      else if (this.coordX > comparablePublishViewComponent.coordX) 
	      {
	        ret= 1;
	      }
	      else if (this.coordX < comparablePublishViewComponent.coordX) 
	      {
	    	  ret= -1;
	      }
	    }
	    else if (this.coordY > comparablePublishViewComponent.coordY) 
	    {
	      ret= 1;
	    }
	    else if (this.coordY < comparablePublishViewComponent.coordY) 
	    {
	      ret= -1;
	    }
		return ret;
	}
	
	public String toString()
    {
		String string ="";
    	
        string= string + "HASHCODE: " + this.publishViewComponent.hashCode() + " ,CoordX:" +this.coordX +" ,Coord Y:" +this.coordY+" ,Z-order:" +this.zOrder + " \n";
    	string= string + "Problem number: " + this.currentProblemNumber+ " Card number: " + this.currentCardNumber+ " \n";
    	string= string + " NEW Problem number: " + this.newProblemNumber + " NEW Card number: " + this.newCardNumberPosition;
    	return string;
    }


	public int getCurrentProblemNumber() 
	{
		return this.currentProblemNumber;
	}


	public void setCurrentProblemNumber(int currentProblemNumber) 
	{
		this.currentProblemNumber = currentProblemNumber;
	}


	public int getCurrentCardNumber() 
	{
		return this.currentCardNumber;
	}


	public void setCurrentCardNumber(int currentCardNumber) 
	{
		this.currentCardNumber = currentCardNumber;
	}

	public void setNewProblemNumber(int newProblemNumber)  
	{
		this.newProblemNumber = newProblemNumber;
	}
	
	public int getNewProblemNumber()
	{
		return this.newProblemNumber;
	}
	
	public int getNewCardNumberPosition() 
	{
		return this.newCardNumberPosition;
	}


	public void setNewCardNumberPosition(int newCardNumberPosition) 
	{
		this.newCardNumberPosition = newCardNumberPosition;
	}


/**
 * Returns whether cardNumber lies in the inclusive range between the current card number and the
 * new position. For example, current 2 and new 5 gives true for 2 through 5 and false for 6. When
 * the two are equal, min and max both stay 0.
 */
public boolean isCardPositionInImpactRange(int cardNumber)
{
	int min = 0;
	int max =0;
	boolean ret=true;
	if (this.currentCardNumber == this.newCardNumberPosition)
	{
		ret = false; // no se mueve la tarjeta
	}
	else if (this.currentCardNumber > this.newCardNumberPosition)
	{
		max = this.currentCardNumber;
		min = this.newCardNumberPosition;
		
	}
	else if (this.currentCardNumber < this.newCardNumberPosition)
	{
		max = this.newCardNumberPosition;
		min = this.currentCardNumber;
	}
	
	if ((cardNumber>=min)&&(cardNumber<=max))
	{
		ret = true;
	}
	else
	{
		ret = false;
	}
	
		
	
	return ret;
}

/**
 * True when the new card position equals the current card number, so the card would not move.
 */
public boolean isAlredyOrdered()
{
	boolean ret = false;
	if (this.currentCardNumber == this.newCardNumberPosition)
	{
		ret = true;
	}
	return ret;
}
	
}
