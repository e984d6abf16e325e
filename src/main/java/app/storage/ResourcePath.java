/*
 * Names a stored resource as root, directory and file name, and joins them back into one
 * slash-separated path. Directories are kept without a leading or trailing slash so getFullPath
 * can add exactly one separator around them; root and name are kept as given. The File constructor
 * derives directory and name from a file's absolute path taken relative to another path's root.
 */
package app.storage;

import java.io.File;
import java.io.Serializable;

import util.UrlUtils;

public class ResourcePath implements Serializable {
  
	public ResourcePath(String root, String directory, String name) {
		this.root = root;
		this.directory = normalizePath(directory);
		this.name = name;
	}

	/**
	 * For example, root "/data" and file "/data/img/p.png" leave "/img/p.png", and the last slash
	 * at index 4 gives directory "img" and name "p.png". With no slash, the directory is "", not
	 * null, which equals treats as different from null.
	 */
	public ResourcePath(File file, ResourcePath resourcePath) {
		String path = file.getAbsolutePath();
		root = resourcePath.root;
		if (path.startsWith(root)) {
			path = path.substring(root.length());
		}

		int index = path.lastIndexOf("/");
		if (index != -1) {
			directory = normalizePath(path.substring(0, index + 1));
			name = path.substring(index + 1);
		} else {
			directory = "";
			name = path;
		}
	}
	
	public ResourcePath(ResourcePath resourcePath) {
		this(resourcePath.getRoot(), resourcePath.getDirectory(), resourcePath.getName());
	}

	/**
	 * Removes at most one slash from each end: "/a/b/" becomes "a/b", but "//a" becomes "/a".
	 */
	private String normalizePath(String path) {
		if (path == null) {
			return null;
		}
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		if (path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}
		return path;
	}

	public String getRoot() {
		return root;
	}

	public String getName() {
		return name;
	}
	
	public String getFullPath() {
		StringBuilder builder = new StringBuilder();
		builder.append(getRoot()).append("/");
		String directory = getDirectory();
		// The directory and its slash are added only when UrlUtils.isNotEmpty accepts it;
		// otherwise root "/data" and name "p.png" give "/data/p.png".
		if (UrlUtils.isNotEmpty(directory)) {
			builder.append(directory).append("/");
		}
		builder.append(getName());
		return builder.toString();
	}

	public String getDirectory() {
		return directory;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if(obj==null||getClass()!=obj.getClass()) {
			return false;
		}
		ResourcePath resourcePath = (ResourcePath) obj;
		if(root != null ? !root.equals(resourcePath.root):resourcePath.root!=null) {
			return false;
		}
		if(directory != null ? !directory.equals(resourcePath.directory):resourcePath.directory!=null) {
			return false;
		}
		if(name!=null?!name.equals(resourcePath.name):resourcePath.name!=null) {
			return false;
		}
		return true;
	}
  
	@Override
	public int hashCode() {
		int result = root != null ? root.hashCode() : 0;
		result = 31 * result + (directory != null ? directory.hashCode() : 0);
		result = 31 * result + (name != null ? name.hashCode() : 0);
		return result;
	}

	private String root;
	private String directory;
	private String name;
}
