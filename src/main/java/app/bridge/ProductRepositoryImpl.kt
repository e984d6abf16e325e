/*
 * Adapts product lookups from the injected FaqRepository into DelegatingFlow streams of Resource
 * results for callers of ProductRepository. All three methods build the same chain: observe the
 * provider's source, turn it into a flow and then a result flow, convert each successful payload
 * to the common model with toCommon, and wrap the result for callers. No state is held between
 * calls, and each call builds its own chain.
 */
package app.bridge

import app.faq.FaqRepository
import app.project.bridge.ProductRepository
import app.resource.Resource
import com.solvodex.app.common.model.KtProduct
import com.solvodex.app.common.model.KtProductDownload
import com.solvodex.app.common.model.KtProductVariantsWithType
import flowresult.mapSuccessCatching
import support.DelegatingFlow
import support.toDelegatingFlow

class ProductRepositoryImpl(
    private val providerFactory: FaqRepository,
) : ProductRepository {
    /**
     * The KtProduct type is nullable, so a successful Resource may carry no product; toCommon's
     * output is passed on as the success value.
     */
    override fun getProduct(productId: String): DelegatingFlow<Resource<KtProduct?, Throwable>> {
        return providerFactory.getProduct(productId)
            .observe()
            .toFlow()
            .toResultFlow()
            .mapSuccessCatching<_, KtProduct?, Throwable> { it.toCommon() }
            .toDelegatingFlow()
    }

    override fun getProductVariants(
        productId: String,
        productTypeCode: String,
    ): DelegatingFlow<Resource<KtProductVariantsWithType?, Throwable>> {
        // Both productId and productTypeCode go unchanged to getVariants, and neither value is
        // checked here.
        return providerFactory.getVariants(productId, productTypeCode)
            .observe()
            .toFlow()
            .toResultFlow()
            .mapSuccessCatching<_, KtProductVariantsWithType?, Throwable> { it.toCommon() }
            .toDelegatingFlow()
    }

    override fun getProductDownload(
        productId: String,
    ): DelegatingFlow<Resource<KtProductDownload?, Throwable>> {
        return providerFactory.getDownloads(productId)
            .observe()
            .toFlow()
            .toResultFlow()
            .mapSuccessCatching<_, KtProductDownload?, Throwable> { it.toCommon() }
            .toDelegatingFlow()
    }
}
