package app.productentries;

import app.estimate.Estimate;
import app.operation.OperationSource;
import app.operation.SerialDelegate;
import app.task.ServiceTask;
import checkout.ProductEntry;

import java.util.List;

/**
 * TaskFactory.fetchTags: the product entries an estimate carries (its recommended products, as
 * Estimate.getItems gives them), delivered as the task's result.
 */
public class ProductEntriesLoadTask extends ServiceTask<List<ProductEntry>> {
    private final Estimate estimate;

    public ProductEntriesLoadTask(Estimate estimate, OperationSource dispatcher, SerialDelegate listener) {
        super(dispatcher, listener);
        this.estimate = estimate;
    }

    @Override
    protected void execute() {
        succeed(estimate.getItems());
    }
}
