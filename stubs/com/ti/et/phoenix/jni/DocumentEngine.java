// Stand-in for the native document engine: it keeps each document as problems holding pages (one app
// per page), changes them by the command ids the program sends, answers the property queries, draws a
// page as a plain card, writes and reads documents in a plain text format of its own, and calls back
// into the Java side where the native engine does.
package com.ti.et.phoenix.jni;

import com.ti.et.nspirews.NspireApplication;
import com.ti.et.nspirews.pagesorter.view.DocumentCardStackViewer;
import com.ti.et.nspirews.view.NspirePerspective;
import com.ti.et.phoenix.app.Application;
import com.ti.et.phoenix.app.controller.ADocumentActionManager;
import com.ti.et.phoenix.document.controller.DocController;
import com.ti.et.phoenix.publisher.model.PublishViewUndoableEdit;
import com.ti.et.phoenix.publisher.utils.PublishViewUtilities;
import com.ti.et.phoenix.settings.Settings;
import com.ti.et.phoenix.toolpalette.ToolPanel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

public final class DocumentEngine {

	private static final Logger LOGGER = Logger.getLogger(DocumentEngine.class.getName());

	/** First line of every document file the stand-in writes. */
	static final String MAGIC = "DOCUMENT-STANDIN";
	/** Document version written into new files: 5.1 (0x0501). */
	static final int DOC_VERSION = 0x0501;
	/** Publish-view (.tnsp) versions this engine reads: 6.0, and majors from 6 on are minor-checked. */
	static final int TNSP_MAJOR = 6;
	static final int TNSP_MINOR = 0;
	static final int TNSP_MAJOR_REQUIRED = 6;

	// status codes the program maps to its dialogs (DocumentErrorHandler)
	static final int OK = 0;
	static final int INVALID_FORMAT = 1;
	static final int VERSION_ERROR = 2;
	static final int MINOR_VER_ERR = 5;
	static final int FORMAT_ERROR = 6;

	// command ids
	static final int CMD_INSERT_PAGE = 2000;
	static final int CMD_PREV_PAGE = 2001;
	static final int CMD_NEXT_PAGE = 2002;
	static final int CMD_CUT_PAGE = 2003;
	static final int CMD_INSERT_PROBLEM = 2005;
	static final int CMD_DELETE_SELECTION = 2006;
	static final int CMD_DELETE_PAGE = 2007;
	static final int CMD_SELECT_PAGE = 2008;
	static final int CMD_UNDO = 2010;
	static final int CMD_REDO = 2011;
	static final int CMD_MOVE_PAGE = 2012;
	static final int CMD_COPY_PAGE = 2021;
	static final int CMD_PASTE_PAGE = 2022;
	static final int CMD_DELETE_PROBLEM = 2023;
	static final int CMD_COPY_PROBLEM = 2024;
	static final int CMD_PASTE_PROBLEM = 2026;
	static final int CMD_GO_TO_PAGE = 2036;
	static final int CMD_INSERT_APP = 2200;
	static final int CMD_QUESTION_TYPE = 2207;
	static final int CMD_LAYOUT_FIRST = 2300;
	static final int CMD_LAYOUT_LAST = 2307;
	static final int CMD_LINE_COLOR = 2707;
	static final int CMD_FILL_COLOR = 2708;
	static final int CMD_TEXT_COLOR = 2709;

	/** The commands whose availability the menus follow. */
	static final int[] MENU_COMMANDS = { CMD_INSERT_PAGE, CMD_PREV_PAGE, CMD_NEXT_PAGE, CMD_CUT_PAGE,
			CMD_INSERT_PROBLEM, CMD_DELETE_SELECTION, CMD_DELETE_PAGE, CMD_UNDO, CMD_REDO, 2015, 2018,
			CMD_COPY_PAGE, CMD_PASTE_PAGE, 2030, 2031, 2300, 2301, 2302, 2303, 2304, 2305, 2306, 2307 };

	/** App codes (the argument of command 2200) and the names drawn on their cards. */
	static final Map<Integer, String> APPS = new LinkedHashMap<>();
	static {
		APPS.put(2200, "Calculator");
		APPS.put(2201, "Graphs");
		APPS.put(2202, "Lists & Spreadsheet");
		APPS.put(2203, "Notes");
		APPS.put(2204, "Data & Statistics");
		APPS.put(2207, "Question");
		APPS.put(2209, "Vernier DataQuest");
		APPS.put(2211, "Program Editor");
		APPS.put(2212, "Script App");
		APPS.put(2214, "Geometry");
	}

	/** The question types (1-based, the argument of command 2207) and the names drawn on their cards. */
	static final String[] QUESTION_TYPES = { "Multiple Choice", "Open Response", "Equation", "Expression",
			"Coordinate Points & Lists", "Image", "Chemistry", "Yes/No" };

	/**
	 * One page: the app it holds (0 = none yet), its layout, and its content drawn on its card: an
	 * image, a question type (0 = none), fill, line and text colours (RGB, -1 = none) and typed text.
	 */
	static final class Page {
		int app;
		int layout;
		boolean dummy;
		BufferedImage image;
		int question;
		int fill = -1;
		int line = -1;
		int textColor = -1;
		String text = "";
		/** the page as it was before colour previews not yet followed by a chosen colour, else null */
		Page beforePreview;

		Page(int app) {
			this.app = app;
			this.dummy = (app == 0);
		}

		Page copy() {
			Page p = new Page(app);
			p.layout = layout;
			p.dummy = dummy;
			p.image = image;
			p.question = question;
			p.fill = fill;
			p.line = line;
			p.textColor = textColor;
			p.text = text;
			return p;
		}

		/** The content fields as written after the app and layout: " name=value" each, those unset left out. */
		String fields() {
			StringBuilder sb = new StringBuilder();
			if (question != 0) {
				sb.append(" question=").append(question);
			}
			if (fill != -1) {
				sb.append(" fill=").append(Integer.toHexString(fill));
			}
			if (line != -1) {
				sb.append(" line=").append(Integer.toHexString(line));
			}
			if (textColor != -1) {
				sb.append(" textColor=").append(Integer.toHexString(textColor));
			}
			if (!text.isEmpty()) {
				sb.append(" text=").append(URLEncoder.encode(text, StandardCharsets.UTF_8));
			}
			if (image != null) {
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				try {
					ImageIO.write(image, "png", png);
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
				sb.append(" image=").append(Base64.getEncoder().encodeToString(png.toByteArray()));
			}
			return sb.toString();
		}

		/** Reads one "name=value" content field; an unknown or bad one throws. */
		void readField(String field) throws IOException {
			String value = field.substring(field.indexOf('=') + 1);
			switch (field.substring(0, field.indexOf('='))) {
			case "question":
				question = Integer.parseInt(value);
				break;
			case "fill":
				fill = Integer.parseInt(value, 16);
				break;
			case "line":
				line = Integer.parseInt(value, 16);
				break;
			case "textColor":
				textColor = Integer.parseInt(value, 16);
				break;
			case "text":
				text = URLDecoder.decode(value, StandardCharsets.UTF_8);
				break;
			case "image":
				image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(value)));
				if (image == null) {
					throw new IOException("no image");
				}
				break;
			default:
				throw new IOException("unknown page field " + field);
			}
		}
	}

	/** One problem: its pages and the name the user gave it (null when none). */
	static final class Problem {
		final List<Page> pages = new ArrayList<>();
		String name;

		Problem copy() {
			Problem p = new Problem();
			p.name = name;
			for (Page page : pages) {
				p.pages.add(page.copy());
			}
			return p;
		}
	}

	/** The model state that undo and redo restore. */
	static final class Snapshot {
		final List<Problem> problems = new ArrayList<>();
		int current;
		Settings settings;
	}

	/** One undo step: an engine change, a Java (publish view) edit, or both. */
	static final class UndoEntry {
		Snapshot before;
		Snapshot after;
		PublishViewUndoableEdit edit;
	}

	/** One document, kept per execution context. */
	static final class Doc {
		final int id;
		List<Problem> problems = new ArrayList<>();
		/** overall (1-based) index of the current page, 0 when there is none */
		int current;
		boolean dirty;
		String path;
		int version = DOC_VERSION;
		Settings settings;
		/** written with the document: it opens read-only */
		boolean readOnly;
		int previewMode;
		int intendedWidth = 320;
		int intendedHeight = 217;
		float intendedDensity = 96f;
		int cardWidth = 320;
		int cardHeight = 217;
		int desktopView;
		boolean opening;
		boolean printLayout;
		final Map<Integer, int[]> pvCardSizes = new HashMap<>();
		final Map<Integer, Integer> intProperties = new HashMap<>();
		final Deque<UndoEntry> undo = new ArrayDeque<>();
		final Deque<UndoEntry> redo = new ArrayDeque<>();

		Doc(int id) {
			this.id = id;
		}

		int pageCount() {
			int n = 0;
			for (Problem p : problems) {
				n += p.pages.size();
			}
			return n;
		}

		/** problem (1-based) and page (1-based) of an overall index, or null */
		int[] locate(int overall) {
			int n = overall;
			for (int i = 0; i < problems.size(); i++) {
				int size = problems.get(i).pages.size();
				if (n >= 1 && n <= size) {
					return new int[] { i + 1, n };
				}
				n -= size;
			}
			return null;
		}

		int overallIndex(int problem, int page) {
			int n = 0;
			for (int i = 0; i < problem - 1 && i < problems.size(); i++) {
				n += problems.get(i).pages.size();
			}
			return n + page;
		}

		Page page(int overall) {
			int[] at = locate(overall);
			return at == null ? null : problems.get(at[0] - 1).pages.get(at[1] - 1);
		}

		Snapshot snapshot() {
			Snapshot s = new Snapshot();
			for (Problem p : problems) {
				s.problems.add(p.copy());
			}
			s.current = current;
			s.settings = settings;
			return s;
		}

		void restore(Snapshot s) {
			problems = new ArrayList<>();
			for (Problem p : s.problems) {
				problems.add(p.copy());
			}
			current = s.current;
			settings = s.settings;
			dirty = true;
		}
	}

	private static final Map<Integer, Doc> DOCS = new HashMap<>();
	private static final Map<Long, UndoEntry> UNDO_HANDLES = new HashMap<>();
	private static long nextUndoHandle = 1;
	private static int nextContextId = 1;
	private static int currentContext;
	/** the problem copied by command 2024, kept across documents */
	private static Problem copiedProblem;
	/** the last document a publish-view call was made for */
	private static int lastPVContext;

	private DocumentEngine() {
	}

	// ------------------------------------------------------------------ contexts

	/** Creates an execution context with an empty document; it becomes the current one. */
	public static synchronized int newContext(int kind) {
		int id = nextContextId++;
		DOCS.put(id, new Doc(id));
		currentContext = id;
		LOGGER.fine("new execution context " + id + " (kind " + kind + ")");
		return id;
	}

	/** Frees an execution context and its document. */
	public static synchronized void deleteContext(long ctx) {
		DOCS.remove((int) ctx);
		if (currentContext == ctx) {
			currentContext = 0;
		}
	}

	static synchronized Doc doc(long ctx) {
		return DOCS.get((int) ctx);
	}

	static synchronized void setCurrentContext(long ctx) {
		if (DOCS.containsKey((int) ctx)) {
			currentContext = (int) ctx;
		}
	}

	static synchronized long getCurrentContext() {
		return currentContext;
	}

	static Doc currentDoc() {
		return doc(currentContext);
	}

	// ------------------------------------------------------------------ documents

	/** Gives the context a new document: one problem holding one page that has no app yet. */
	public static synchronized void newDocument(long ctx) {
		Doc d = doc(ctx);
		if (d == null) {
			return;
		}
		d.problems = new ArrayList<>();
		Problem p = new Problem();
		p.pages.add(new Page(0));
		d.problems.add(p);
		d.current = 1;
		d.dirty = false;
		d.path = null;
		d.undo.clear();
		d.redo.clear();
		currentContext = d.id;
	}

	/** A page from its line in the file: app, layout, then its content fields. */
	private static Page readPage(String value) throws IOException {
		String[] parts = value.split(" ");
		Page page = new Page(Integer.parseInt(parts[0]));
		if (parts.length > 1) {
			page.layout = Integer.parseInt(parts[1]);
		}
		for (int k = 2; k < parts.length; k++) {
			page.readField(parts[k]);
		}
		return page;
	}

	/**
	 * The answer in an answered poll document: the text typed on its question page; null when the
	 * file is no document or holds no question.
	 */
	public static String answerOf(File file) {
		try {
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
				if (line.startsWith("page ")) {
					Page page = readPage(line.substring(5).trim());
					if (page.question != 0) {
						return page.text;
					}
				}
			}
		} catch (IOException | RuntimeException e) {
			LOGGER.log(Level.WARNING, "no answer in " + file, e);
		}
		return null;
	}

	/** Reads a document file into the context; returns 0 or the engine's error code. */
	public static synchronized int open(long ctx, String path) {
		Doc d = doc(ctx);
		if (d == null || path == null) {
			return INVALID_FORMAT;
		}
		List<String> lines;
		try {
			lines = Files.readAllLines(new File(path).toPath(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "cannot read " + path, e);
			return INVALID_FORMAT;
		}
		if (lines.isEmpty() || !lines.get(0).trim().equals(MAGIC)) {
			return INVALID_FORMAT;
		}
		List<Problem> problems = new ArrayList<>();
		int version = DOC_VERSION;
		int current = 1;
		Settings settings = null;
		boolean readOnly = false;
		float[] size = null;
		try {
			for (int i = 1; i < lines.size(); i++) {
				String line = lines.get(i).trim();
				if (line.isEmpty()) {
					continue;
				}
				String key = line.split(" ", 2)[0];
				String value = line.length() > key.length() ? line.substring(key.length() + 1) : "";
				if (key.equals("version")) {
					version = Integer.parseInt(value, 16);
				} else if (key.equals("current")) {
					current = Integer.parseInt(value);
				} else if (key.equals("size")) {
					String[] parts = value.split(" ");
					size = new float[] { Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Float.parseFloat(parts[2]) };
				} else if (key.equals("settings")) {
					settings = decodeSettings(value);
				} else if (key.equals("readonly")) {
					readOnly = true;
				} else if (key.equals("problem")) {
					Problem p = new Problem();
					p.name = value.isEmpty() ? null : value;
					problems.add(p);
				} else if (key.equals("page")) {
					problems.get(problems.size() - 1).pages.add(readPage(value));
				} else {
					return FORMAT_ERROR;
				}
			}
		} catch (RuntimeException | IOException e) {
			LOGGER.log(Level.WARNING, "bad document " + path, e);
			return FORMAT_ERROR;
		}
		if (problems.isEmpty()) {
			return FORMAT_ERROR;
		}
		if ((version >> 8) > (DOC_VERSION >> 8)) {
			return VERSION_ERROR;
		}
		// a newer minor version is read; the program warns about it (checkVersion)
		d.problems = problems;
		if (size != null) {
			d.intendedWidth = (int) size[0];
			d.intendedHeight = (int) size[1];
			d.intendedDensity = size[2];
		}
		d.version = version;
		d.settings = settings;
		d.readOnly = readOnly;
		d.current = Math.max(1, Math.min(current, d.pageCount()));
		d.path = path;
		d.dirty = false;
		d.undo.clear();
		d.redo.clear();
		currentContext = d.id;
		return OK;
	}

	/** Writes the context's document to the file; returns 0, or -1 when it cannot be written. */
	public static synchronized int save(long ctx, String path) {
		Doc d = doc(ctx);
		if (d == null || path == null) {
			return -1;
		}
		StringBuilder sb = new StringBuilder();
		sb.append(MAGIC).append('\n');
		sb.append("version ").append(String.format("%04x", DOC_VERSION)).append('\n');
		sb.append("current ").append(d.current).append('\n');
		sb.append("size ").append(d.intendedWidth).append(' ').append(d.intendedHeight).append(' ')
				.append(d.intendedDensity).append('\n');
		if (d.settings != null) {
			sb.append("settings ").append(encodeSettings(d.settings)).append('\n');
		}
		if (d.readOnly) {
			sb.append("readonly").append('\n');
		}
		for (Problem p : d.problems) {
			sb.append("problem").append(p.name == null ? "" : " " + p.name).append('\n');
			for (Page page : p.pages) {
				sb.append("page ").append(page.dummy ? 0 : page.app).append(' ').append(page.layout).append(page.fields())
						.append('\n');
			}
		}
		try {
			File f = new File(path);
			if (f.getParentFile() != null) {
				f.getParentFile().mkdirs();
			}
			Files.write(f.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "cannot write " + path, e);
			return -1;
		}
		d.version = DOC_VERSION;
		d.dirty = false;
		return 0;
	}

	/** The version (0xMMmm) written in a document file, 0 when the file is not one. */
	public static int fileVersion(String path) {
		try (BufferedReader r = Files.newBufferedReader(new File(path).toPath(), StandardCharsets.UTF_8)) {
			String first = r.readLine();
			if (first == null || !first.trim().equals(MAGIC)) {
				return 0;
			}
			String line;
			while ((line = r.readLine()) != null) {
				if (line.startsWith("version ")) {
					return Integer.parseInt(line.substring(8).trim(), 16);
				}
			}
		} catch (IOException | RuntimeException e) {
			LOGGER.log(Level.FINE, "no version in " + path, e);
		}
		return 0;
	}

	/** Status code for the version of a file, as checked before it is opened. */
	public static int checkVersion(String path) {
		int version = fileVersion(path);
		if (version == 0) {
			return new File(path).exists() ? INVALID_FORMAT : OK;
		}
		if ((version >> 8) > (DOC_VERSION >> 8)) {
			return VERSION_ERROR;
		}
		if ((version >> 8) == (DOC_VERSION >> 8) && (version & 0xFF) > (DOC_VERSION & 0xFF)) {
			return MINOR_VER_ERR;
		}
		return OK;
	}

	/** The document of the context is closed: its pages and undo steps are dropped. */
	public static synchronized void closeDocument(long ctx) {
		Doc d = doc(ctx);
		if (d != null) {
			d.problems = new ArrayList<>();
			d.current = 0;
			d.undo.clear();
			d.redo.clear();
			d.dirty = false;
		}
	}

	public static synchronized void clearUndo(long ctx) {
		Doc d = doc(ctx);
		if (d != null) {
			d.undo.clear();
			d.redo.clear();
		}
	}

	/** The page size the document is made for (width, height, density). */
	public static synchronized void setIntendedSize(long ctx, int width, int height, float density) {
		Doc d = doc(ctx);
		if (d != null && (d.intendedWidth != width || d.intendedHeight != height)) {
			d.intendedWidth = width;
			d.intendedHeight = height;
			d.intendedDensity = density;
			if (!d.problems.isEmpty()) {
				d.dirty = true;
			}
		}
	}

	public static synchronized float[] getIntendedSize(long ctx) {
		Doc d = doc(ctx);
		return d == null ? null : new float[] { d.intendedWidth, d.intendedHeight, d.intendedDensity };
	}

	/** Marks the document read-only (the mark is written with it) or not. */
	public static synchronized void setReadOnly(long ctx, boolean readOnly) {
		Doc d = doc(ctx);
		if (d != null) {
			d.readOnly = readOnly;
		}
	}

	public static synchronized boolean isReadOnly(long ctx) {
		Doc d = doc(ctx);
		return d != null && d.readOnly;
	}

	public static synchronized boolean isDirty(long ctx) {
		Doc d = doc(ctx);
		return d != null && d.dirty;
	}

	public static synchronized void setDirty(long ctx, boolean dirty) {
		Doc d = doc(ctx);
		if (d != null) {
			d.dirty = dirty;
		}
	}

	public static synchronized void setPath(long ctx, String path) {
		Doc d = doc(ctx);
		if (d != null) {
			d.path = path;
		}
	}

	public static synchronized void setDesktopView(long ctx, int view) {
		Doc d = doc(ctx);
		if (d != null) {
			d.desktopView = view;
		}
	}

	/** Writes a new document holding one page (0 = the current one, -1 = the last one) of the context. */
	static synchronized int extractPage(long ctx, int which, String path, String problemName) {
		Doc d = doc(ctx);
		if (d == null) {
			return -1;
		}
		Page page = d.page(which == 0 ? d.current : which < 0 ? d.pageCount() : which);
		int scratch = newContext(0);
		Doc copy = doc(scratch);
		Problem p = new Problem();
		p.name = problemName;
		p.pages.add(page == null ? new Page(0) : page.copy());
		copy.problems.add(p);
		copy.current = 1;
		copy.settings = d.settings;
		int rc = save(scratch, path);
		deleteContext(scratch);
		currentContext = d.id;
		return rc;
	}

	/** The id of the question a page holds in widget slot 1 (a Question page), null otherwise. */
	static synchronized String questionGuid(long ctx, int cardIndex, int slot) {
		Doc d = doc(ctx);
		Page page = d == null ? null : d.page(cardIndex);
		if (page == null || page.dummy || page.app != CMD_QUESTION_TYPE || slot != 1) {
			return null;
		}
		int[] at = d.locate(cardIndex);
		return "question-" + at[0] + "." + at[1];
	}

	// ------------------------------------------------------------------ settings

	/** A copy of the document's settings (changing it changes nothing until it is set). */
	static synchronized Settings getSettings(long ctx) {
		Doc d = doc(ctx);
		if (d != null && d.settings != null) {
			return decodeSettings(encodeSettings(d.settings));
		}
		return decodeSettings(encodeSettings(Settings.getSystemSettings()));
	}

	/** Keeps the settings with the document (they are written into its file). */
	public static synchronized void keepSettings(long ctx, Settings settings) {
		Doc d = doc(ctx);
		if (d != null) {
			d.settings = settings;
		}
	}

	static synchronized void setSettings(long ctx, Settings settings, boolean undoable) {
		Doc d = doc(ctx);
		if (d != null && settings != null) {
			if (undoable) {
				pushUndo(d);
			}
			d.settings = settings;
			d.dirty = true;
		}
	}

	private static String encodeSettings(Settings s) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				out.writeObject(s);
			}
			return Base64.getEncoder().encodeToString(bytes.toByteArray());
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "settings not written", e);
			return "";
		}
	}

	private static Settings decodeSettings(String text) {
		if (text.isEmpty()) {
			return null;
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(text)))) {
			return (Settings) in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			LOGGER.log(Level.WARNING, "settings not read", e);
			return null;
		}
	}

	// ------------------------------------------------------------------ properties

	/** Property of the document: 1 page count, 2 current problem, 4 current page, 5 problem count. */
	static synchronized int getProperty(long ctx, int property) {
		Doc d = doc(ctx);
		if (d == null) {
			return 0;
		}
		switch (property) {
		case 1:
			return d.pageCount();
		case 2: {
			int[] at = d.locate(d.current);
			return at == null ? 0 : at[0];
		}
		case 3: {
			int[] at = d.locate(d.current);
			return at == null ? 0 : at[1];
		}
		case 4:
			return d.current;
		case 5:
			return d.problems.size();
		default:
			Integer v = d.intProperties.get(property);
			return v == null ? 0 : v;
		}
	}

	/** Property of one problem: 6 the number of its pages. */
	static synchronized int getProperty(long ctx, int problem, int property) {
		if (problem == 0) {
			return getProperty(ctx, property);
		}
		Doc d = doc(ctx);
		if (d == null || problem < 1 || problem > d.problems.size()) {
			return 0;
		}
		if (property == 6) {
			return d.problems.get(problem - 1).pages.size();
		}
		return 0;
	}

	static synchronized void setProperty(long ctx, int problem, int property, int value) {
		Doc d = doc(ctx);
		if (d != null) {
			d.intProperties.put(property, value);
		}
	}

	static synchronized int overallIndex(long ctx, int problem, int page) {
		Doc d = doc(ctx);
		return d == null ? 0 : d.overallIndex(problem, page);
	}

	static synchronized String problemName(long ctx, int problem) {
		Doc d = doc(ctx);
		if (d == null || problem < 1 || problem > d.problems.size()) {
			return null;
		}
		Problem p = d.problems.get(problem - 1);
		return p.name != null ? p.name : "Problem " + problem;
	}

	static synchronized boolean isUserGivenProblemName(long ctx, int problem) {
		Doc d = doc(ctx);
		return d != null && problem >= 1 && problem <= d.problems.size() && d.problems.get(problem - 1).name != null;
	}

	// ------------------------------------------------------------------ commands

	static int isCommandAvailable(long ctx, int cmd, int param) {
		synchronized (DocumentEngine.class) {
			Doc d = doc(ctx);
			if (d == null) {
				return 0;
			}
			int count = d.pageCount();
			Page page = d.page(d.current);
			boolean available;
			switch (cmd) {
			case CMD_INSERT_PAGE:
			case CMD_INSERT_PROBLEM:
			case CMD_INSERT_APP:
			case CMD_COPY_PROBLEM:
				available = true;
				break;
			case CMD_PREV_PAGE:
				available = d.current > 1;
				break;
			case CMD_NEXT_PAGE:
				available = d.current < count;
				break;
			case CMD_CUT_PAGE:
			case CMD_DELETE_PAGE:
				available = count > 1;
				break;
			case CMD_DELETE_SELECTION:
				available = page != null && !page.dummy && page.app != 0;
				break;
			case CMD_COPY_PAGE:
			case CMD_SELECT_PAGE:
			case CMD_GO_TO_PAGE:
				available = count > 0;
				break;
			case CMD_MOVE_PAGE:
				available = count > 1;
				break;
			case CMD_UNDO:
				available = !d.undo.isEmpty();
				break;
			case CMD_REDO:
				available = !d.redo.isEmpty();
				break;
			case CMD_PASTE_PAGE:
				available = ClipboardManager.getCard() != null;
				break;
			case CMD_DELETE_PROBLEM:
				available = d.problems.size() > 1;
				break;
			case CMD_PASTE_PROBLEM:
				available = copiedProblem != null;
				break;
			case CMD_FILL_COLOR:
			case CMD_LINE_COLOR:
				available = !isPublishView(d) && page != null;
				break;
			case CMD_TEXT_COLOR: // in the publish view, the text of its text items
				available = isPublishView(d) || page != null;
				break;
			default:
				available = cmd >= CMD_LAYOUT_FIRST && cmd <= CMD_LAYOUT_LAST && page != null && page.app != 0
						&& !page.dummy;
				break;
			}
			return available ? 1 : 0;
		}
	}

	private static void pushUndo(Doc d) {
		UndoEntry e = new UndoEntry();
		e.before = d.snapshot();
		d.undo.push(e);
		d.redo.clear();
	}

	/** Runs a command on the context's document; returns 0 when it ran, -1 otherwise. */
	static int doCommand(long ctx, int cmd, int arg) {
		return doCommand(ctx, cmd, arg, false);
	}

	/** Runs a command; a preview (of a colour) shows its change without making it an undo step. */
	static int doCommand(long ctx, int cmd, int arg, boolean preview) {
		List<Runnable> callbacks = new ArrayList<>();
		int rc;
		synchronized (DocumentEngine.class) {
			Doc d = doc(ctx);
			if (d == null) {
				return -1;
			}
			rc = run(d, cmd, arg, preview, callbacks);
		}
		for (Runnable r : callbacks) {
			r.run();
		}
		documentUpdated(ctx);
		return rc;
	}

	private static int run(final Doc d, int cmd, int arg, boolean preview, List<Runnable> callbacks) {
		final long ctx = d.id;
		int count = d.pageCount();
		if (cmd >= CMD_LAYOUT_FIRST && cmd <= CMD_LAYOUT_LAST) {
			Page page = d.page(d.current);
			if (page == null) {
				return -1;
			}
			pushUndo(d);
			page.layout = cmd - CMD_LAYOUT_FIRST;
			d.dirty = true;
			return 0;
		}
		switch (cmd) {
		case CMD_PREV_PAGE:
			if (d.current <= 1) {
				return -1;
			}
			d.current--;
			selectCallback(d, callbacks);
			return 0;
		case CMD_NEXT_PAGE:
			if (d.current >= count) {
				return -1;
			}
			d.current++;
			selectCallback(d, callbacks);
			return 0;
		case CMD_GO_TO_PAGE:
		case CMD_SELECT_PAGE:
			if (arg < 1 || arg > count) {
				return -1;
			}
			d.current = arg;
			if (cmd == CMD_GO_TO_PAGE) {
				selectCallback(d, callbacks);
			}
			return 0;
		case CMD_INSERT_PAGE: {
			pushUndo(d);
			final int[] at = insertPage(d, new Page(0));
			pvCallback(d, callbacks, () -> PublishViewUtilities.publishViewCardAdded(ctx, at[0], at[1]));
			pvCallback(d, callbacks, () -> PublishViewWrapper.notifyAutoLaunch(ctx));
			return 0;
		}
		case CMD_INSERT_APP: {
			int app = APPS.containsKey(arg) ? arg : CMD_INSERT_APP;
			Page page = d.page(d.current);
			if (!(page != null && page.dummy && isPublishView(d))) {
				// a converted publish-view dummy page is undone by the publish view's own step
				pushUndo(d);
			}
			if (page != null && (page.dummy || page.app == 0)) {
				// the empty page takes the app
				page.app = app;
				final boolean wasDummy = page.dummy;
				page.dummy = false;
				d.dirty = true;
				final int problem = d.locate(d.current)[0];
				if (wasDummy) {
					pvCallback(d, callbacks, () -> PublishViewWrapper.dummyCardConversion(problem, false));
				}
			} else {
				final int[] at = insertPage(d, new Page(app));
				pvCallback(d, callbacks, () -> PublishViewUtilities.publishViewCardAdded(ctx, at[0], at[1]));
			}
			return 0;
		}
		case CMD_INSERT_PROBLEM: {
			pushUndo(d);
			Problem p = new Problem();
			p.pages.add(new Page(0));
			final int number = insertProblem(d, p);
			pvCallback(d, callbacks, () -> PublishViewUtilities.publishViewProblemAdded(ctx, number));
			renumbered(d, number + 1, callbacks);
			return 0;
		}
		case CMD_PASTE_PROBLEM: {
			pushUndo(d);
			Problem p;
			if (copiedProblem != null) {
				p = copiedProblem.copy();
			} else {
				p = new Problem();
				p.pages.add(new Page(0));
			}
			final int number = insertProblem(d, p);
			pvCallback(d, callbacks, () -> PublishViewUtilities.publishViewProblemAdded(ctx, number));
			renumbered(d, number + 1, callbacks);
			for (int i = 1; i <= p.pages.size(); i++) {
				final int card = i;
				pvCallback(d, callbacks, () -> PublishViewUtilities.publishViewCardAdded(ctx, number, card));
			}
			return 0;
		}
		case CMD_COPY_PROBLEM: {
			int number = arg >= 1 && arg <= d.problems.size() ? arg : getProblemOfCurrent(d);
			if (number < 1) {
				return -1;
			}
			copiedProblem = d.problems.get(number - 1).copy();
			return 0;
		}
		case CMD_QUESTION_TYPE: {
			Page page = d.page(d.current);
			if (page == null || page.app != CMD_QUESTION_TYPE || arg < 1 || arg > QUESTION_TYPES.length) {
				return -1;
			}
			page.question = arg;
			d.dirty = true;
			return 0;
		}
		case CMD_LINE_COLOR:
		case CMD_FILL_COLOR:
		case CMD_TEXT_COLOR: {
			Page page = d.page(d.current);
			if (page == null) {
				return -1;
			}
			// a preview is no undo step; a chosen colour is one, back to the colours before its previews
			if (preview && page.beforePreview == null) {
				page.beforePreview = page.copy();
			} else if (!preview) {
				if (page.beforePreview != null) {
					page.line = page.beforePreview.line;
					page.fill = page.beforePreview.fill;
					page.textColor = page.beforePreview.textColor;
					page.beforePreview = null;
				}
				pushUndo(d);
			}
			if (cmd == CMD_LINE_COLOR) {
				page.line = arg;
			} else if (cmd == CMD_FILL_COLOR) {
				page.fill = arg;
			} else {
				page.textColor = arg;
			}
			d.dirty = true;
			return 0;
		}
		case CMD_COPY_PAGE: {
			Page page = d.page(d.current);
			if (page == null) {
				return -1;
			}
			ClipboardManager.putCard(page.copy());
			return 0;
		}
		case CMD_CUT_PAGE: {
			Page page = d.page(d.current);
			if (page == null || count < 2) {
				return -1;
			}
			ClipboardManager.putCard(page.copy());
			pushUndo(d);
			deleteCurrentPage(d, callbacks);
			return 0;
		}
		case CMD_PASTE_PAGE: {
			Object card = ClipboardManager.getCard();
			if (!(card instanceof Page)) {
				boolean other = ClipboardManager.hasContents();
				// a clipboard holding something other than a page is left to the Java side
				callbacks.add(() -> PublishViewWrapper.notifyCommandSuccess(other ? PublishViewWrapper.TI_COMMAND_SUCCESS
						: PublishViewWrapper.TI_COMMAND_NOT_SUCCESS));
				return other ? 0 : -1;
			}
			pushUndo(d);
			final int[] at = insertPage(d, ((Page) card).copy());
			callbacks.add(() -> PublishViewWrapper.notifyCommandSuccess(PublishViewWrapper.TI_COMMAND_SUCCESS));
			pvCallback(d, callbacks, () -> PublishViewUtilities.publishViewCardAdded(ctx, at[0], at[1]));
			return 0;
		}
		case CMD_DELETE_SELECTION: {
			Page page = d.page(d.current);
			if (page == null || page.app == 0) {
				return -1;
			}
			pushUndo(d);
			page.app = 0;
			page.layout = 0;
			d.dirty = true;
			return 0;
		}
		case CMD_DELETE_PAGE:
			if (count < 2) {
				return -1;
			}
			pushUndo(d);
			deleteCurrentPage(d, callbacks);
			return 0;
		case CMD_DELETE_PROBLEM: {
			if (d.problems.size() < 2) {
				return -1;
			}
			pushUndo(d);
			final int number = getProblemOfCurrent(d);
			d.problems.remove(number - 1);
			d.current = Math.min(d.overallIndex(number, 1), d.pageCount());
			d.dirty = true;
			pvCallback(d, callbacks, () -> PublishViewUtilities.publishViewProblemDeleted(ctx, number));
			renumbered(d, number, callbacks);
			return 0;
		}
		case CMD_MOVE_PAGE: {
			if (arg < 1 || arg > count || arg == d.current) {
				return -1;
			}
			pushUndo(d);
			Page page = d.page(d.current);
			int[] from = d.locate(d.current);
			int[] to = d.locate(arg);
			d.problems.get(from[0] - 1).pages.remove(from[1] - 1);
			d.problems.get(to[0] - 1).pages.add(Math.min(to[1] - 1, d.problems.get(to[0] - 1).pages.size()), page);
			d.current = arg;
			d.dirty = true;
			return 0;
		}
		case CMD_UNDO: {
			if (d.undo.isEmpty()) {
				return -1;
			}
			final UndoEntry e = d.undo.pop();
			d.redo.push(e);
			if (e.edit != null) {
				callbacks.add(() -> e.edit.Undo());
			} else {
				e.after = d.snapshot();
				d.restore(e.before);
			}
			return 0;
		}
		case CMD_REDO: {
			if (d.redo.isEmpty()) {
				return -1;
			}
			final UndoEntry e = d.redo.pop();
			d.undo.push(e);
			if (e.edit != null) {
				callbacks.add(() -> e.edit.Redo());
			} else {
				d.restore(e.after);
			}
			return 0;
		}
		default:
			LOGGER.fine("command " + cmd + " is not available in this document");
			return -1;
		}
	}

	/** Puts the image on the current page (an undoable step); false when there is no page. */
	static boolean putImage(long ctx, BufferedImage image) {
		synchronized (DocumentEngine.class) {
			Doc d = doc(ctx);
			Page page = d == null ? null : d.page(d.current);
			if (page == null) {
				return false;
			}
			pushUndo(d);
			page.image = image;
			d.dirty = true;
		}
		documentUpdated(ctx);
		return true;
	}

	/** A character typed on the current page is added to its text; backspace takes the last one off. */
	static void typeKey(long ctx, char c) {
		synchronized (DocumentEngine.class) {
			Doc d = doc(ctx);
			Page page = d == null ? null : d.page(d.current);
			if (page == null || (Character.isISOControl(c) && c != '\n' && c != '\b')) {
				return;
			}
			page.text = c != '\b' ? page.text + c : page.text.substring(0, Math.max(0, page.text.length() - 1));
			d.dirty = true;
		}
		documentUpdated(ctx);
	}

	private static int getProblemOfCurrent(Doc d) {
		int[] at = d.locate(d.current);
		return at == null ? 0 : at[0];
	}

	/** Inserts the page after the current one; returns its problem and page numbers. */
	private static int[] insertPage(Doc d, Page page) {
		int[] at = d.locate(d.current);
		if (at == null) {
			if (d.problems.isEmpty()) {
				d.problems.add(new Problem());
			}
			at = new int[] { 1, 0 };
		}
		d.problems.get(at[0] - 1).pages.add(at[1], page);
		d.current = d.overallIndex(at[0], at[1] + 1);
		d.dirty = true;
		return new int[] { at[0], at[1] + 1 };
	}

	/** Inserts the problem after the current problem; returns its number. */
	private static int insertProblem(Doc d, Problem p) {
		int number = getProblemOfCurrent(d) + 1;
		d.problems.add(number - 1, p);
		d.current = d.overallIndex(number, 1);
		d.dirty = true;
		return number;
	}

	private static void deleteCurrentPage(Doc d, List<Runnable> callbacks) {
		final long ctx = d.id;
		final int[] at = d.locate(d.current);
		Problem p = d.problems.get(at[0] - 1);
		p.pages.remove(at[1] - 1);
		if (p.pages.isEmpty()) {
			d.problems.remove(at[0] - 1);
			pvCallback(d, callbacks, () -> PublishViewUtilities.publishViewCardDeleted(ctx, at[0], at[1]));
			pvCallback(d, callbacks, () -> PublishViewUtilities.publishViewProblemDeleted(ctx, at[0]));
		} else {
			pvCallback(d, callbacks, () -> PublishViewUtilities.publishViewCardDeleted(ctx, at[0], at[1]));
		}
		d.current = Math.max(1, Math.min(d.current, d.pageCount()));
		d.dirty = true;
	}

	/** Problems from the given number on changed their number, so their default names changed. */
	private static void renumbered(Doc d, int from, List<Runnable> callbacks) {
		final long ctx = d.id;
		for (int i = from; i <= d.problems.size(); i++) {
			final int number = i;
			pvCallback(d, callbacks, () -> PublishViewUtilities.publishViewProblemRenamed(ctx, number));
		}
	}

	private static void selectCallback(Doc d, List<Runnable> callbacks) {
		final long ctx = d.id;
		final int[] at = d.locate(d.current);
		if (at != null) {
			pvCallback(d, callbacks, () -> PublishViewUtilities.publishViewSelectCard(ctx, at[0], at[1]));
		}
	}

	private static boolean isPublishView(Doc d) {
		return d.desktopView == 1;
	}

	/** The publish view is told of changes only when the document is shown in one. */
	private static void pvCallback(Doc d, List<Runnable> callbacks, Runnable callback) {
		if (isPublishView(d)) {
			callbacks.add(callback);
		}
	}

	// ------------------------------------------------------------------ publish view

	static synchronized void setPublishViewCardSize(long ctx, int card, int w, int h) {
		Doc d = doc(ctx);
		if (d != null) {
			d.pvCardSizes.put(card, new int[] { w, h });
		}
	}

	static synchronized void initPublishView(long ctx) {
		Doc d = doc(ctx);
		if (d != null) {
			d.desktopView = 1;
			lastPVContext = d.id;
		}
	}

	static synchronized void setOpening(long ctx, boolean opening) {
		Doc d = doc(ctx);
		if (d != null) {
			d.opening = opening;
		}
	}

	private static boolean resizeDueBoldness;

	/** Card sizes set next come from a boldness change, not from the user. */
	static synchronized void setResizeDueBoldness(boolean flag) {
		resizeDueBoldness = flag;
	}

	/** the document the publish-view calls without a context act on */
	static synchronized Doc pvDoc() {
		Doc d = currentDoc();
		return d != null ? d : doc(lastPVContext);
	}

	static synchronized boolean existDummyCardInProblem(int problem) {
		Doc d = pvDoc();
		if (d == null || problem < 1 || problem > d.problems.size()) {
			return false;
		}
		for (Page p : d.problems.get(problem - 1).pages) {
			if (p.dummy) {
				return true;
			}
		}
		return false;
	}

	static synchronized void setDummyCard(int problem, boolean dummy) {
		Doc d = pvDoc();
		if (d != null && problem >= 1 && problem <= d.problems.size() && !d.problems.get(problem - 1).pages.isEmpty()) {
			d.problems.get(problem - 1).pages.get(0).dummy = dummy;
		}
	}

	static synchronized boolean currentCardIsDummy() {
		Doc d = pvDoc();
		Page p = d == null ? null : d.page(d.current);
		return p != null && p.dummy;
	}

	static synchronized boolean currentCardHasVacancy() {
		Doc d = pvDoc();
		Page p = d == null ? null : d.page(d.current);
		return p != null && p.app == 0;
	}

	/** Registers a publish-view edit as an undo step of its own. */
	static synchronized void addSimpleEdit(PublishViewUndoableEdit edit) {
		Doc d = pvDoc();
		if (d == null) {
			return;
		}
		UndoEntry e = new UndoEntry();
		e.edit = edit;
		d.undo.push(e);
		d.redo.clear();
	}

	/** Joins a publish-view edit to the engine change made just before it into one undo step. */
	static synchronized void addDoubleEdit(PublishViewUndoableEdit edit) {
		Doc d = pvDoc();
		if (d == null) {
			return;
		}
		UndoEntry engineStep = (!d.undo.isEmpty() && d.undo.peek().edit == null) ? d.undo.pop() : new UndoEntry();
		if (engineStep.before == null) {
			engineStep.before = d.snapshot();
		}
		long handle = nextUndoHandle++;
		UNDO_HANDLES.put(handle, engineStep);
		edit.setInfoToKeep(handle);
		UndoEntry e = new UndoEntry();
		e.edit = edit;
		d.undo.push(e);
		d.redo.clear();
	}

	/** Undoes the engine part of a joined undo step. */
	static synchronized void undoEngineStep(long handle) {
		UndoEntry e = UNDO_HANDLES.get(handle);
		Doc d = pvDoc();
		if (e != null && d != null && e.before != null) {
			e.after = d.snapshot();
			d.restore(e.before);
		}
	}

	/** Redoes the engine part of a joined undo step. */
	static synchronized void redoEngineStep(long handle) {
		UndoEntry e = UNDO_HANDLES.get(handle);
		Doc d = pvDoc();
		if (e != null && d != null && e.after != null) {
			e.before = d.snapshot();
			d.restore(e.after);
		}
	}

	// ------------------------------------------------------------------ printing and names

	/** Sheets needed to print every page as a whole card, as many cards as fit on a sheet of w x h. */
	static synchronized int sheetCount(long ctx, int w, int h) {
		Doc d = doc(ctx);
		if (d == null) {
			return 0;
		}
		d.printLayout = true;
		int perRow = Math.max(1, w / Math.max(1, d.cardWidth));
		int perColumn = Math.max(1, h / Math.max(1, d.cardHeight));
		int perSheet = perRow * perColumn;
		return (d.pageCount() + perSheet - 1) / perSheet;
	}

	static synchronized void setPrintLayout(long ctx, boolean on) {
		Doc d = doc(ctx);
		if (d != null) {
			d.printLayout = on;
		}
	}

	/** True while a sensor collects data for the document; the stand-in has no sensors. */
	static synchronized boolean isCollecting(long ctx) {
		return false;
	}

	static synchronized String currentAppName(long ctx) {
		Doc d = doc(ctx);
		Page p = d == null ? null : d.page(d.current);
		return (p == null || p.dummy || p.app == 0) ? null : APPS.getOrDefault(p.app, "App " + p.app);
	}

	static synchronized int color(long ctx, int cmd) {
		Doc d = doc(ctx);
		Page p = d == null ? null : d.page(d.current);
		if (p == null) {
			return -1;
		}
		return cmd == CMD_LINE_COLOR ? p.line : cmd == CMD_FILL_COLOR ? p.fill : p.textColor;
	}

	static String commandName(int cmd) {
		switch (cmd) {
		case CMD_INSERT_PAGE: return "Insert Page";
		case CMD_PREV_PAGE: return "Previous Page";
		case CMD_NEXT_PAGE: return "Next Page";
		case CMD_CUT_PAGE: return "Cut Page";
		case CMD_INSERT_PROBLEM: return "Insert Problem";
		case CMD_DELETE_SELECTION: return "Delete";
		case CMD_DELETE_PAGE: return "Delete Page";
		case CMD_UNDO: return "Undo";
		case CMD_REDO: return "Redo";
		case CMD_COPY_PAGE: return "Copy Page";
		case CMD_PASTE_PAGE: return "Paste Page";
		default:
			return (cmd >= CMD_LAYOUT_FIRST && cmd <= CMD_LAYOUT_LAST) ? "Layout " + (cmd - CMD_LAYOUT_FIRST + 1)
					: "Command " + cmd;
		}
	}

	// ------------------------------------------------------------------ drawing

	static synchronized void setPreview(long ctx, int mode, int w, int h) {
		Doc d = doc(ctx);
		if (d != null) {
			d.previewMode = mode;
			if (w > 0 && h > 0) {
				d.cardWidth = w;
				d.cardHeight = h;
			}
		}
	}

	/** Draws a page (0 = the current one) as a plain card into the graphics. */
	static void drawCard(long ctx, Graphics2D g, int page, int clipW, int clipH) {
		String app;
		String label;
		int w;
		int h;
		boolean empty;
		Page shown;
		synchronized (DocumentEngine.class) {
			Doc d = doc(ctx);
			if (d == null || g == null) {
				return;
			}
			int index = page == 0 ? d.current : page;
			Page p = d.page(index);
			int[] at = d.locate(index);
			int[] pvSize = d.pvCardSizes.get(index);
			w = pvSize != null ? pvSize[0] : d.cardWidth;
			h = pvSize != null ? pvSize[1] : d.cardHeight;
			empty = p == null || p.dummy || p.app == 0;
			app = empty ? "" : APPS.getOrDefault(p.app, "App " + p.app);
			label = at == null ? "" : at[0] + "." + at[1];
			shown = p == null ? new Page(0) : p.copy();
		}
		if (w <= 0 || h <= 0) {
			w = clipW;
			h = clipH;
		}
		g.setColor(shown.fill != -1 ? new Color(shown.fill) : Color.WHITE);
		g.fillRect(0, 0, w, h);
		g.setColor(new Color(0xE8, 0xEE, 0xF6));
		g.fillRect(1, 1, w - 2, 18);
		g.setColor(shown.line != -1 ? new Color(shown.line) : new Color(0x66, 0x66, 0x66));
		g.setStroke(new BasicStroke(shown.line != -1 ? 4f : 1f));
		g.drawRect(0, 0, w - 1, h - 1);
		g.setColor(Color.DARK_GRAY);
		g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 11));
		FontMetrics fm = g.getFontMetrics();
		g.drawString(label, 6, 1 + fm.getAscent() + 2);
		if (shown.image != null) {
			double scale = Math.min(1, Math.min((w - 8) / (double) shown.image.getWidth(),
					(h - 24) / (double) shown.image.getHeight()));
			int iw = (int) (shown.image.getWidth() * scale);
			int ih = (int) (shown.image.getHeight() * scale);
			g.drawImage(shown.image, (w - iw) / 2, 20 + (h - 24 - ih) / 2, iw, ih, null);
		}
		Color ink = shown.textColor != -1 ? new Color(shown.textColor) : Color.BLACK;
		if (!empty) {
			g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, h / 12)));
			fm = g.getFontMetrics();
			g.setColor(ink);
			g.drawString(app, (w - fm.stringWidth(app)) / 2, (h + fm.getAscent()) / 2);
			if (shown.question >= 1 && shown.question <= QUESTION_TYPES.length) {
				String type = QUESTION_TYPES[shown.question - 1];
				int y = (h + fm.getAscent()) / 2 + fm.getHeight();
				g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, Math.max(11, h / 16)));
				g.drawString(type, (w - g.getFontMetrics().stringWidth(type)) / 2, y);
			}
		}
		g.setColor(ink);
		g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		fm = g.getFontMetrics();
		String[] typed = shown.text.split("\n", -1);
		for (int i = 0; i < typed.length; i++) {
			g.drawString(typed[i], 6, 22 + fm.getAscent() + i * fm.getHeight());
		}
	}

	// ------------------------------------------------------------------ call-backs into Java

	/** The availability (1 = available) of each of the commands. */
	private static int[] availability(long ctx, int[] commands) {
		int[] avail = new int[commands.length];
		for (int i = 0; i < commands.length; i++) {
			avail[i] = isCommandAvailable(ctx, commands[i], 0);
		}
		return avail;
	}

	/** Tells the program's views and menus that the document changed, as the engine does after a command. */
	static void documentUpdated(final long ctx) {
		Runnable update = () -> {
			Application app = Application.getINSTANCE();
			if (app == null) {
				return;
			}
			DocController wnd = app.getNspireWndFromExecId(ctx);
			if (wnd == null) {
				return;
			}
			HostApplication.updateMenu(ctx, MENU_COMMANDS, availability(ctx, MENU_COMMANDS));
			// the engine gives the current document's card view the tool palette of its page's app (a new
			// one only when that app changes: installing one brings the tools tab to the front)
			if (app.getDocumentApp() instanceof NspireApplication && !wnd.isPublishView()
					&& app.getDocumentApp().getPerspective() instanceof NspirePerspective
					&& app.getDocumentApp().focusManager().getCurrentDocController() == wnd) {
				ToolPanel tools = ((NspireApplication) app.getDocumentApp()).getToolPanel();
				if (!(tools.getmToolPalette() instanceof ToolPalette && ((ToolPalette) tools.getmToolPalette()).refresh(ctx))) {
					tools.installToolPalette(new ToolPalette(ctx));
				}
				// and tells it which colour commands its page offers (the publish view turns them off)
				int[] colors = { CMD_FILL_COLOR, CMD_LINE_COLOR, CMD_TEXT_COLOR };
				((ADocumentActionManager) app.getDocumentApp().getActionManager()).updateColorMenuAction(colors,
						availability(ctx, colors));
			}
			if (wnd.getCardArea() != null) {
				wnd.getCardArea().udpateVbar();
			}
			// the engine tells the document's page sorter that its pages changed
			Object sorter = wnd.getDocument() == null ? null : wnd.getDocument().getCardStackViewer();
			if (sorter instanceof DocumentCardStackViewer) {
				((DocumentCardStackViewer) sorter).cardStackChanged();
			}
			Component view = wnd.isPublishView() ? wnd.getPublishViewPanel() : wnd.getCardViewer();
			if (view != null) {
				view.repaint();
			}
		};
		if (SwingUtilities.isEventDispatchThread()) {
			update.run();
		} else {
			SwingUtilities.invokeLater(update);
		}
	}
}
