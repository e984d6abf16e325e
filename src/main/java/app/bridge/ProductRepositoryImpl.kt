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
     * Each getter adapts the provider's data stream into a Resource flow. With mapSuccessCatching,
     * a conversion that throws is reported as a failure instead of ending the flow.
     */
    override fun getProduct(productId: String): DelegatingFlow<Resource<KtProduct, Throwable>> {
        return providerFactory.productProvider(productId)
            .data()
            .toFlow()
            .toResultFlow()
            .mapSuccessCatching { it.toKtProduct() }
            .toDelegatingFlow()
    }

    override fun getProductVariants(
        productId: String,
        productTypeCode: String,
    ): DelegatingFlow<Resource<KtProductVariantsWithType, Throwable>> {
        // Variants are looked up by product id and type code together.
        return providerFactory.variantsProvider(productId, productTypeCode)
            .data()
            .toFlow()
            .toResultFlow()
            .mapSuccessCatching { it.toKtProductVariantsWithType() }
            .toDelegatingFlow()
    }

    override fun getProductDownload(
        productId: String,
    ): DelegatingFlow<Resource<KtProductDownload, Throwable>> {
        return providerFactory.downloadProvider(productId)
            .data()
            .toFlow()
            .toResultFlow()
            .mapSuccessCatching { it.toKtProductDownload() }
            .toDelegatingFlow()
    }
}
