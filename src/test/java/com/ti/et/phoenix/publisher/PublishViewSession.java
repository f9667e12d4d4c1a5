package com.ti.et.phoenix.publisher;

import static com.ti.et.phoenix.app.StartedProgram.onEdt;
import static com.ti.et.phoenix.app.StartedProgram.waitFor;

import java.awt.Component;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.SwingUtilities;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.phoenix.app.StartedProgram;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.publisher.view.DrawPanel;
import com.ti.et.phoenix.publisher.view.PagePanel;

/**
 * Test helper for the publish view: starts the teacher edition, closes the welcome screen as a user
 * does, runs document actions, answers file choosers and performs drags onto a sheet (the OS drag
 * machinery is replaced by events that carry the dragged component, as a real drag's context does).
 */
public final class PublishViewSession {

	/**
	 * Set by newPublishView; the other helpers read it, so that must run first.
	 */
	public static NspireApplication docs;

	private PublishViewSession() {
	}

	/** Starts the program, shows the Documents workspace and opens File > New Publish View document. */
	public static DocController newPublishView() throws Exception {
		// the program empties its temp folder (named after edition and user) when it starts, so
		// each test JVM gets its own: programs started by other runs must not empty it
		System.setProperty("java.io.tmpdir", Files.createTempDirectory("pv-tmp").toString());
		docs = (NspireApplication) StartedProgram.startPastWelcome("teacher", true).getDocumentApp();
		// Compared by identity: the wait ends when a new controller is current and has its publish
		// view panel.
		DocController before = current();
		action("action.newPublishDocument");
		waitFor(() -> current() != before && current().getPublishViewPanel() != null);
		return current();
	}

	public static DocController current() throws Exception {
		return onEdt(() -> docs.focusManager().getCurrentDocController());
	}

	public static void action(String name) throws Exception {
		onEdt(() -> {
			docs.getActionManager().getAction(name).actionPerformed(null);
			return null;
		});
	}

	/** Runs an action that shows a file chooser and answers the chooser with the file. */
	public static void withChooser(String name, File file) throws Exception {
		// Posted, so a modal chooser does not block this thread before answerChooser answers it.
		SwingUtilities.invokeLater(() -> docs.getActionManager().getAction(name).actionPerformed(null));
		StartedProgram.answerChooser(file);
	}

	/** The first component of this type in a showing dialog, or null. */
	public static <T> T find(Class<T> type) throws Exception {
		return onEdt(() -> StartedProgram.inDialog(type));
	}

	/** Drags the component (a gallery or palette item) onto the draw panel at the point, on the event thread. */
	public static void drag(Component source, DrawPanel target, Point at) throws Exception {
		onEdt(() -> {
			dragNow(source, target, at);
			return null;
		});
	}

	/** The same drag, for a drop that shows a modal dialog: it runs later on the event thread. */
	public static void dragLater(Component source, DrawPanel target, Point at) {
		// Does not wait, so the caller can answer the dialog the drop opens.
		SwingUtilities.invokeLater(() -> dragNow(source, target, at));
	}

	private static void dragNow(Component source, DrawPanel target, Point at) {
		// The press at (1, 1) matches the gesture's origin below.
		MouseEvent press = new MouseEvent(source, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false);
		DragGestureEvent gesture = new DragGestureEvent(DragSource.getDefaultDragSource()
				.createDefaultDragGestureRecognizer(source, DnDConstants.ACTION_COPY, e -> { }),
				DnDConstants.ACTION_COPY, new Point(1, 1), List.of(press));
		// The drag context needs the transferable, and the transferable hands out the context; the
		// array breaks that cycle, since data returns whatever the slot holds when asked.
		Object[] context = new Object[1];
		Transferable data = data(flavor(), context);
		// No cursor, image, offset or listener; the context only carries the gesture and the data.
		context[0] = new DragSourceContext(gesture, null, null, null, data, null);
		drop(data, target, at);
	}

	/** Drags files (from the system's file manager) onto the draw panel at the point. */
	public static void dragFiles(List<File> files, DrawPanel target, Point at) throws Exception {
		onEdt(() -> {
			drop(data(DataFlavor.javaFileListFlavor, new Object[] { files }), target, at);
			return null;
		});
	}

	/** What a drag carries: one flavor and its data. */
	private static Transferable data(DataFlavor flavor, Object[] value) {
		return new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] { flavor };
			}

			public boolean isDataFlavorSupported(DataFlavor f) {
				return flavor.equals(f);
			}

			public Object getTransferData(DataFlavor f) {
				return value[0];
			}
		};
	}

	/** The sheet's drop target sees the drag move over the point and then the drop there. */
	private static void drop(Transferable data, DrawPanel target, Point at) {
		PagePanel pages = target.getRootComponent().getPagePanel();
		// Points reach the listener in the transform layer's coordinates, converted from the draw
		// panel's.
		Point p = SwingUtilities.convertPoint(target, at, pages.getTransformLayer());
		var listener = pages.getDrawPanelDropTargetListener();
		var context = listener.getDropTarget().getDropTargetContext();
		int copy = DnDConstants.ACTION_COPY;
		// dragOver first and then drop, the order a real drag delivers; both events return data in
		// place of a system transfer.
		listener.dragOver(new DropTargetDragEvent(context, p, copy, copy) {
			@Override
			public Transferable getTransferable() {
				return data;
			}
		});
		listener.drop(new DropTargetDropEvent(context, p, copy, copy) {
			@Override
			public Transferable getTransferable() {
				return data;
			}

			@Override
			public boolean isDataFlavorSupported(DataFlavor f) {
				return data.isDataFlavorSupported(f);
			}
		});
	}

	private static DataFlavor flavor() {
		try {
			// Rethrown unchecked so callers need no throws clause.
			return new DataFlavor("application/x-java-jvm-local-objectref");
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
