/*
 * Orders estimates by end time with the newest first.
 */
package app.sorting;

import app.estimate.Estimate;

import java.io.Serializable;
import java.util.Comparator;

public class DescendingTimestampComparator implements Comparator<Estimate>, Serializable {

  public DescendingTimestampComparator() {}

  // Newest timestamp first; nulls and equal timestamps compare as equal.
  @Override
  public int compare(Estimate e1, Estimate e2) {
    if (e1 != null && e2 != null && !e1.getEndMillis().equals(e2.getEndMillis())) {
      // For end times 200 and 100 this returns -1, so the estimate ending at 200 sorts first.
      return e1.getEndMillis() < e2.getEndMillis() ? 1 : -1;
    }
    return 0;
  }

}
