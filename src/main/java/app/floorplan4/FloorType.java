/*
 * Two floor plan kinds, each carrying the key string used when reading and writing JSON.
 */
package app.floorplan4;

import enums.Keyed;

public enum FloorType implements Keyed {

   FLOOR("Floor"),
   WALL("Wall");

   private final String key;

   FloorType(String key) {
      this.key = key;
   }

   public boolean isWall() {
      return this == WALL;
   }

   @Override
   public String getKey() {
      return key;
   }

}
