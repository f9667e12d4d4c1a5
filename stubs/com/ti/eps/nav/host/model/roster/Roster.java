// Stand-in for the classroom hub's class data: the classes of the class database, one file each
// in its classes folder.
package com.ti.eps.nav.host.model.roster;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Roster {
	private static final Logger LOGGER = Logger.getLogger(Roster.class.getName());

	private final File classesDir;
	private final List<ClassPeriod> classes = new ArrayList<ClassPeriod>();

	public Roster(File databaseDir) {
		this.classesDir = new File(databaseDir, "classes");
	}

	/**
	 * Reads every class file again.
	 */
	public synchronized void load() {
		classes.clear();
		File[] files = classesDir.listFiles((d, n) -> n.endsWith(".properties"));
		if (files != null) {
			Arrays.sort(files);
			for (File f : files) {
				classes.add(read(f));
			}
		}
		LOGGER.info(classes.size() + " classes read from " + classesDir);
	}

	/**
	 * Reads one class file (also used to check a student login against a class file).
	 */
	public static ClassPeriod read(File classFile) {
		Properties props = new Properties();
		if (classFile.isFile()) {
			try (InputStream in = new FileInputStream(classFile)) {
				props.load(in);
			} catch (IOException e) {
				LOGGER.log(Level.WARNING, "Cannot read " + classFile, e);
			}
		}
		return new ClassPeriod(classFile, props);
	}

	public synchronized List<ClassPeriod> getAllClassPeriods() {
		return new ArrayList<ClassPeriod>(classes);
	}

	public synchronized List<ClassPeriod> getActiveClassPeriods() {
		List<ClassPeriod> active = new ArrayList<ClassPeriod>();
		for (ClassPeriod cp : classes) {
			if (cp.isActive()) {
				active.add(cp);
			}
		}
		return active;
	}

	public synchronized ClassPeriod getClassPeriod(String name) {
		for (ClassPeriod cp : classes) {
			if (cp.getNameString().equals(name)) {
				return cp;
			}
		}
		return null;
	}

	/**
	 * Makes a new class and saves its file.
	 */
	public synchronized ClassPeriod addClassPeriod(String name) throws IOException {
		Properties props = new Properties();
		props.setProperty("name", name);
		ClassPeriod cp = new ClassPeriod(new File(classesDir, name + ".properties"), props);
		cp.save();
		classes.add(cp);
		return cp;
	}

	/**
	 * Removes a class and deletes its file.
	 */
	public synchronized boolean removeClassPeriod(ClassPeriod classPeriod) {
		boolean removed = classes.remove(classPeriod);
		if (removed && !classPeriod.getFile().delete()) {
			LOGGER.warning("Cannot delete " + classPeriod.getFile());
		}
		return removed;
	}
}
