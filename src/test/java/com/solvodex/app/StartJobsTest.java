package com.solvodex.app;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;

/** The start part's jobs, each followed from the launcher as a user does. */
public class StartJobsTest extends AppJobTest {

    /** Home lists the catalogue's categories; with location allowed its card shows the nearest store (to the default position, with no fix yet). */
    @Test
    public void homeShowsTheCategoriesAndTheNearestDealer() throws Exception {
        screen.launch();
        screen.tap("Accept all");
        assertNotNull(screen.waitFor("Waterproofing"));
        assertNotNull(screen.waitFor("Floor warming"));
        screen.tap("Home dealer empty");
        screen.tap("Allow");
        assertNotNull(screen.waitFor("Burlington Tile & Stone"));
    }
}
