/*
 * Holds a pair of lists, projects as Estimate values and folders as ProjectFolder2 values, behind
 * the abstract getters of ProjectsAndFoldersBase. Copying through the source constructor or
 * copyFrom rebuilds each project as a Project and each folder as a MutableProjectFolder, while the
 * setters and the builder store the caller's list as given. withDefaults fills either list when it
 * is null and build applies it; equals and hashCode cover both lists.
 */
package app.estimate;

import app.attribute.ListAttributeReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.MapBuilder;

public class ProjectsAndFolders
    extends ProjectsAndFoldersBase
{
  
  List<Estimate> projects;
  List<ProjectFolder2> folders;
  
  public static ProjectsAndFoldersBuilder newBuilder() {
    return new ProjectsAndFoldersBuilder();
  }
  
  /**
   * A null list stays null, and null entries keep their index. Each folder is rebuilt through the
   * MutableProjectFolder copy constructor.
   */
  private List<ProjectFolder2> copyFolders(final List<ProjectFolder2> list) {
    if (list == null) {
      return null;
    }
    final ArrayList<ProjectFolder2> copy = new ArrayList();
    for (final ProjectFolder2 folder : list) {
      copy.add((folder == null) ? null : new MutableProjectFolder(folder));
    }
    return copy;
  }
  
  /**
   * Each non-null entry goes through the Project copy constructor, so an Estimate of any other
   * class comes back as a Project with copied nested data.
   */
  private List<Estimate> copyProjects(final List<Estimate> list) {
    if (list == null) {
      return null;
    }
    final ArrayList<Estimate> copy = new ArrayList();
    for (final Estimate project : list) {
      copy.add((project == null) ? null : new Project(project));
    }
    return copy;
  }
  
  @Override
  public List<ProjectFolder2> getFolders() {
    return this.folders;
  }
  
  @Override
  public List<Estimate> getProjects() {
    return this.projects;
  }
  
  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact same runtime class. Projects are compared first, then folders, both with
    // List.equals, which respects order.
    if (o != null && this.getClass() == o.getClass()) {
      final ProjectsAndFoldersBase that = (ProjectsAndFoldersBase)o;
      checkProjects: {
        if (this.getProjects() != null) {
          if (this.getProjects().equals(that.getProjects())) {
            break checkProjects;
          }
        }
        else if (that.getProjects() == null) {
          break checkProjects;
        }
        return false;
      }
      if (this.getFolders() != null) {
        if (this.getFolders().equals(that.getFolders())) {
          return true;
        }
      }
      else if (that.getFolders() == null) {
        return true;
      }
      return false;
    }
    return false;
  }
  
  // Fills the fields that were left unset with their default values.
  public ProjectsAndFolders withDefaults() {
    // Each null list is replaced by whatever ListAttributeReader returns for an empty map.
    if (this.getProjects() == null) {
      final Map defaults = MapBuilder.create().build();
      final ListAttributeReader reader = new ListAttributeReader();
      final List<Estimate> projects = reader.readValue(List.class, defaults);
      this.setProjects(projects);
    }
    if (this.getFolders() == null) {
      final Map defaults = MapBuilder.create().build();
      final ListAttributeReader reader = new ListAttributeReader();
      final List<ProjectFolder2> folders = reader.readValue(List.class, defaults);
      this.setFolders(folders);
    }
    return this;
  }
  
  ProjectsAndFolders() {
  }
  
  /**
   * Overwrites both lists with copies, or with null when the source list is null.
   */
  public void copyFrom(final ProjectsAndFoldersBase source) {
    this.projects = this.copyProjects(source.getProjects());
    this.folders = this.copyFolders(source.getFolders());
  }
  
  @Override
  public int hashCode() {
    // Combines the two list hashes with 31 as the multiplier and null as 0. A projects hash p with
    // null folders gives 31*p.
    int result = (this.getProjects() != null) ? this.getProjects().hashCode() : 0;
    result = 31 * result + ((this.getFolders() != null) ? this.getFolders().hashCode() : 0);
    return result;
  }
  
  public void setFolders(final List<ProjectFolder2> folders) {
    this.folders = folders;
  }
  
  public void setProjects(final List<Estimate> projects) {
    this.projects = projects;
  }
  
  @Override
  public String toString() {
    // Concatenation prints a null list as "null".
    return "ProjectsAndFolders{projects=" + this.projects + ", folders=" + this.folders + "}";
  }
  
  public ProjectsAndFolders(final ProjectsAndFoldersBase source) {
    this();
    this.copyFrom(source);
  }
  
  /**
   * Wraps one instance that withFolders and withProjects change in place. build applies
   * withDefaults and returns that same instance.
   */
  public static class ProjectsAndFoldersBuilder
  {
    private final ProjectsAndFolders projectsAndFolders;
    
    public ProjectsAndFoldersBuilder() {
      this.projectsAndFolders = new ProjectsAndFolders();
    }
    
    public ProjectsAndFolders build() {
      return this.projectsAndFolders.withDefaults();
    }
    
    public ProjectsAndFoldersBuilder withFolders(final List<ProjectFolder2> folders) {
      this.projectsAndFolders.setFolders(folders);
      return this;
    }
    
    public ProjectsAndFoldersBuilder withProjects(final List<Estimate> projects) {
      this.projectsAndFolders.setProjects(projects);
      return this;
    }
    
    public ProjectsAndFoldersBuilder(final ProjectsAndFoldersBase source) {
      this.projectsAndFolders = new ProjectsAndFolders(source);
    }
  }
}
