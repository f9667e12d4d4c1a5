/*
 * A split toolbar button that drives a class period through its lifecycle: select, start, pause,
 * resume and end. The button's current text is the primary action, and actionPerformed and
 * stateChanged compare that text with the resource labels to pick the class action to run. Start
 * and end requests go to the toolbar's class picker. The button only changes to started or idle
 * when ClassSession calls back open() or closed(). Pause and resume update the state and menu
 * right away, once the picker reports success. In laptop mode there is no pause step, so once a
 * class is started the primary action becomes End.
 */
package com.ti.et.app.nav.view;

import com.ti.eps.nav.host.model.queue.ClassQueueHistoryElement;
import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.session.ClassSession;
import com.ti.eps.nav.host.session.UserSession;
import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.et.app.nav.NavigatorApplication;
import com.ti.et.classws.utils.ClassUtilities;
import com.ti.et.classws.utils.IClassUtilities;
import com.ti.et.components.JSplitButton;
import com.ti.et.livePresenter.LivePresenterApplication;
import com.ti.et.livePresenter.gui.screenCapture.ScreenCaptureFrame;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.IApplication;
import com.ti.et.phoenix.app.ProductConfig;
import com.ti.et.resourceManagement.exports.IResourceManagement;
import com.ti.et.reviewws.QuickPollManager;
import com.ti.et.transferTool.implementation.TransferTool;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuElement;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class describes the class actions button in the ToolBar panel.
 */
public class ClassActionsButton
  extends JSplitButton
  implements ChangeListener, ActionListener, ClassSession.Listener
{

   private static final long serialVersionUID = 2471451859746347293L;
   private static final Logger LOG =  Logger.getLogger(ClassActionsButton.class.getName());
   
   //class Menu Items.
   private JMenuItem classSelect  = null;
   private JMenuItem classStart   = null;
   private JMenuItem classEnd     = null;  
   private JMenuItem classPause   = null;
   private JMenuItem classResume  = null;
   
   /**
    * Indexes into getPopupMenu().getSubElements(). They hold only because the constructor adds the
    * items in the order select, start, pause, resume, end, so CLASS_END is 4 even though classEnd
    * is declared before classPause. Adding or reordering popup items means updating these
    * constants.
    */
   private static final int CLASS_SELECT=0;
   private static final int CLASS_START=1;
   private static final int CLASS_PAUSE=2;
   private static final int CLASS_RESUME=3;
   private static final int CLASS_END=4;
   
   
   /**
    * Owner of the class picker that carries out the start, end, pause and resume requests.
    */
   private GlobalToolBar parentToolBar = null;
   private NavigatorApplication mApp = null;
   /**
    * Evaluated once, when the class is initialized, so the application instance and its "nav"
    * delegate must already exist before ClassActionsButton is first loaded. It is read only by
    * showActiveTransferWarningDialog.
    */
   private static IResourceManagement resourceManagement = 
      Application.getINSTANCE().getAppDelegateManager().getDelegate("nav").getResourceManager();
   
   /**
    * NONE_SELECTED goes with a disabled button that offers only Select. CLASS_IDLE offers Start.
    * CLASS_STARTED offers End, plus Pause when not in laptop mode. CLASS_PAUSED offers End, plus
    * Resume when not in laptop mode.
    */
   public static enum ClassState
   {
      NONE_SELECTED,
      CLASS_IDLE,
      CLASS_STARTED,
      CLASS_PAUSED
   }

   /**
    * The constructor overwrites this with NONE_SELECTED, so a new button never reports CLASS_IDLE
    * until changeToClassIdle or closed() runs.
    */
   private ClassState classStatus = ClassState.CLASS_IDLE;
   
   /**
    * app must be a NavigatorApplication, or the cast below throws ClassCastException. The instance
    * registers itself with ClassSession, so it keeps receiving session callbacks from then on.
    */
   public ClassActionsButton(IApplication app, GlobalToolBar tb)
   {
      // The label starts as the Start text even though the state is NONE_SELECTED. The visible
      // menu items, not the label, show that only Select is offered.
      super(app.getResourceManager().lookupMessage("class.actionsButton.startClass.text"));
      this.getButton().setName(app.getResourceManager().lookupMessage("class.actionsButton.name"));

      mApp = (NavigatorApplication)app;  

      parentToolBar = tb;
      classSelect  = new JMenuItem(mApp.getResourceManager().lookupMessage("class.actionsButton.selectClass.text"));
      classStart   = new JMenuItem(mApp.getResourceManager().lookupMessage("class.actionsButton.startClass.text"));
      classEnd     = new JMenuItem(mApp.getResourceManager().lookupMessage("class.actionsButton.endClass.text"));
      classPause   = new JMenuItem(mApp.getResourceManager().lookupMessage("class.actionsButton.pauseClass.text"));
      classResume  = new JMenuItem(mApp.getResourceManager().lookupMessage("class.actionsButton.resumeClass.text"));
      
      classSelect.setName(mApp.getResourceManager().lookupMessage("class.actionsButton.selectClass.name"));
      classStart.setName(mApp.getResourceManager().lookupMessage("class.actionsButton.startClass.name"));
      classEnd.setName(mApp.getResourceManager().lookupMessage("class.actionsButton.endClass.name"));
      classPause.setName(mApp.getResourceManager().lookupMessage("class.actionsButton.pauseClass.name"));
      classResume.setName(mApp.getResourceManager().lookupMessage("class.actionsButton.resumeClass.name"));
      
      this.getPopupMenu().add(classSelect);
      this.getPopupMenu().add(classStart);
      this.getPopupMenu().add(classPause);
      this.getPopupMenu().add(classResume);
      this.getPopupMenu().add(classEnd);

      // The main button and the start, end, pause and resume items all route to actionPerformed,
      // which tells them apart by event source.
      this.getButton().addActionListener(this);
      classStart.addActionListener(this);
      classEnd.addActionListener(this);
      classPause.addActionListener(this);
      classResume.addActionListener(this);
      
      classStatus = ClassState.NONE_SELECTED;  
      
      //Set the menu items visibility 
      MenuElement[] subMenuItems = this.getPopupMenu().getSubElements();
      // At first only the Select item is shown.
      subMenuItems[CLASS_SELECT].getComponent().setVisible(true);
      subMenuItems[CLASS_START].getComponent().setVisible(false);
      subMenuItems[CLASS_PAUSE].getComponent().setVisible(false);
      subMenuItems[CLASS_RESUME].getComponent().setVisible(false);
      subMenuItems[CLASS_END].getComponent().setVisible(false);
      
      ClassSession.addListener(this);
   }

   /**
    * This only asks the picker to start the class. The state and labels change later, in open(),
    * once the session confirms.
    */
   public void classActionStart()
   {
      LOG.finer("Class selected to be started...");
      parentToolBar.getClassPicker().startSelectedClassPeriod();
   }

   /**
    * The checks run in a fixed order: active quick poll, then active transfers, then a visible
    * screen capture frame. Each can stop the end request. The switch to CLASS_IDLE happens later,
    * in closed().
    */
   public void classActionEnd()
   {
      if(QuickPollManager.getInstance().isActiveQuickPoll()){
         
         
         // A true answer means the user agreed to stop the poll and end the class.
         boolean resp = mApp.getQuickPollController().showEndClassStopQuickPollWarningDialog();
         
         if(resp){
            parentToolBar.getClassPicker().endSelectedClassPeriod();
         }
         
         // This returns whether or not the user confirmed. While a quick poll is active, the
         // transfer and screen-capture checks below are therefore skipped.
         return;
      }
      
      // When the user cancels the transfer warning, the class stays running.
      if(hasActiveTransfers())
      {
         if(!showActiveTransferWarningDialog())
         {
            return;
         }
      }
      
      ScreenCaptureFrame scf = LivePresenterApplication.getInstance().getScreenCaptureFrame();
      
      if (scf != null && scf.isVisible()) 
      {
         // Any result other than CANCEL_OPTION lets the end request go ahead.
         int result = scf.closingClass();
         if (result == JOptionPane.CANCEL_OPTION)
         {
            return;
         }
      }
      
      LOG.finer("Class selected to be ended...");
      parentToolBar.getClassPicker().endSelectedClassPeriod();
   }
  
   /**
    * When the picker refuses the pause (returns false), the state, label and menu stay as they
    * were. On success, the label becomes the Resume text, so the next click on the main button
    * dispatches to classActionResume.
    */
   public void classActionPause()
   {
      LOG.finer("Class selected to be paused...");
      if(!parentToolBar.getClassPicker().pauseSelectedClassPeriod())
      {
         return;
      }
      classStatus = ClassState.CLASS_PAUSED;
      
      this.setText(mApp.getResourceManager().lookupMessage("class.actionsButton.resumeClass.text"));
      MenuElement[] subMenuItems = this.getPopupMenu().getSubElements();
      subMenuItems[CLASS_SELECT].getComponent().setVisible(false);
      subMenuItems[CLASS_START].getComponent().setVisible(false);
      subMenuItems[CLASS_END].getComponent().setVisible(true);
      
      // In laptop mode the Pause and Resume items are left untouched.
      if(!ProductConfig.isLaptopEnabled())
      {
         subMenuItems[CLASS_PAUSE].getComponent().setVisible(false);
         subMenuItems[CLASS_RESUME].getComponent().setVisible(true);
      }
   }
   
   /**
    * Mirrors classActionPause. On failure nothing changes. On success the state returns to
    * CLASS_STARTED and the layout matches the one open() sets.
    */
   public void classActionResume()
   {
      LOG.finer("Class selected to be resumed...");
      if(!parentToolBar.getClassPicker().resumeSelectedClassPeriod())
      {
         return;
      }
      
      classStatus = ClassState.CLASS_STARTED;
      MenuElement[] subMenuItems = this.getPopupMenu().getSubElements();
      subMenuItems[CLASS_SELECT].getComponent().setVisible(false);
      subMenuItems[CLASS_START].getComponent().setVisible(false);
      subMenuItems[CLASS_END].getComponent().setVisible(true);
      
      // In laptop mode the primary action becomes End and no Pause item is offered. Otherwise the
      // primary action is Pause.
      if(ProductConfig.isLaptopEnabled())
      {
         this.setText(mApp.getResourceManager().lookupMessage("class.actionsButton.endClass.text"));   
      }
      else
      {
         this.setText(mApp.getResourceManager().lookupMessage("class.actionsButton.pauseClass.text"));
         subMenuItems[CLASS_PAUSE].getComponent().setVisible(true);
         subMenuItems[CLASS_RESUME].getComponent().setVisible(false);
      }
      
   }
   
   /**
    * Enables the button and shows only Start, but leaves the label unchanged. The text-based
    * dispatch therefore depends on whatever label was last set.
    */
   public void changeToClassIdle()
   {
      classStatus = ClassState.CLASS_IDLE;
      
      this.setEnabled(true);
      MenuElement[] subMenuItems = this.getPopupMenu().getSubElements();
      
      subMenuItems[CLASS_SELECT].getComponent().setVisible(false);
      subMenuItems[CLASS_START].getComponent().setVisible(true);
      subMenuItems[CLASS_END].getComponent().setVisible(false);
      subMenuItems[CLASS_PAUSE].getComponent().setVisible(false);
      subMenuItems[CLASS_RESUME].getComponent().setVisible(false);
      
   }

   /**
    * Disables the button and shows only the Select item. The label is not changed.
    */
   public void changeToNoneSelected()
   {
      classStatus = ClassState.NONE_SELECTED;
      
      this.setEnabled(false);
      MenuElement[] subMenuItems = this.getPopupMenu().getSubElements();
      
      subMenuItems[CLASS_SELECT].getComponent().setVisible(true);
      subMenuItems[CLASS_START].getComponent().setVisible(false);
      subMenuItems[CLASS_END].getComponent().setVisible(false);
      subMenuItems[CLASS_PAUSE].getComponent().setVisible(false);
      subMenuItems[CLASS_RESUME].getComponent().setVisible(false);
   }
   
   /**
    * @return the current class state
    */
   public ClassState getClassState()
   {
      return classStatus;
   }
   
   /**
    * Dispatches the button or menu item to the matching class action,
    * like actionPerformed but without the checks before starting a class.
    */   
   @Override
   public void stateChanged(ChangeEvent ce)
   {
      // For the main button, dispatch depends on the exact current label. For example, with the
      // Pause text showing, a click runs classActionPause. A label that matches none of the four
      // texts is only logged.
      String buttonTxt = this.getButton().getText();
      JMenuItem menuItem = null;
     
      if(ce.getSource().equals(this.getButton()))
      {
         if(buttonTxt.equals(mApp.getResourceManager().lookupMessage("class.actionsButton.startClass.text")))
         {
            classActionStart();
         }
         else if(buttonTxt.equals(mApp.getResourceManager().lookupMessage("class.actionsButton.endClass.text")))
         {
            classActionEnd();
         }
         else if(buttonTxt.equals(mApp.getResourceManager().lookupMessage("class.actionsButton.pauseClass.text")))
         {
            classActionPause();
         }
         else if(buttonTxt.equals(mApp.getResourceManager().lookupMessage("class.actionsButton.resumeClass.text")))
         {
            classActionResume();
         }
         else
         {
            LOG.finer("This option doesn't have an action...");
         }
      }
      else
      {
         // Any source other than the main button is assumed to be a JMenuItem. Another component
         // type would make this cast throw.
         menuItem = (JMenuItem)ce.getSource();
         
         if(menuItem==classStart )
         {
            classActionStart();
         }
         else if(menuItem == classEnd )
         {
            classActionEnd();
         }
         else if(menuItem == classPause )
         {
            classActionPause();
         }
         else if(menuItem == classResume )
         {
            classActionResume();
         }
         else
         {
            LOG.finer("This option doesn't have an action...");
         }
         
      }
   }

   /**
    * Performs the action of the button or of the selected menu item.
    * Starting a class is refused while the transfer tool is visible or
    * when no network is available.
    */
   @Override
   public void actionPerformed(ActionEvent ae)
   {
      // Unlike stateChanged, a Start request from either the button or the Start item is refused
      // while the transfer tool window is visible, and also when ClassUtilities reports no
      // network. Each case shows an error dialog instead.
      String buttonTxt = this.getButton().getText();
      JMenuItem menuItem = null;
      IClassUtilities classUtils = ClassUtilities.getInstance();
      
      if(ae.getSource().equals(this.getButton()))
      {
         if(buttonTxt.equals(mApp.getResourceManager().lookupMessage("class.actionsButton.startClass.text")))
         { 
            if(TransferTool.getInstance().isVisible())
            {
               JOptionPane.showMessageDialog(
                  mApp.getMainFrame(), 
                  mApp.getResourceManager().lookupMessage("dialog.class.started.error.transfer.tool"),
                  mApp.getResourceManager().lookupMessage("dialog.error.text"), 
                  JOptionPane.ERROR_MESSAGE);
               // Returning here leaves the class unstarted. The user must close the transfer tool
               // first.
               return;
            }   
            else if(classUtils.isNetworkAvailable())
            {
               classActionStart();
            }
            else
            {
               // Title and text come from one base key supplied by ClassUtilities, with ".title"
               // and ".text" appended.
               String title = mApp.getResourceManager().lookupMessage(classUtils.getNoNetworkAvailableResorceKey() + ".title");
               String text = mApp.getResourceManager().lookupMessage(classUtils.getNoNetworkAvailableResorceKey() + ".text");
               JOptionPane.showMessageDialog(mApp.getMainFrame(),
                                          text, title, JOptionPane.ERROR_MESSAGE );
            }
         }
         else if(buttonTxt.equals(mApp.getResourceManager().lookupMessage("class.actionsButton.endClass.text")))
         {
            classActionEnd();
         }
         else if(buttonTxt.equals(mApp.getResourceManager().lookupMessage("class.actionsButton.pauseClass.text")))
         {
            classActionPause();
         }
         else if(buttonTxt.equals(mApp.getResourceManager().lookupMessage("class.actionsButton.resumeClass.text")))
         {
            classActionResume();
         }
         else
         {
            LOG.finer("This option doesn't have an action...");
         }
      }
      else
      {
         // The Start menu item repeats the same transfer-tool and network guards as the main
         // button.
         menuItem = (JMenuItem)ae.getSource();
         
         if(menuItem==classStart )
         {
            if(TransferTool.getInstance().isVisible())
            {
               JOptionPane.showMessageDialog(
                  mApp.getMainFrame(), 
                  mApp.getResourceManager().lookupMessage("dialog.class.started.error.transfer.tool"),
                  mApp.getResourceManager().lookupMessage("dialog.error.text"), 
                  JOptionPane.ERROR_MESSAGE);
               return;
            } 
            else if(classUtils.isNetworkAvailable())
            {
               classActionStart();
            }
            else
            {
               String title = mApp.getResourceManager().lookupMessage(classUtils.getNoNetworkAvailableResorceKey() + ".title");
               String text = mApp.getResourceManager().lookupMessage(classUtils.getNoNetworkAvailableResorceKey() + ".text");
               JOptionPane.showMessageDialog(mApp.getMainFrame(),
                                          text, title, JOptionPane.ERROR_MESSAGE );
            }
         }
         else if(menuItem == classEnd )
         {
            classActionEnd();
         }
         else if(menuItem == classPause )
         {
            classActionPause();
         }
         else if(menuItem == classResume )
         {
            classActionResume();
         }
         else
         {
            LOG.finer("This option doesn't have an action...");
         }
         
      }
   }
   
   /**
    * check if any device is in transfer
    */
   @SuppressWarnings({ "unchecked", "rawtypes" })
   private boolean hasActiveTransfers()
   {
      boolean hasActiveTransfers = false;
      // The double cast through a raw List turns the queue history into a typed list without a
      // checked conversion. An element of another type would fail only when used in the loop.
      List<ClassQueueHistoryElement> collection = (List<ClassQueueHistoryElement>) (List) NavCompLocator.getInstance().getHostModelManager().getClassQueueHistoryModel().getQueueHistory();
      
      // The loop stops at the first matching element. An empty history returns false.
      for (ClassQueueHistoryElement element : collection)
      {
         // state 1 with any action other than 12 counts as an active transfer
         if(element.getState() == 1 &&
            element.getAction() != 12)
         {
            hasActiveTransfers = true;
            break;
         }
      }
      return hasActiveTransfers;
   }
   
   /**
    * Returns true only when the user picks the first (remove) option. For example, rc 0 gives
    * true, rc 1 gives false, and JOptionPane.CLOSED_OPTION (-1) gives false, because rc < 0 is
    * checked before the array is indexed.
    */
   private boolean showActiveTransferWarningDialog()
   {
      Object[] optionButtons = 
      { 
         resourceManagement.lookupMessage("class.navigatorws.dialog.stopSessionConfirmationDialog.remove"),
         resourceManagement.lookupMessage("class.navigatorws.dialog.stopSessionConfirmationDialog.cancel")
      };
      
      // optionButtons[1], the cancel label, is the default button, so pressing Enter keeps the
      // class running.
      int rc = JOptionPane.showOptionDialog(NavCompLocator.getInstance().getAppUtils().getAppFrame(),
                  resourceManagement.lookupMessage("class.navigatorws.dialog.stopSessionConfirmation.text"), 
                  resourceManagement.lookupMessage("class.navigatorws.dialog.stopSessionConfirmation.title"), 
                  JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, optionButtons, optionButtons[1]);
    
      // a closed dialog counts as cancel
      if(rc < 0 || optionButtons[rc] == optionButtons[1])
      {
         return false;
      }
      
      return true;
   }
   
   /**
    * Returns true for both NONE_SELECTED and CLASS_IDLE, and false while a class is started or
    * paused.
    */
   public boolean isClassIdle()
   {
      return (classStatus == ClassState.CLASS_IDLE || classStatus == ClassState.NONE_SELECTED);
   }
   
   /**
    * ClassSession calls this when a session opens. It sets CLASS_STARTED whatever the previous
    * state was, and sets up the same label and menu layout as a successful resume.
    */
   @Override
   public void open(ClassPeriod opened)
   {
      LOG.finer("Start Class CONFIRMED!");
      classStatus = ClassState.CLASS_STARTED;
      
      if(ProductConfig.isLaptopEnabled())
      {
         this.setText(mApp.getResourceManager().lookupMessage("class.actionsButton.endClass.text"));   
         
      }
      else
      {
         this.setText(mApp.getResourceManager().lookupMessage("class.actionsButton.pauseClass.text"));
      }
      
      MenuElement[] subMenuItems = this.getPopupMenu().getSubElements();
      subMenuItems[CLASS_SELECT].getComponent().setVisible(false);
      subMenuItems[CLASS_START].getComponent().setVisible(false);
      subMenuItems[CLASS_END].getComponent().setVisible(true);
      if(!ProductConfig.isLaptopEnabled())
      {
         subMenuItems[CLASS_PAUSE].getComponent().setVisible(true);
         subMenuItems[CLASS_RESUME].getComponent().setVisible(false);
      }
   }

   /**
    * Only closed() reacts to the end of a session. The close notification itself is ignored.
    */
   @Override
   public void close()
   {
      
   }

   /**
    * Resets the label to Start and shows only the Start item. The enabled flag is left as it was.
    */
   @Override
   public void closed()
   {
      LOG.finer("End Class CONFIRMED!");
      classStatus = ClassState.CLASS_IDLE;
      
      this.setText(mApp.getResourceManager().lookupMessage("class.actionsButton.startClass.text"));
      MenuElement[] subMenuItems = this.getPopupMenu().getSubElements();
      subMenuItems[CLASS_SELECT].getComponent().setVisible(false);
      subMenuItems[CLASS_START].getComponent().setVisible(true);
      subMenuItems[CLASS_END].getComponent().setVisible(false);
      subMenuItems[CLASS_PAUSE].getComponent().setVisible(false);
      subMenuItems[CLASS_RESUME].getComponent().setVisible(false);
   }
   
   /**
    * User sessions joining or leaving do not affect the button.
    */
   @Override
   public void removeUserSession(UserSession session)
   {
      
   }

   @Override
   public void addUserSession(UserSession session)
   {
      
   }
}
