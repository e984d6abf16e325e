/*
 * Orders plans with the latest end time first; a null plan on either side, or equal end times,
 * compare as 0.
 */
package app.sort;

import app.plan.Plan;

import java.io.Serializable;
import java.util.Comparator;

public class DescendingTimeComparator implements Comparator<Plan>, Serializable {

	@Override
	public int compare(Plan project1, Plan project2) {
		if (project1 == null || project2 == null || project1.getEndMillis().equals(project2.getEndMillis())) {
			return 0;
		}
		// Example: end times 200 and 100 give -1, so the plan ending at 200 sorts first.
		return project1.getEndMillis() < project2.getEndMillis() ? 1 : -1;

	}

}
