/*
 * Base for the projects-and-folders pair: subclasses supply the two lists, and empty builds a
 * defaulted instance through the ProjectsAndFolders builder. hasContent is true only when both
 * lists are non-empty. itemCount calls size on both lists, so both must be non-null.
 */
package app.estimate;

import java.util.List;

import util.Lists;

public abstract class ProjectsAndFoldersBase
{
  
  public static ProjectsAndFoldersBase empty() {
    return ProjectsAndFolders.newBuilder().build();
  }
  
  public boolean hasContent() {
    return Lists.isNotEmpty(this.getProjects()) && Lists.isNotEmpty(this.getFolders());
  }
  
  public int itemCount() {
    return this.getProjects().size() + this.getFolders().size();
  }
  
  public abstract List<ProjectFolder2> getFolders();
  
  public abstract List<Estimate> getProjects();
}
