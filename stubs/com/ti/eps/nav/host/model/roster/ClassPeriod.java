// Stand-in for the classroom hub's class data: one class, kept in the class database as
// classes/<name>.properties (name, active, students = comma-separated user names,
// student.<user>.password).
package com.ti.eps.nav.host.model.roster;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ClassPeriod {

	private final File file;
	private final PeriodName name;
	private boolean active;
	private final List<Student> students = new ArrayList<Student>();

	ClassPeriod(File file, Properties props) {
		this.file = file;
		this.name = new PeriodName(props.getProperty("name", file.getName().replaceFirst("\\.properties$", "")));
		this.active = !"false".equalsIgnoreCase(props.getProperty("active", "true").trim());
		for (String user : props.getProperty("students", "").split(",")) {
			if (!user.trim().isEmpty()) {
				String u = user.trim();
				students.add(new Student(new UserInfo(u, props.getProperty("student." + u + ".password", ""))));
			}
		}
	}

	public PeriodName getName() {
		return name;
	}

	public String getNameString() {
		return name.getName();
	}

	public boolean isActive() {
		return active;
	}

	public synchronized List<Student> getStudents() {
		return new ArrayList<Student>(students);
	}

	/**
	 * @return the student with this user name, or null
	 */
	public synchronized Student getStudent(String userName) {
		for (Student s : students) {
			if (s.getUserInfo().getUserName().equals(userName)) {
				return s;
			}
		}
		return null;
	}

	/**
	 * Adds a student and saves the class file.
	 */
	public synchronized Student addStudent(String userName, String password) throws IOException {
		Student s = new Student(new UserInfo(userName, password));
		students.add(s);
		save();
		return s;
	}

	/**
	 * @return the class file in the class database
	 */
	public File getFile() {
		return file;
	}

	synchronized void save() throws IOException {
		Properties props = new Properties();
		props.setProperty("name", name.getName());
		props.setProperty("active", Boolean.toString(active));
		StringBuilder users = new StringBuilder();
		for (Student s : students) {
			String u = s.getUserInfo().getUserName();
			users.append(users.length() == 0 ? "" : ",").append(u);
			props.setProperty("student." + u + ".password", s.getUserInfo().getPasswordCipherText());
		}
		props.setProperty("students", users.toString());
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			props.store(out, "Class");
		}
	}

	@Override
	public String toString() {
		return name.getName();
	}

	/**
	 * Clears the password of every student and saves the class file; each student then logs in
	 * with an empty password until a new one is set.
	 */
	public synchronized void resetStudentPasswords() throws IOException {
		for (int i = 0; i < students.size(); i++) {
			students.set(i, new Student(new UserInfo(students.get(i).getUserInfo().getUserName(), "")));
		}
		save();
	}
}
