/*
 * Ignores both arguments and returns attributes built from defaults only.
 */
package app.floorplan4;

import java.util.Map;

public class PlanAttributesFactory {

   public <T extends PlanAttributes> PlanAttributes create(Class<T> clazz, Map<String, Object> inputMap) {
      return PlanAttributesValue.builder().build();
   }

}
