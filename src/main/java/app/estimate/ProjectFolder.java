/*
 * Holds a folder record as a mutable EstimateAttributes: a name, a list of project ids returned by
 * getTags, a unique id and two timestamps. It is filled by ProjectFolderBuilder, by the copy
 * constructor through copyFrom, or by ProjectFolderSerializer through the package-private
 * constructor and setters, and is then completed by withDefaults and checked by validate.
 * withDefaults only fills projectIds, while validate requires all five fields, so name, uniqueId
 * and both dates must be supplied. equals and hashCode compare the same five getters in the same
 * order.
 */
package app.estimate;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import app.attribute.ListAttributeReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.MapBuilder;
import util.UrlUtils;

public class ProjectFolder
    extends EstimateAttributes
{
  
  String name;
  /**
   * Returned by getTags and written under the key "projectIds" by the serializer.
   */
  List<String> projectIds;
  String uniqueId;
  Long creationDate;
  Long modificationDate;
  
  public ProjectFolder(final EstimateAttributes source) {
    this();
    this.copyFrom(source);
  }
  
  public static ProjectFolderBuilder newBuilder() {
    return new ProjectFolderBuilder();
  }
  
  public static ProjectFolderBuilder newBuilderFrom(final EstimateAttributes source) {
    return new ProjectFolderBuilder(source);
  }
  
  /**
   * Builds a new ArrayList holding the same String references, which is enough because strings are
   * immutable. A null list stays null and null ids keep their place.
   */
  private List<String> copyList(final List<String> list) {
    if (list == null) {
      return null;
    }
    final ArrayList<String> copy = new ArrayList();
    for (final String id : list) {
      copy.add(id);
    }
    return copy;
  }
  
  @Override
  public Long getCreationDate() {
    return this.creationDate;
  }
  
  @Override
  public Long getModificationDate() {
    return this.modificationDate;
  }
  
  @Override
  public String getUniqueId() {
    return this.uniqueId;
  }
  
  @Override
  public String getName() {
    return this.name;
  }
  
  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact same runtime class. Each labelled block passes when both values are null
    // or equal, and otherwise falls through to return false.
    if (o != null && this.getClass() == o.getClass()) {
      final EstimateAttributes that = (EstimateAttributes)o;
      checkName: {
        if (this.getName() != null) {
          if (this.getName().equals(that.getName())) {
            break checkName;
          }
        }
        else if (that.getName() == null) {
          break checkName;
        }
        return false;
      }
      checkProjectIds: {
        if (this.getTags() != null) {
          if (this.getTags().equals(that.getTags())) {
            break checkProjectIds;
          }
        }
        else if (that.getTags() == null) {
          break checkProjectIds;
        }
        return false;
      }
      checkUniqueId: {
        if (this.getUniqueId() != null) {
          if (this.getUniqueId().equals(that.getUniqueId())) {
            break checkUniqueId;
          }
        }
        else if (that.getUniqueId() == null) {
          break checkUniqueId;
        }
        return false;
      }
      checkCreationDate: {
        if (this.getCreationDate() != null) {
          if (this.getCreationDate().equals(that.getCreationDate())) {
            break checkCreationDate;
          }
        }
        else if (that.getCreationDate() == null) {
          break checkCreationDate;
        }
        return false;
      }
      if (this.getModificationDate() != null) {
        if (this.getModificationDate().equals(that.getModificationDate())) {
          return true;
        }
      }
      else if (that.getModificationDate() == null) {
        return true;
      }
      return false;
    }
    return false;
  }
  
  @Override
  public List<String> getTags() {
    return this.projectIds;
  }
  
  @Override
  public int hashCode() {
    // Adds the five getters in equals order, with null as 0 and 31 as the multiplier. If name
    // hashes to h and tags are null, the second line gives 31*h.
    int result = (this.getName() != null) ? this.getName().hashCode() : 0;
    result = 31 * result + ((this.getTags() != null) ? this.getTags().hashCode() : 0);
    result = 31 * result + ((this.getUniqueId() != null) ? this.getUniqueId().hashCode() : 0);
    result = 31 * result + ((this.getCreationDate() != null) ? this.getCreationDate().hashCode() : 0);
    result = 31 * result + ((this.getModificationDate() != null) ? this.getModificationDate().hashCode() : 0);
    return result;
  }
  
  // Fills the fields that were left unset with their default values.
  public ProjectFolder withDefaults() {
    // Only projectIds has a default, read by ListAttributeReader from an empty map.
    if (this.getTags() == null) {
      final Map defaults = MapBuilder.create().build();
      final ListAttributeReader reader = new ListAttributeReader();
      final List<String> projectIds = reader.readValue(List.class, defaults);
      this.setProjectIds(projectIds);
    }
    return this;
  }
  
  ProjectFolder() {
  }
  
  /**
   * Overwrites all five fields, including with null. The id list is copied, so later edits to the
   * source list do not reach this folder.
   */
  public void copyFrom(final EstimateAttributes source) {
    this.name = source.getName();
    this.projectIds = this.copyList(source.getTags());
    this.uniqueId = source.getUniqueId();
    this.creationDate = source.getCreationDate();
    this.modificationDate = source.getModificationDate();
  }
  
  public void setCreationDate(final Long creationDate) {
    this.creationDate = creationDate;
  }
  
  public void setModificationDate(final Long modificationDate) {
    this.modificationDate = modificationDate;
  }
  
  public void setName(final String name) {
    this.name = name;
  }
  
  @Override
  public String toString() {
    // Prints the fields directly, and null values appear as "null".
    final String name = this.name;
    final String projectIds = String.valueOf(this.projectIds);
    final String uniqueId = this.uniqueId;
    final Long creationDate = this.creationDate;
    final Long modificationDate = this.modificationDate;
    return "ProjectFolder{name=" + name + ", projectIds=" + projectIds + ", uniqueId=" + uniqueId + ", creationDate=" + creationDate + ", modificationDate=" + modificationDate + "}";
  }
  
  public void setProjectIds(final List<String> projectIds) {
    this.projectIds = projectIds;
  }
  
  public void setUniqueId(final String uniqueId) {
    this.uniqueId = uniqueId;
  }
  
  // Throws when any of the required fields is still null.
  public EstimateAttributes validate() {
    // Collects every missing field name before throwing, so one exception lists all of them in
    // check order.
    final List<String> nullFields = new ArrayList();
    if (this.getName() == null) {
      nullFields.add("name");
    }
    if (this.getTags() == null) {
      nullFields.add("projectIds");
    }
    if (this.getUniqueId() == null) {
      nullFields.add("uniqueId");
    }
    if (this.getCreationDate() == null) {
      nullFields.add("creationDate");
    }
    if (this.getModificationDate() == null) {
      nullFields.add("modificationDate");
    }
    if (!nullFields.isEmpty()) {
      throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nullFields, ", "));
    }
    return this;
  }
  
  /**
   * Uses set-prefixed methods where the Project builder uses with. build returns the same wrapped
   * folder after withDefaults, without validating it.
   */
  public static class ProjectFolderBuilder
  {
    private final ProjectFolder folder;
    
    public ProjectFolderBuilder() {
      this.folder = new ProjectFolder();
    }
    
    public ProjectFolder build() {
      return this.folder.withDefaults();
    }
    
    public ProjectFolderBuilder setCreationDate(final Long creationDate) {
      this.folder.setCreationDate(creationDate);
      return this;
    }
    
    public ProjectFolderBuilder setModificationDate(final Long modificationDate) {
      this.folder.setModificationDate(modificationDate);
      return this;
    }
    
    public ProjectFolderBuilder setName(final String name) {
      this.folder.setName(name);
      return this;
    }
    
    public ProjectFolderBuilder setProjectIds(final List<String> projectIds) {
      this.folder.setProjectIds(projectIds);
      return this;
    }
    
    public ProjectFolderBuilder setUniqueId(final String uniqueId) {
      this.folder.setUniqueId(uniqueId);
      return this;
    }
    
    /**
     * Starts from a copy made by the ProjectFolder copy constructor.
     */
    public ProjectFolderBuilder(final EstimateAttributes source) {
      this.folder = new ProjectFolder(source);
    }
  }
}
