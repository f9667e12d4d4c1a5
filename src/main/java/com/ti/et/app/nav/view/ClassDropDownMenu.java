/*
 * A menu listing the active class periods as check items, kept in step with the toolbar's
 * ClassPicker. Every picker update rebuilds the items, and choosing an item makes the picker
 * select the class at the same position. A class session listener disables the menu while a
 * session is open and enables it again when the session has closed. The class list is static, so
 * it is shared by every instance and replaced by whichever instance repopulates last.
 */
package com.ti.et.app.nav.view;

import com.ti.eps.nav.host.model.roster.ClassPeriod;
import com.ti.eps.nav.host.session.ClassSession;
import com.ti.eps.nav.host.session.UserSession;
import com.ti.eps.nav.integration.NavCompLocator;
import com.ti.et.app.actions.view.JTIMenu;
import com.ti.et.app.nav.NavigatorApplication;
import com.ti.et.phoenix.app.Application;
import com.ti.et.resourceManagement.exports.IResourceManagement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;

public class ClassDropDownMenu extends JTIMenu implements ActionListener
{
   private static final long serialVersionUID = 3047251851716242821L;
   /**
    * Shared by all instances. actionPerformed searches whatever list the most recent populateMenu
    * stored.
    */
   private static List<ClassPeriod> classList = null;
   
   private final static String ACTION_NAME = "SelectClass";
   private String wsMenuIUName = "";
   /**
    * Resource keys that setupObjectUIName maps to the workspace tags W1, W2, W4 and W5.
    */
   private static final String W1_MENU = "menu.myfiles.selectClass";
   private static final String W2_MENU = "menu.classws.selectClass";
   private static final String W4_MENU = "menu.review.selectClass";
   private static final String W5_MENU = "menu.portfolio.selectClass";
   private String mResourceKey;
   private String menuName;
   
   ClassUpdatedListener mClassUpdatedListener;
   ClassSessionListener mClassSessionListener;
   IResourceManagement mResourceManagement;
   /**
    * Kept so that a rebuild during an open session leaves the menu disabled.
    */
   private boolean mSessionOpen = false;
   
   /**
    * setupObjectUIName must run before the name is chosen. populateMenu needs the "nav" delegate's
    * toolbar and class picker to exist already.
    */
   public ClassDropDownMenu(IResourceManagement resourceManagement, String key)
   {
      super(resourceManagement, key);
      this.mResourceKey = key;
      setupObjectUIName();
      menuName = resourceManagement.lookupMessage("action.classws.classroom.selectClass.name");
      // When the lookup returns "###", the per-workspace name built by setupObjectUIName is used
      // instead.
      if (menuName.equals("###"))
         this.setName(wsMenuIUName);
      else      
         this.setName(menuName );
      
      this.mResourceManagement = resourceManagement;
      populateMenu();
      mClassUpdatedListener = new ClassUpdatedListener(this);
      mClassSessionListener  = new ClassSessionListener(this);
      ClassPicker.addListener(mClassUpdatedListener);
      ClassSession.addListener(mClassSessionListener);
   }
   
   private void populateMenu()
   {
      // Drops the old items so a rebuild never duplicates entries.
      removeAll();
      ClassPicker classPicker = ((NavigatorApplication)Application.getINSTANCE().getAppDelegateManager().getDelegate("nav")).getGlobalToolBar().getClassPicker();

      // Repopulate the list
      classList = NavCompLocator.getInstance().getHostModelManager().getRoster().getActiveClassPeriods();

      // Order as the class picker does
      Collections.sort(classList, ClassPicker.CLASSPERIOD_ORDER);

      // Marking items by position relies on the list being sorted with the picker's own order. For
      // example, picker index 2 checks the third item, and -1 checks none.
      int selectedIndex = classPicker.getSelectedIndex();

      if(classList == null || classList.size() == 0 )
      {
         this.setEnabled(false);
      }
      else
      {
         // Entries exist but stay disabled while a session is open.
         this.setEnabled(!mSessionOpen);
         for(int i=0; i<classList.size(); i++ )
         {
            JCheckBoxMenuItem menuItem = new JCheckBoxMenuItem(classList.get(i).toString());
            menuItem.setName(menuName + classList.get(i).toString());

            if(i==selectedIndex)
            {
               menuItem.setSelected(true);
            }
            else
            {
               menuItem.setSelected(false);
            }
            menuItem.setName(wsMenuIUName + classList.get(i).toString()); 
            menuItem.addActionListener(this);
            add(menuItem);
         }
      }
   }
   
   /**
    * Rebuilds the whole menu on every ClassPicker update.
    */
   private class ClassUpdatedListener
      implements ClassPicker.Listener
   {
      private ClassDropDownMenu mMenu = null;
      
      public ClassUpdatedListener(ClassDropDownMenu menu)
      {
         mMenu = menu;
      }
      
      @Override
      public void updated()
      {
         mMenu.populateMenu();
      }
   }

   @Override
   public void actionPerformed(ActionEvent actionEvent)
   {
      // Events fired by the menu itself are ignored. Only its check items are handled.
      if(actionEvent.getSource().getClass() == ClassDropDownMenu.class)
      {
         // return if the parent class fired the event.
         return;
      }
      
      JCheckBoxMenuItem source = (JCheckBoxMenuItem)actionEvent.getSource();
      String itemSelected = source.getText();
      // A linear search for the first class whose getNameString equals the item text. Its index is
      // handed to the picker. When nothing matches, no selection happens.
      for(int i=0; i<classList.size(); i++)
      {
         if(itemSelected != null && itemSelected.equals(classList.get(i).getNameString()))
         {
            ClassPicker classPicker = ((NavigatorApplication)Application.getINSTANCE().getAppDelegateManager().getDelegate("nav")).getGlobalToolBar().getClassPicker();
            classPicker.setSelectedIndex(i);
            break;
         }
      }
   }

   /**
    * Tracks the session so the menu cannot switch classes mid-session. open() disables the menu
    * and closed() enables it, and both update mSessionOpen for later rebuilds.
    */
   private class ClassSessionListener
      implements ClassSession.Listener
   {
      ClassDropDownMenu mMenu;
      
      private ClassSessionListener(ClassDropDownMenu menu)
      {
         mMenu = menu;
      }
      
      @Override
      public void open(ClassPeriod value)
      {
         mMenu.mSessionOpen = true;
         mMenu.setEnabled(false);
      }

      @Override
      public void close()
      {}

      @Override
      public void closed()
      {
         mMenu.mSessionOpen = false;
         mMenu.setEnabled(true);
      }

      @Override
      public void removeUserSession(UserSession value)
      {
         
      }

      @Override
      public void addUserSession(UserSession value)
      {
         
      }
   }

   /**
    * Builds "menu" + tag + "SelectClass", matching the key case-insensitively. For example,
    * "menu.classws.selectClass" gives "menuW2SelectClass", and an unknown key gives
    * "menuSelectClass".
    */
   private void setupObjectUIName()
   {
      String objectUIName = "";
      String wsObjectName = "";
      
      if(mResourceKey.equalsIgnoreCase(W1_MENU))
      {
         wsObjectName="W1";
      }
      else if(mResourceKey.equalsIgnoreCase(W2_MENU))
      {
         wsObjectName="W2";
      }
      else if(mResourceKey.equalsIgnoreCase(W4_MENU))
      {
         wsObjectName="W4";
      }
      else if(mResourceKey.equalsIgnoreCase(W5_MENU))
      {
         wsObjectName="W5";
      }
      
      objectUIName= "menu" + wsObjectName + ACTION_NAME;
      
      wsMenuIUName = objectUIName;
      
   }
}
