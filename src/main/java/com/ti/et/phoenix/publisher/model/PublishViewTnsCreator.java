package com.ti.et.phoenix.publisher.model;

import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.document.model.DocumentIntendedData;
import com.ti.et.phoenix.exceptions.BadDocumentException;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.jni.PublishViewWrapper;
import com.ti.et.phoenix.publisher.view.PublishViewComponent;
import com.ti.et.phoenix.publisher.view.PublishViewPage;
import com.ti.et.phoenix.publisher.view.PublisherViewDirHandler;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.Component;
import java.io.File;
import java.util.List;
import java.util.Vector;

import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;

/** 
 * Responsible to deal with the ordering of components inside the tns file.
 */
public class PublishViewTnsCreator 
{
	
	private DocController mWnd = null;
	
	private Document mDoc = null;
	
	private List<PublishViewNspireComparableComponentList> Problemlist = new Vector <PublishViewNspireComparableComponentList>();
	
	private static final int FIRST_CARD_INDEX = 1;
	
	private DocumentIntendedData currentDocumentIntendedData;
	
	private int intendedWidthValue;
	private int intededHeightValue;
	private float intendedDensityValue;
	
	
	/**
	 * Builds one list per problem and fills it with the NspireObject components from every report
	 * page. Problem numbers start at 1, while list indices start at 0.
	 */
	public PublishViewTnsCreator(Document doc)
	{
	   int componentProblemNumber=0;
	   int lastProblemNumber=-1;
	   Component com;
	   PublishViewComponent pubComponent;
	   JLayeredPane layeredpane;
	   
	   this.mDoc = doc;
	   this.mWnd = doc.getWnd();

	   // number of problems in the document
	   int pgCount = DocProperty.getProperty(this.mWnd.getExecContext().getId(), 5);
	   
	   List<?> reportPages = this.mWnd.getPublishViewPanel().getPagePanel().getReportPages();
	   
	   for (int i=0; i<pgCount; i++)
	   {
		   PublishViewNspireComparableComponentList list = new PublishViewNspireComparableComponentList();
		   Problemlist.add(i, list);
	   }
	   
	   for (int iPageNumber = 0; iPageNumber < reportPages.size(); iPageNumber++) 
	   {
           PublishViewPage page = (PublishViewPage) reportPages.get(iPageNumber);
           
           layeredpane = page.getDrawPanel().getLayeredPane();

       	   for (Component component : layeredpane.getComponents()) 
       	   {
       		   if (component instanceof PublishViewComponent)
       		   {
       			   pubComponent = (PublishViewComponent)component;
       			   com = pubComponent.getCompToResize();
       			   componentProblemNumber = pubComponent.getProblemNumber();
	            
       			   if ( com instanceof NspireObject)
       			   {
       				   if (lastProblemNumber != componentProblemNumber)
       				   {
       					   // When the problem number changes, the previous problem's list is
       					   // sorted before collecting the next one. The -1 start value skips this
       					   // on the first component.
       					   if ((Problemlist.size()!=0)&&(lastProblemNumber!=-1))
       					   {
       						   Problemlist.get(lastProblemNumber-1).sortList();
       					   }
       					   lastProblemNumber = componentProblemNumber;
       				   }
       				   
       				   if (Problemlist.size()!=0)
       				   {
       					   Problemlist.get(componentProblemNumber-1).addPublishViewComponent(pubComponent);
       				   }
       			   }
       		   }
       	   }
       	   if ((Problemlist.size()!=0)&&(lastProblemNumber!=-1))
       	   {
       		   // After each page the list of the problem collected last is sorted. Other lists rely on the
       		   // sort done when the problem number changes.
       		   Problemlist.get(lastProblemNumber-1).sortList();
       	   }
	   }
	}
	
   /**
    * Starts the process of converting the publish view document to a .tns document.
    * To do this, the method saves the current document in the temporal PublisherView dir, 
    * with a different name, and updates the card size and the set intended options.
    * Then opens the new document in the temporal PublisherView dir and handles giving the 
    * right structure to the problems and cards inside the document based on their position.
    * 
    * @param tnsFile target tns file
    * @param hhSize card size to use
    * @param saveFile whether the result is saved to tnsFile
    * @return always false
    */
    public boolean initConversionProcess (File tnsFile, DocumentIntendedData.SizeState hhSize, boolean saveFile)
    {
    	// convertedToTns is never set, so this method always returns false.
    	boolean convertedToTns = false;
    	if (existNSpireObjectsInDocument() == false)
    	{
    		// The document doesn't have any NSpireObject component placed over it.
        	String errorMessage = MessageUtils.formatMessage("documentConverToTnsDialog.error.noNspireObjects", null);
        	JOptionPane.showMessageDialog(this.mWnd.getApplication().getMainFrame(), errorMessage, MessageUtils.lookupMessage("documentConverToTnsDialog.title"), JOptionPane.ERROR_MESSAGE);
    	}
    	else
    	{
    		convertToTns(tnsFile, hhSize, saveFile);
    	}
    	return convertedToTns;
     
    }
    
    public void orderHierarchy (DocController pubDoc)
    {
  	   // Rebuilds each problem's card hierarchy to follow its sorted list order. It then moves to
  	   // the first card if there is at least one problem.
  	   for (int iProblemlist=0; iProblemlist < this.Problemlist.size(); iProblemlist++)
  	   {
  		   this.Problemlist.get(iProblemlist).modifyHierarchyStructureAccordingListOrder(pubDoc);   
  	   }
  	   
  	  if (Problemlist.size()>0) 	//If document is not empty
  	  {
  		pubDoc.getDocument().goToCard(FIRST_CARD_INDEX);
  	  }
  	  
    }

    private void convertToTns(File tnsFile, DocumentIntendedData.SizeState hhSize, boolean saveFile) 
    {
   	 	PublisherViewDirHandler tempDir = this.mWnd.getPublishViewPanel().getPublisherViewTempDir();
   	 	DocController tnsDoc = null;
   	 	
   	 	// The source's dirty flag is captured before saving to the temp folder. It is restored
   	 	// below if the conversion leaves the result unsaved.
   	 	boolean dirtyState = this.mWnd.getDocument().isDirty(); 
   	 	
	    if (saveFile)
	    {	 
	    	tempDir.setTnsFileName(tempDir.getItsTnsExtensionName(tnsFile.getName()));
	    }
	    else
	    {
	    	tempDir.setTnsFileName(mDoc.getNextUntitledDocumentName()+"."+MessageUtils.lookupMessage("documentOpenDialog.fileFilter.ext"));
	    }
		 
	    // The source is first saved in the temp folder and reopened without a view. The card size
	    // is then changed on that copy, so the source document keeps its own size.
	    tempDir.saveTnsFileInTempFolder(this.mWnd);
		
		try 
		{
			tnsDoc = ((ADocumentApplication)this.mWnd.getApplication()).openViewlessDoc(new File(tempDir.getAbsolutePath()+File.separator+tempDir.getTnsFileName()));
		}
		catch(BadDocumentException e)
		{
			return;
		} 
		
		// This code section makes us change the card size to the tns format
		this.currentDocumentIntendedData = tnsDoc.getDocument().getDocumentIntendedData();
		if (hhSize == DocumentIntendedData.SizeState.HHSize)
		{
			// (320×217) size of cards for hhSize tns files
			this.updateCardIntendedProperties(320, 217, 96);
		}
		else
		{
			// (640x434) size of cards for nohhSize tns files
			this.updateCardIntendedProperties(640, 434, 131.95876F);
		}
		
		// After we have set the new values, we update them
		this.currentDocumentIntendedData.setDocumentIntendedData(this.intendedWidthValue, this.intededHeightValue, this.intendedDensityValue);
       
		this.currentDocumentIntendedData.updateDocumentIntendedSize(tnsDoc.getDocument(), false);
		
		// Save the resized document in the temporal directory
		tempDir.saveTnsFileInTempFolder(tnsDoc);
	
		//Opens the new document and handles the structure of the problems and cards
		DocController pubDoc = null;
		
		// Create temporally in memory to just ordered the cards
		if (this.mWnd.isPreview())
		{
			try 
			{
				pubDoc = ((ADocumentApplication)this.mWnd.getApplication()).openViewlessDoc(new File(tempDir.getAbsolutePath()+File.separator+tempDir.getTnsFileName()));
			} 
			catch(BadDocumentException e)
			{
				return;
			} 
		}
		else //Create temporally in disk to be saved in disk again 
		{
			pubDoc = tempDir.openTnsFileFromTempFolderInATab();
		}
		
	   	    	
    	pubDoc.getDocumentMode().setBoldnessFactorSetting(100, true);
		
		orderHierarchy(pubDoc);
    	cleanDummyCards(pubDoc);
    	// Clearing the action stack stops the reordering steps from being undone in the result
    	// document.
    	pubDoc.getDocument().clearActionStack();
    	
    	File srcFile = pubDoc.getDocument().getDocumentFile();
    	// The temp file is removed from the recent list so that only the chosen target appears
    	// there.
    	Application.getINSTANCE().getDocumentApp().getDocumentRecentManager().removeFileFromList(srcFile);
    	
    	if (this.mWnd.isPreview())
		{
    		pubDoc.getDocument().saveDocumentN(pubDoc.getExecContext().getId(), tnsFile.getAbsolutePath());
    		pubDoc.getDocument().setDocumentFile(tnsFile);
		}
    	else
    	{
        	if (saveFile)
    	    {
	    		pubDoc.getDocument().saveDocumentN(pubDoc.getExecContext().getId(), tnsFile.getAbsolutePath());
	    		Application.getINSTANCE().getDocumentApp().getDocumentRecentManager().addToRecentDocumentList(tnsFile);
	    		pubDoc.getDocument().setDocumentFile(tnsFile);
	    		// After saving to the target, the publish-view source window is closed.
	    		this.mWnd.close();
    	   }
        	else
        	{
	    		tempDir.deletePublishViewXmlFile();
	    		
				pubDoc.getDocument().setSavedFile(false);
				pubDoc.getDocument().setDirty(true);
				
				if (dirtyState)
				{
					this.mWnd.getDocument().setDirty(true);
				}
        	}	
    	}
    }
    
    /**
     * Clears the dummy card in every problem that has one, numbering problems from 1 up to the
     * count read from property 5.
     */
    public void cleanDummyCards(DocController pubDoc)
    {
    	int numberOfPages; 
    	int iProblema = 0;
    	int problemNumber = 1; 
    	
    	numberOfPages = DocProperty.getProperty(pubDoc.getExecContext().getId(), 5);
    	 
       	for (iProblema = 0 ; iProblema<numberOfPages; iProblema++, problemNumber++)
    	{
       		if (PublishViewWrapper.existDummyCardInProblem(problemNumber))
       		{
       			PublishViewWrapper.setDummyCard(problemNumber, 0);
       		}
    	}
    }
    
    /**
     * A problem counts as holding content unless it has a dummy card and its property 6 equals 1.
     * Finding one such problem is enough to return true, and a document with no problems returns
     * false.
     */
    public boolean existNSpireObjectsInDocument()
    {
    	boolean hasPlaceHolders = false;
		int numberOfPages; 
		int iProblema = 0;
		int problemNumber = FIRST_CARD_INDEX;
		int dummyProblemNymber = 0;
		
		numberOfPages = DocProperty.getProperty(this.mWnd.getExecContext().getId(), 5);
		
		//To check if a problem has some component in it, we check if it is an empty problem or not.
		//If the problem barely have a base, the type of this problem would be a dummy problem.
		
		for (iProblema = 0 ; iProblema<numberOfPages; iProblema++, problemNumber++)
		{
			dummyProblemNymber = DocProperty.getProperty(this.mWnd.getExecContext().getId(), problemNumber, 6);
			
			if ((PublishViewWrapper.existDummyCardInProblem(problemNumber))&&(dummyProblemNymber==1))
			{
				
			}
			else
			{
				hasPlaceHolders = true;
				break;
			}
		}
		
		return hasPlaceHolders;
    }
    
    public void updateCardIntendedProperties(int width, int height, float density)
	{
		this.intendedWidthValue = width;
		this.intededHeightValue = height;
		this.intendedDensityValue = density;
	}

    
}
