/*
 * Reaches the macOS application menu by reflection through SWT's internal Cocoa classes, which are
 * loaded by name when the class is initialized. The constructor stores the application in a static
 * field and walks from the shared NSApplication to the submenu of the main menu's first item;
 * hookApplicationMenu then registers Objective-C selector names and removes one item from that
 * submenu. The inner hook object maps the about and quit selectors to Swing work run on the event
 * thread. The file-opener thread waits for the application to exist and finish initializing, then
 * opens a file in the nspire perspective.
 */
package com.ti.et.phoenix.app;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.gui.AboutDialog;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class CocoaUIEnhancer {
	private static final Logger LOGGER = Logger.getLogger(CocoaUIEnhancer.class.getName());
	private static final long kAboutMenuItem = 0;
	private static final long kPreferencesMenuItem = 2;
	private static final long kQuitMenuItem = 10;
	private static long sel_toolbarButtonClicked;
	private static long sel_preferencesMenuItemSelected;
	private static long sel_aboutMenuItemSelected;
	private static long sel_quitMenuItemSelected;
	private static Class<?> nsmenuCls;
	private static Class<?> nsmenuitemCls;
	@SuppressWarnings("unused")
	private static Class<?> nsstringCls;
	private static Class<?> nsapplicationCls;

	private Object sharedApplication;

	private Object mainMenu;
	private Object mainMenuItem;
	private Object appMenu;
	/**
	 * Static and shared by every instance; each new enhancer overwrites it, and the hook object
	 * and FileOpener read it from other threads.
	 */
	private static Application mainApp;
  
	private static boolean openFileActivated = false;

	static {
		// If any of these classes is missing, classForName throws IllegalStateException, so class
		// initialization fails with ExceptionInInitializerError.
		nsmenuCls = classForName("org.eclipse.swt.internal.cocoa.NSMenu");
		nsmenuitemCls = classForName("org.eclipse.swt.internal.cocoa.NSMenuItem");
		nsstringCls = classForName("org.eclipse.swt.internal.cocoa.NSString");
		nsapplicationCls = classForName("org.eclipse.swt.internal.cocoa.NSApplication");
	}

	public CocoaUIEnhancer(Application mainApp) {
		// The application is stored before the menu lookups, so it is set even if one of the
		// reflective calls below throws.
		CocoaUIEnhancer.mainApp = mainApp;
		sharedApplication = invoke(nsapplicationCls, "sharedApplication");
		mainMenu = invoke(sharedApplication, "mainMenu");
		// The first item of the main menu holds the application menu.
		mainMenuItem = invoke(nsmenuCls, mainMenu, "itemAtIndex", new Object[] { wrapPointer(0) });
		appMenu = invoke(mainMenuItem, "submenu");
	}

	private static Object wrapPointer(long value) {
		try {
			int size = classForName("org.eclipse.swt.internal.cocoa.OS").getField("PTR_SIZEOF").getInt(null);
			// Boxes the value to match SWT's native pointer width: with PTR_SIZEOF of 8, 0 becomes
			// a Long and invoke looks up itemAtIndex(long); otherwise it becomes an Integer and
			// the lookup finds itemAtIndex(int).
			return size == 8 ? (Object) Long.valueOf(value) : (Object) Integer.valueOf((int) value);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public void hookApplicationMenu() {
		MenuHookObject hookObject = new MenuHookObject();

		try {
			initialize(hookObject);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private void initialize(Object hookObject) throws Exception {
		Class<?> os = classForName("org.eclipse.swt.internal.cocoa.OS");

		// The three selectors are registered with the Objective-C runtime and kept in static
		// fields, where MenuHookObject compares them against incoming selectors.
		if (sel_toolbarButtonClicked == 0) {
			sel_preferencesMenuItemSelected = registerName(os, "preferencesMenuItemSelected:");
			sel_aboutMenuItemSelected = registerName(os, "aboutMenuItemSelected:");
			sel_quitMenuItemSelected = registerName(os, "quitMenuItemSelected:");
		}

		// Removes the item at position 2 of the application submenu.
		invoke(nsmenuCls, appMenu, "removeItemAtIndex", new Object[] { Integer.valueOf(2) });
	}
	
	private long registerName(Class<?> os, String sel_name) throws IllegalArgumentException, SecurityException,
			IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		return convertToLong(invoke(os, "sel_registerName", new Object[] { sel_name }));
	}
	
	/**
	 * SWT returns selectors as int or long depending on pointer width; both widen to long, and any
	 * other result gives 0.
	 */
	private long convertToLong(Object selectorValue) {
		if (selectorValue instanceof Integer) {
			return ((Integer) selectorValue).longValue();
		} else if (selectorValue instanceof Long) {
			return (Long) selectorValue;
		} else {
			return 0L;
		}
	}
	
	private static Object invoke(Class<?> clazz, String methodName, Object[] objArr) {
		return invoke(clazz, null, methodName, objArr);
	}
	
	private static Object invoke(Class<?> clazz, Object instance, String methodName, Object[] objArr) {
		try {
			// Boxed Integer, Long, Byte and Boolean arguments are mapped to their primitive types
			// so getMethod finds a signature such as itemAtIndex(long); any other argument keeps
			// its own class.
			Class<?>[] paramTypes = new Class<?>[objArr.length];
			for (int i = 0; i < objArr.length; i++) {
				Class<?> objCls = objArr[i].getClass();
				if (objCls == Integer.class)
					paramTypes[i] = Integer.TYPE;
				else if (objCls == Long.class)
					paramTypes[i] = Long.TYPE;
				else if (objCls == Byte.class)
					paramTypes[i] = Byte.TYPE;
				else if (objCls == Boolean.class)
					paramTypes[i] = Boolean.TYPE;
				else
					paramTypes[i] = objCls;
			}
			// getMethod finds only public methods, inherited ones included; a null instance in the
			// call below is accepted for static methods.
			Method m = clazz.getMethod(methodName, paramTypes);
			return m.invoke(instance, objArr);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
	
	private static Class<?> classForName(String clzName) {
		try {
			return Class.forName(clzName);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private Object invoke(Class<?> clz, String methodName) {
		return invoke(clz, methodName, (Class<?>[]) null, (Object[]) null);
	}

	private Object invoke(Class<?> clz, String methodName, Class<?>[] paramTypes, Object... args) {
		try {
			// getDeclaredMethod with null parameter types finds a no-argument method declared on
			// exactly this class; invoke(null, ...) calls it statically.
			return clz.getDeclaredMethod(methodName, paramTypes).invoke(null, args);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private Object invoke(Object clz, String methodName) {
		return invoke(clz, methodName, (Class<?>[]) null, (Object[]) null);
	}

	private Object invoke(Object clz, String methodName, Class<?>[] paramTypes, Object... args) {
		try {
			// Looks the method up on the object's runtime class and calls it on that object, as
			// with mainMenu and submenu in the constructor.
			return clz.getClass().getDeclaredMethod(methodName, paramTypes).invoke(clz, args);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
	
	public static boolean isOpenFileActivated() {
		return openFileActivated;
	}

	private class MenuHookObject {
		public MenuHookObject() {
		}

		public int actionProc(int t, int sel, int o) {
			// The 32-bit form widens its arguments to long, delegates, and narrows the result back
			// to int.
			return (int) actionProc((long) t, (long) sel, (long) o);
		}

		public long actionProc(long target, long selector, long object) {
			// Each match schedules its work with SwingUtilities.invokeLater so the Swing calls run
			// on the event dispatch thread; the preferences selector matches but does nothing.
			if (selector == CocoaUIEnhancer.sel_aboutMenuItemSelected) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						new AboutDialog(CocoaUIEnhancer.mainApp).setVisible(true);
					}
				});
			} else if (selector == CocoaUIEnhancer.sel_quitMenuItemSelected) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						CocoaUIEnhancer.mainApp.closeApp();
					};
				});
			} else if (selector == CocoaUIEnhancer.sel_preferencesMenuItemSelected) {
			}
			return 99;
		}
	}
	
	private static class FileOpener extends Thread {
		private File mfile;

		public FileOpener(File openfile) {
			this.mfile = openfile;
		}

		@Override
		public void run() {
			// Polls every 200 ms until a CocoaUIEnhancer constructor has stored the application;
			// interrupts are ignored and polling continues.
			while (CocoaUIEnhancer.mainApp == null) {
				try { 
					Thread.sleep(200);
				} catch (InterruptedException e) {
				}
			}
			synchronized (CocoaUIEnhancer.mainApp) {
				if (CocoaUIEnhancer.mainApp.isAppInitializing()) {
					// wait() releases the Application monitor and returns only when some thread
					// notifies on that same object; the loop rechecks isAppInitializing after each
					// wake-up.
					while (CocoaUIEnhancer.mainApp.isAppInitializing()) { //wait until the application has finished initializing
						try {
							CocoaUIEnhancer.mainApp.wait();
						} catch (InterruptedException e) { 
						}
					}
				}
			}
			//Don't let failure to close welcome dialog stop us
			try {
				// Any exception from closing the welcome dialog is logged at FINE, so the file is
				// still opened.
				CocoaUIEnhancer.mainApp.getWelcomeManager().closeDialog();
			} catch (Exception x) {
				LOGGER.log(Level.FINE, x.getMessage(), x);
			}
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					// Switches to the "nspire" perspective first, then casts the "nspire" delegate
					// to NspireApplication and opens the file by its absolute path.
					CocoaUIEnhancer.mainApp.getMainFrame().getPerspectiveManager().switchPerspective("nspire");
					((NspireApplication) CocoaUIEnhancer.mainApp.getAppDelegateManager().getDelegate("nspire")).openDocuments(new String[] { mfile.getAbsolutePath() });
				};
			});
		}
	}
}
