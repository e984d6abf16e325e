/*
 * Checks DefaultStatusClassifier on three codes: 204 succeeds, while 199 just below the 2xx range
 * and 304 above it are errors. It also reads the app_name string through Robolectric's
 * application, so the test fails if the app's resources are not loaded.
 */
package app.http;

import android.app.Application;


import app.operation.OperationResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultStatusClassifierTest {
    @Test
    public void onlyTwoHundredsSucceed() {
        DefaultStatusClassifier classifier = new DefaultStatusClassifier();
        assertEquals(OperationResult.ResultStatus.SUCCESS, classifier.classify(204));
        assertEquals(OperationResult.ResultStatus.ERROR, classifier.classify(304));
        assertEquals(OperationResult.ResultStatus.ERROR, classifier.classify(199));
        assertEquals("Solvodex", RuntimeEnvironment.getApplication().getString(app.R.string.app_name));
    }
}
