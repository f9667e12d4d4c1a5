package com.ti.et.phoenix.publisher.model;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.app.ADocumentApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.IDocumentApplication;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.document.controller.DocumentModeChangedEvent;
import com.ti.et.phoenix.document.model.Document;
import com.ti.et.phoenix.document.model.DocumentIntendedData;
import com.ti.et.phoenix.exceptions.BadDocumentException;
import com.ti.et.phoenix.jni.ApplWrapper;
import com.ti.et.phoenix.jni.DocProperty;
import com.ti.et.phoenix.jni.PublishViewWrapper;
import com.ti.et.phoenix.publisher.view.DocumentData;
import com.ti.et.phoenix.publisher.view.PagePanel;
import com.ti.et.phoenix.publisher.view.ProblemBreak;
import com.ti.et.phoenix.publisher.view.PublishViewComponent;
import com.ti.et.phoenix.publisher.view.PublishViewPage;
import com.ti.et.phoenix.publisher.view.PublishViewPanel;
import com.ti.et.phoenix.publisher.view.PublisherViewDirHandler;
import com.ti.et.phoenix.utils.MessageUtils;

import java.awt.Component;
import java.io.File;

/**
 * Converts a document into a publish view layout, optionally writing it out as a TNSP file.
 *
 */
public class PublishViewTnspCreator 
{
	private int spaceBtwNspireObjs = 20;
	private int HspaceBtwNspireObjs = 20;
	private int additionalMarginForTopElements = 10;
	
	private static final int FIRST = 1;
	private static final int SECOND = 2;
	private static final int THIRD = 3;
	
	private static boolean conversionInProcess = false;
	
	protected static final String DEFAULT_PROBLEM = MessageUtils.lookupMessage("defaultProblem");

	private DocController mWnd = null;
	Application mApp = Application.getINSTANCE();
	
	//Nspire Object List
	public NspireComponentList nspireObjectComponentList;
	// Number of sheets to be created (per file)
	int sheetsToCreate = 1;	
	//Problem Break List
	ProblemBreakList problemBreakList = null;
	
	//Constructor
	public PublishViewTnspCreator(Document document)
	{
		// Layout is computed in the constructor from this window's document, so the component and
		// problem break lists are filled before any conversion runs.
		mWnd = document.getWnd();
			
		// Used as a place holder for NspireComponentList
		nspireObjectComponentList = new NspireComponentList(null);
		
		// New Problem Break List created
		problemBreakList = new ProblemBreakList();
		
		// creates using TNS file and app information. 
				createLayoutInList();
				
	}
	
	public void initConversionProcess(File file, boolean createTNSP)
	{
		convertToTnsp(file, createTNSP);
	}
	
	/**
	 * Order matters: the new window is opened and marked as opening, the source is saved and
	 * reopened viewless at the new intended size, pages and problem breaks are built, the temp
	 * file is opened internally, and only then are components placed.
	 */
	private void convertToTnsp(File file, boolean createTNSP)
	{
		DocController wnd = null;
		DocController oldWnd = null;
		
		IDocumentApplication iApp = mWnd.getApplication();
		((NspireApplication) mWnd.getApplication()).setIntendedSize(4); 
		iApp.openDocument(null, false, false,1);
		
		oldWnd = mWnd;
		
		// The newly opened document is assumed to be the last window in the application's list.
		wnd = iApp.getWindows().get(iApp.getWindows().size() - 1);
	
		//Mark the document as opening while cards are inserted.
		PublishViewWrapper.setDocOpening(wnd.getExecContext(). getId(), true);
		
		PublishViewPanel publishViewPnl = wnd.getPublishViewPanel();
		PagePanel currentPagePanel = publishViewPnl.getPagePanel();
		PublisherViewDirHandler dir = wnd.getPublishViewPanel().getPublisherViewTempDir();
		
		String nspireFileName = dir.getItsTnsExtensionName(file.getName());
		
		dir.setTnsFileName(nspireFileName);
		
		// Dirty state is read before saving to the temp folder so it can be restored on the source
		// when no TNSP is written.
		boolean bDocDirty = mWnd.getDocument().isDirty();
		
		dir.saveTnsFileInTempFolder(mWnd);
		
		try {
			// From here mWnd refers to the viewless copy, not the source; oldWnd keeps the source
			// window. On a bad document the method returns with the new window still marked as
			// opening.
			mWnd = ((ADocumentApplication)mWnd.getApplication()).openViewlessDoc(new File(dir.getAbsolutePath()+File.separator+dir.getTnsFileName())); 
		} 
		catch (BadDocumentException e) {
			return;
		}
		
		//Change intended Size
		DocumentIntendedData intendedData = mWnd.getDocument().getDocumentIntendedData();
		intendedData.setDocumentIntendedData(640, 434, 131.95876f);
		intendedData.updateDocumentIntendedSize(mWnd.getDocument(), false);		
		
		// Saved again so the temp file carries the changed intended size before it is reopened
		// internally.
		dir.saveTnsFileInTempFolder(mWnd);
				
		nspireObjectComponentList.setmParent(publishViewPnl);
		
		//Add NCL to the even list
		publishViewPnl.setNspireComponentList(nspireObjectComponentList);
		
		//Create all the Pages First
		for(int sheetIndex = 0; sheetIndex < sheetsToCreate; sheetIndex++)			
		{
			// Create the Page 			
			currentPagePanel.createNewReportPage();
		} 
		
		//Create Problem Breaks
		createProblemBreaks(publishViewPnl.getPagePanel());
				
		dir.openTnsFileFromTempFolderInternally(); //opens it internally, before the NCL sets components
		
		//Set the Nspire components to Background Panel
		nspireObjectComponentList.setComponentsUsingListNTnsFile();		
		
		// Writing a TNSP closes both the viewless copy and the source window; otherwise the source
		// stays open and its dirty flag is restored.
		if(createTNSP == true)
		{
			//Add the file to the recent list
			Application.getINSTANCE().getDocumentApp().getDocumentRecentManager().addToRecentDocumentList(file);
			wnd.getDocument().setDocumentFile(file);
			
			//Create the TNSP file
			dir.createTnspFileFromTempDir(file.getAbsolutePath(), false);
			
			mWnd.close();
			oldWnd.close();
			
		}
		else
		{
			wnd.getDocument().getDocumentTitle();
			if (bDocDirty)
			{
				oldWnd.getDocument().setDirty(true);
			}
			PublishViewPanel.setPublishViewDocDirty(true);
		}

		wnd.getDocumentMode().setBoldnessFactorSetting(100, true);
		// Cleared only after components and boldness are set, matching the true set before card
		// insertion.
		PublishViewWrapper.setDocOpening(wnd.getExecContext().getId(), false);
		
		DocumentModeChangedEvent e = new DocumentModeChangedEvent(mWnd.getCardViewer(), 0, mWnd, mWnd.getApplication().focusManager().getLastDocController(), mWnd.getDocumentMode());
		mWnd.getApplication().focusManager().getDocumentModeListenerIterator().fireDocumentModeChanged(e);

		
	}
	
	/**
	 * Assumes the list's first entry maps to the problem break that already exists on page 1;
	 * later entries create new breaks on their recorded sheet (1-based). If page 1 has no
	 * ProblemBreak the name call below fails.
	 */
	private void createProblemBreaks(PagePanel pagePanel) {
		
		ProblemBreak problemBreak = null;
		
		for(int index = 0; index < problemBreakList.getSize(); index++)
		{
			// Get PB info element from problem break list
			ProblemBreakInfoElement pbInfoElement = problemBreakList.getProblemBreakInfoElement(index);
			
			if(index == 0)
			{
				// For first problem, the problem break already exists, 
				// so just set its name
				Component [] comps = pagePanel.getPage(1).getDrawPanel().getLayeredPane().getComponents();

				for(int i=0; i < comps.length;i++)
				{
					if(comps[i] instanceof ProblemBreak)
					{
						problemBreak = (ProblemBreak)comps[i];
					}
				}
			}
			else
			{
				problemBreak = new ProblemBreak(pagePanel.getReportPages().get(pbInfoElement.getSheetNumber() - 1), pbInfoElement.getProblemNumber());
			
				problemBreak.addAt(pbInfoElement.getCoordY());
			}
			
			problemBreak.setProblemBreakName(pbInfoElement.getProblemName());			
		}
		
	}

	/**
	 * Lays out each problem's contexts two per row and three rows per page, recording page and
	 * position for each; sheetsToCreate ends as pages counted minus one.
	 */
	private void createLayoutInList()
	{
		// Temp variables
		int spaceLeft = 0, domHeight = 0, objectNumber = 0, problemNumber = 1, 
			problemContent = 0,	row = 0, domCount = 0, pageNumber = 0, 
			currentCol = 1, x = 0, y = 0, objectX = 0, objectY = 0,
			currentProblemContentIndex = 0, i = 0;
		
		// Get count (total) of domains, from AppL		
		domCount = DocProperty.getProperty(mWnd.getExecContext().getId(), 5);
		
		// For everything except for image
		domHeight = PublishViewPage.LETTER_HEIGHT - (2 * (DocumentData.TEXTFIELD_HEIGHT));
		spaceLeft = PublishViewPage.LETTER_WIDTH;
		
		// Calculate space btw Nspire HORIZONTAL objects (two objects, three gaps)
		this.HspaceBtwNspireObjs = (spaceLeft - 
			(2 * PublishViewComponent.DEFAULT_COMPONENT_WIDTH)) / 3;
		
		// Calculate space btw Nspire VERTICAL objects
		this.spaceBtwNspireObjs = (PublishViewPage.LETTER_HEIGHT - 
				(2 * (DocumentData.TEXTFIELD_HEIGHT))/*Computed for problem break*/ 
				- (3 * (PublishViewComponent.DEFAULT_COMPONENT_HEIGHT)))/* To Compute Objects spacing*/; 
		
		
		// Three rows leave four vertical gaps, so the free height is split four ways.
		this.spaceBtwNspireObjs = (this.spaceBtwNspireObjs/4); // 4 because we have 3 Objects
		this.additionalMarginForTopElements = DocumentData.TEXTFIELD_HEIGHT - this.spaceBtwNspireObjs;
		
		
		// For all domains
		for(; problemNumber <= domCount; problemNumber++)
		{		
			// Each problem normally starts a new page with 20 extra pixels at the top; when the
			// previous page was exactly filled, the page advanced already and is reused.
			if(row != THIRD)
			{
				// Recalc. in case more problems (need space for them)
				this.spaceBtwNspireObjs = (domHeight - 20 - (3 * (PublishViewComponent.DEFAULT_COMPONENT_HEIGHT)))/
				(4);
				this.additionalMarginForTopElements = DocumentData.TEXTFIELD_HEIGHT - this.spaceBtwNspireObjs;
				
				x = HspaceBtwNspireObjs;
				y = (20 + this.spaceBtwNspireObjs);
				pageNumber++;
			}
			else
			{
				// Recalc. in case more problems (need space for them)
				this.spaceBtwNspireObjs = (domHeight - (3 * (PublishViewComponent.DEFAULT_COMPONENT_HEIGHT)))/
				(4);
				this.additionalMarginForTopElements = DocumentData.TEXTFIELD_HEIGHT - this.spaceBtwNspireObjs;
				
				x = HspaceBtwNspireObjs;
				y = (this.spaceBtwNspireObjs);
			}
			
			row = 0;
			currentCol = FIRST;
			i = FIRST;
			
			objectNumber = 0;
			currentProblemContentIndex = 0;
			
			// Get number of contexts in current domain
			problemContent = DocProperty.getProperty(mWnd.getExecContext().getId(), problemNumber, 6);
			
			// Add domain to Problem Break List
			problemBreakList.addListElement(getProblemName(problemNumber), 0, problemNumber, pageNumber);
			
			// For all contexts in domains
			for(; i <= problemContent; i++)
			{
				if(currentCol == FIRST)
				{	
					currentCol++;
					objectX = x;
					objectY = y;
				} 				
				else if (currentCol == SECOND)
				{					
					// Second column sits one gap plus one component width right of the first;
					// placing it closes the row.
					objectX = x + HspaceBtwNspireObjs + PublishViewComponent.DEFAULT_COMPONENT_WIDTH;
					objectY = y;
					currentCol = FIRST;
					y = y + PublishViewComponent.DEFAULT_COMPONENT_HEIGHT + this.spaceBtwNspireObjs;
					x = this.HspaceBtwNspireObjs;					
					row++;
				}				
				
				objectNumber++;
								
				// Add Nspire Object to list
				nspireObjectComponentList.addListElement(objectNumber, problemNumber, pageNumber, 
					PublishViewComponent.DEFAULT_COMPONENT_WIDTH, 
					PublishViewComponent.DEFAULT_COMPONENT_HEIGHT, objectX, objectY, currentProblemContentIndex);
				
				currentProblemContentIndex++;
				
				// A full page resets position; the page number only advances when this problem has
				// more contexts, otherwise the next problem's start advances it.
				if(row == THIRD) //meaning, you already have three rows in that page
				{
					// Get standard Nspire space height
					this.spaceBtwNspireObjs = (domHeight - (3 * (PublishViewComponent.DEFAULT_COMPONENT_HEIGHT)))/
					(4);
					this.additionalMarginForTopElements = DocumentData.TEXTFIELD_HEIGHT - this.spaceBtwNspireObjs;
					
					row = 0;
					currentCol = FIRST;
					x = this.HspaceBtwNspireObjs;
					y = (this.spaceBtwNspireObjs);
					
					// Only start a new page if more objects follow in this problem
					if(i < problemContent)
					{
					
						// New page set up
						pageNumber++;
						currentProblemContentIndex = 0;
					}
				}
				
			}
		}
		
		this.sheetsToCreate = pageNumber;
		this.sheetsToCreate--; //as the first page is already there
				
	}
	
	private String getProblemName(int problemNumber)
	{
		// Temp variable(s)
		String problemName = " ";
		
		// A nonzero result means the user named the problem; otherwise the localized default name
		// is used.
		if(ApplWrapper.IsUserGivenProblemName(mWnd.getExecContext().getId(), problemNumber) != 0)
		{		
			problemName = ApplWrapper.GetProblemName(mWnd.getExecContext().getId(), problemNumber);
		}
		else
		{
			problemName = 
				MessageUtils.lookupMessage("problemBreak.defaultName");
		}
		
		return problemName;
	}
	
	/**
	 * Static, so the flag is shared by all instances and documents.
	 */
	public static void setConversionInProcess(boolean inProcess)
	{
		conversionInProcess = inProcess;
	}
	
	public static boolean isConversionInProcess()
	{
		return conversionInProcess;
	}
}
