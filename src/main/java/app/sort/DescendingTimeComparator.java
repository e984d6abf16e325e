package app.sort;

import app.plan.Plan;

import java.io.Serializable;
import java.util.Comparator;

public class DescendingTimeComparator implements Comparator<Plan>, Serializable {

	@Override
	public int compare(Plan project1, Plan project2) {
		// A null on either side, or equal timestamps, compares as equal.
		if (project1 == null || project2 == null || project1.getUpdatedAt().equals(project2.getUpdatedAt())) {
			return 0;
		}
		// The later update sorts first, so the order is descending by update time.
		return project1.getUpdatedAt() < project2.getUpdatedAt() ? 1 : -1;

	}

}
