/*
 * Treats 200 to 299 as SUCCESS and everything else as ERROR, so 204 succeeds while 304 and 404
 * fail.
 */
package app.http;

import app.operation.OperationResult;

class DefaultStatusClassifier implements StatusClassifier {
    DefaultStatusClassifier() {
    }

    @Override
    public OperationResult.ResultStatus classify(int i) {
        if (i < 200 || i >= 300) {
            return OperationResult.ResultStatus.ERROR;
        }
        return OperationResult.ResultStatus.SUCCESS;
    }
}
